/*
 * Use configuration of a concept for a given insurance and plan, extending Uso with the plan, the
 * insurance id and a storage location given by library, file and table number.
 */
package agro.scoi.organizador.bean;

import agro.scoi.diccionario.bean.Uso;

public class ConfiguracionUso extends Uso{
  protected String plan;
  protected String idSeguro;
  /**
   * The location fields default to empty strings, while plan and idSeguro start as null.
   */
  protected String biblioteca = "";
  protected String fichero = "";
  protected String numeroTabla = "";
  
  public String getIdSeguro() {
    return idSeguro;
  }
  
  public String getPlan() {
    return plan;
  }
  public void setPlan(String plan) {
    this.plan = plan;
  }
  
  
  
  public String getBiblioteca() {
    return biblioteca;
  }

  public void setBiblioteca(String biblioteca) {
    this.biblioteca = biblioteca;
  }
  
  public String getFichero() {
    return fichero;
  }
  
  public void setFichero(String fichero) {
    this.fichero = fichero;
  }
  
  public String getNumeroTabla() {
    return numeroTabla;
  }
  
  public void setNumeroTabla(String numeroTabla) {
    this.numeroTabla = numeroTabla;
  }

  public void setIdSeguro(String idSeguro) {
    this.idSeguro = idSeguro;
  }  
}
