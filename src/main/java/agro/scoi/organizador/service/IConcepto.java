/*
 * Exposes a concept's id, names, description, type and icon; the tree id is the only settable
 * value.
 */
package agro.scoi.organizador.service;

public interface IConcepto {
  public int getId();
  public String getNombre();
  public String getNombreArbol();
  public String getDescripcion();
  public int getTipo();
  
  public String getIdTree();
  public void setIdTree(String idTree);
  
  public String getIcono();
}
