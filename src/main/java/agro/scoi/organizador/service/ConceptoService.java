/*
 * Declares two concept lookups returning raw lists: one takes inactive and group-type filters, the
 * other only a limit.
 */
package agro.scoi.organizador.service;

import java.util.ArrayList;

public interface ConceptoService {

  public ArrayList getConceptos(int limit, boolean incluirInactivos, String tipoGrupo);
  
  ArrayList getConceptos(int limit);
}
