/*
 * Singleton that returns every concept recipient from the getDestinatariosConcepto statement as a
 * raw list.
 */
package agro.scoi.diccionario.dao;

import agro.scoi.dao.SCOIDao;

import java.util.ArrayList;

public class DestinatarioConceptoDao {
	private static DestinatarioConceptoDao INSTANCE = null;

	private DestinatarioConceptoDao() {
	}

	/**
	 * Rechecks null under the lock so only one instance is built.
	 */
	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new DestinatarioConceptoDao();
		}
	}

	public static DestinatarioConceptoDao getInstance() {
		if (INSTANCE == null) {
			createInstance();
		}
		return INSTANCE;
	}

	/**
	 * SQL errors propagate unwrapped.
	 */
	public ArrayList getDestinatariosConcepto()
			throws Exception {
		return (ArrayList) SCOIDao.getSqlMap().queryForList("getDestinatariosConcepto");
	}
}
