/*
 * Use node in the concept tree, with tipo 3. It places a use under an insurance, a location and a
 * concept by their ids, with orden for its position and a configuracion list for its settings.
 */
package agro.scoi.organizador.bean;

import agro.scoi.diccionario.bean.Concepto;

import java.util.ArrayList;

public class UsoTree extends ConceptoTree {
    
  protected int idSeguro;
  protected int idUbicacion;
  protected int idConcepto;
  protected int orden;
  /**
   * Raw list holding the use's configuration entries; no element type is enforced.
   */
  protected ArrayList configuracion;
  
  /**
   * All three constructors set the bullet icon, but only the Concepto one also sets nombreArbol,
   * to the concept's name.
   */
  public UsoTree() {
  	this.tipo = 3;	                
  	this.icono = "PnlClpsblCnt_bullet.gif";	                
  } 
  
  public UsoTree(int id, String nombre, String descripcion) {
  	super(id, nombre, descripcion,3);
  	this.icono = "PnlClpsblCnt_bullet.gif";	                
  }
  
  /**
   * The concept's id is cast to int before it is passed to the base class.
   */
  public UsoTree(Concepto c) {
  	super((int)c.getId(), c.getNombre(), c.getDescripcion(), 3); 
  	this.setNombreArbol(this.getNombre());
  	this.icono = "PnlClpsblCnt_bullet.gif";	                
  }  
  
  public int getIdConcepto() {
    return idConcepto;
  }

  public void setIdConcepto(int idConcepto) {
    this.idConcepto = idConcepto;
  }
  
  public int getIdSeguro() {
    return idSeguro;
  }
  public void setIdSeguro(int idSeguro) {
    this.idSeguro = idSeguro;
  }
  
  public int getIdUbicacion() {
    return idUbicacion;
  }
  
  public void setIdUbicacion(int idUbicacion) {
    this.idUbicacion = idUbicacion;
  }
  
  public int getOrden() {
    return orden;
  }
  
  public void setOrden(int orden) {
    this.orden = orden;
  }

  public ArrayList getConfiguracion() {
    return configuracion;
  }

  public void setConfiguracion(ArrayList configuracion) {
    this.configuracion = configuracion;
  }  
}
