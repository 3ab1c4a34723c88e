package agro.scoi.exception;

import java.sql.SQLException;

/**
 * Clase que surge a raiz del intento de borrado de un concepto que se encuentra definido dentro 
 * de una oferta y convenio
 */
public class ExisteConceptoEnDefinicionException extends Exception {
  
  /**
   * Raised by eliminarConcepto instead of deleting a still-referenced concepto.
   */
  public ExisteConceptoEnDefinicionException() {
  }
  
  public ExisteConceptoEnDefinicionException(String msg, SQLException e) {
    super(msg, e);
  }


}
