/*
 * Selects the concept DAO for a concept type id, so callers work through IConceptoDao without
 * naming the concrete class.
 */
package agro.scoi.diccionario.dao;

import agro.condicionado.TipoConcepto;

public class FactoriaConceptosDao {
	private static FactoriaConceptosDao INSTANCE = null;

	private FactoriaConceptosDao() {
	}

	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new FactoriaConceptosDao();
		}
	}

	public static FactoriaConceptosDao getInstance() {
		if (INSTANCE == null) {
			createInstance();
		}
		return INSTANCE;
	}

	/**
	 * Ids "3", "1", "2" and "4" map to ConceptoNegocioDao, UbicacionDao, UsoDao and
	 * ObjetoAseguradoDao. Any other id returns null, which callers must check.
	 */
	public IConceptoDao obtenerConceptoDao(TipoConcepto t) {
		if (t.getId().equals("3")) {
			return ConceptoNegocioDao.getInstance();
		}
		if (t.getId().equals("1")) {
			return UbicacionDao.getInstance();
		}
		if (t.getId().equals("2")) {
			return UsoDao.getInstance();
		}
		if (t.getId().equals("4")) {
			return ObjetoAseguradoDao.getInstance();
		}
		return null;
	}
}
