package agro.scoi.organizador.bean;

/**
 * Holder for a process definition. String fields start as "", so their getters return "" until
 * set; idSeguro starts at 0.
 */
public class Proceso {

  private String paquete = "";
  private String clase = "";
  private int idSeguro;
  private String tipoSeguro = "";
  private String tipoProceso = "";
	
  /** Tipos de proceso */
  public final static String FTP = "FTP"; 

  /**
   * @return the clase
   */
  public String getClase() {
    return clase;
  }
  /**
   * @param clase the clase to set
   */
  public void setClase(String clase) {
    this.clase = clase;
  }
  /**
   * @return the idSeguro
   */ 
  public int getIdSeguro() {
    return idSeguro;
  }
  /**
   * @param idSeguro the idSeguro to set
   */
  public void setIdSeguro(int idSeguro) {
    this.idSeguro = idSeguro;
  }
  /**
   * @return the paquete
   */
  public String getPaquete() {
    return paquete;
  }
  /**
   * @param paquete the paquete to set
   */
  public void setPaquete(String paquete) {
    this.paquete = paquete;
  }
  /**
   * @return the tipoProceso
   */
  public String getTipoProceso() {
    return tipoProceso;
  }
  /**
   * @param tipoProceso the tipoProceso to set
   */
  public void setTipoProceso(String tipoProceso) {
    this.tipoProceso = tipoProceso;
  }
  /**
   * @return the tipoSeguro
   */
  public String getTipoSeguro() {
    return tipoSeguro;
  }
  /**
   * @param tipoSeguro the tipoSeguro to set
   */
  public void setTipoSeguro(String tipoSeguro) {
    this.tipoSeguro = tipoSeguro;
  }
  
}
