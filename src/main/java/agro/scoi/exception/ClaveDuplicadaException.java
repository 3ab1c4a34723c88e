/*
 * Checked exception that carries a message together with the SQLException that caused it.
 */
package agro.scoi.exception;

import java.sql.SQLException;

public class ClaveDuplicadaException extends Exception {

  private static final long serialVersionUID = 6506196061427520373L;
  
  public ClaveDuplicadaException(String msg, SQLException e) {
    super(msg, e);
  }
  
}
