/*
 * Links an insurance, a concept and a use by their int ids and records a storage location
 * (library, file, table number). Unlike the other tree beans, it does not extend ConceptoTree.
 */
package agro.scoi.organizador.bean;

public class ConfiguracionUsoTree {

  protected int idSeguro;
  protected int idConcepto;
  protected int idUso;
  
  protected String biblioteca = "";
  protected String fichero = "";
  protected String numeroTabla = "";

  public ConfiguracionUsoTree() {
  }  
  
  public ConfiguracionUsoTree(int id, String nombre, String descripcion) {
    super();
    this.biblioteca = biblioteca;
    this.fichero = fichero;
    this.numeroTabla = numeroTabla;
  }

  /**
   * All three location getters return upper-case copies while the setters store the text as given,
   * so "lib1" reads back as "LIB1". A null passed to a setter makes the matching getter throw
   * NullPointerException.
   */
  public String getBiblioteca() {
    return biblioteca.toUpperCase();
  }

  public void setBiblioteca(String biblioteca) {
    this.biblioteca = biblioteca;
  }

  public String getFichero() {
    return fichero.toUpperCase();
  }

  public void setFichero(String fichero) {
    this.fichero = fichero;
  }

  public String getNumeroTabla() {
    return numeroTabla.toUpperCase();
  }

  public void setNumeroTabla(String numeroTabla) {
    this.numeroTabla = numeroTabla;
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

  public int getIdUso() {
    return idUso;
  }

  public void setIdUso(int idUso) {
    this.idUso = idUso;
  }

}
