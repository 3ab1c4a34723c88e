/*
 * Location node in the concept tree, with tipo 1. It nests both child locations and
 * business-concept nodes, and records its parent location's id and its position through orden.
 */
package agro.scoi.organizador.bean;

import agro.scoi.diccionario.bean.Concepto;

import java.util.ArrayList;

public class UbicacionTree extends ConceptoTree {
    
  protected int idSeguro;
  protected int idUbicacionPadre;
  protected int orden;
  /**
   * Raw lists for the business-concept children and the child locations; no element type is
   * checked here.
   */
  protected ArrayList conceptoNegocioList;
  protected ArrayList ubicacionesList;
  
  /**
   * Only the default and Concepto constructors set the closed-folder icon; the (id, nombre,
   * descripcion) constructor leaves icono and nombreArbol to the base class.
   */
  public UbicacionTree() {
  	this.tipo = 1;	                
  	this.icono = "tree_folder_closed.gif";	                
  }  
  
  public UbicacionTree(int id, String nombre, String descripcion) {
    super(id, nombre, descripcion,1);             
  } 
  
  /**
   * The concept's id is cast to int, and the tree label is the concept's name unchanged.
   */
  public UbicacionTree(Concepto c) {
  	super((int)c.getId(), c.getNombre(), c.getDescripcion(),1); 
  	this.setNombreArbol(this.getNombre());
  	this.icono = "tree_folder_closed.gif";	     
  }  
  
  public int getIdSeguro() {
    return idSeguro;
  }
  public void setIdSeguro(int idSeguro) {
    this.idSeguro = idSeguro;
  }
  
  public int getIdUbicacionPadre() {
    return idUbicacionPadre;
  }
  
  public void setIdUbicacionPadre(int idUbicacionPadre) {
    this.idUbicacionPadre = idUbicacionPadre;
  }
  
  public int getOrden() {
    return orden;
  }
  
  public void setOrden(int orden) {
    this.orden = orden;
  }

  public ArrayList getConceptoNegocioList() {
    return conceptoNegocioList;
  }

  public void setConceptoNegocioList(ArrayList conceptoNegocioList) {
    this.conceptoNegocioList = conceptoNegocioList;
  } 
  
  public ArrayList getUbicacionesList() {
    return ubicacionesList;
  }

  public void setUbicacionesList(ArrayList ubicacionesList) {
    this.ubicacionesList = ubicacionesList;
  } 
  
}
