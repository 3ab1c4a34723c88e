package agro.scoi.diccionario.dao;

import agro.scoi.dao.SCOIDao;
import agro.scoi.diccionario.bean.DestinatarioConcepto;

import java.util.ArrayList;

/**
 * Singleton; it has no state, so every caller shares one instance.
 */
public class DestinatarioConceptoDao {
	private static DestinatarioConceptoDao INSTANCE = null;

	private DestinatarioConceptoDao() {
	}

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
	 * SQL errors propagate unwrapped. The empty list is only a default and is always replaced by
	 * the query result.
	 */
	public ArrayList getDestinatariosConcepto()
			throws Exception {
		ArrayList<DestinatarioConcepto> destinatarios = new ArrayList<>();

		destinatarios = (ArrayList) SCOIDao.getSqlMap().queryForList("getDestinatariosConcepto");

		return destinatarios;
	}
}
