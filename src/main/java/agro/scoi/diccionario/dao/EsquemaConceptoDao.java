/*
 * Singleton that manages links between schemas and concepts through SQL-map statements. It checks
 * and inserts a link, lists links for a concept configuration, lists all schemas and deletes a
 * link. Read and delete failures are printed and rethrown as RemoteException. The insert path
 * instead maps error code -803 to ClaveDuplicadaException.
 */
package agro.scoi.diccionario.dao;

import agro.scoi.dao.SCOIDao;
import agro.scoi.diccionario.bean.Esquema;
import agro.scoi.diccionario.bean.EsquemaConcepto;
import agro.scoi.exception.ClaveDuplicadaException;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.List;

public class EsquemaConceptoDao {
	private static EsquemaConceptoDao INSTANCE = null;

	private EsquemaConceptoDao() {
	}

	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EsquemaConceptoDao();
		}
	}

	public static EsquemaConceptoDao getInstance() {
		if (INSTANCE == null) {
			createInstance();
		}
		return INSTANCE;
	}

	/**
	 * Inserts only when estaEsquemaConcepto counts no existing link. Returns an empty string after
	 * inserting, or a user message when a link already exists. The check and the insert run as
	 * separate statements.
	 */
	public String guardarConceptoEsquema(EsquemaConcepto c)
			throws Exception {
		SqlMapClient sqlMap = SCOIDao.getSqlMap();
		int existe = 0;
		String error = "";
		try {

			existe = (Integer) SCOIDao.getSqlMap().queryForObject("estaEsquemaConcepto", c);
			if (existe >= 1) {
				error = "Ya ha insertado el Esquema para ese Concepto";
			} else {
				sqlMap.insert("guardarEsquemaConcepto", c);
			}
		} catch (SQLException e) {
			if (e.getErrorCode() == -803) {
				throw new ClaveDuplicadaException(e.getMessage(), e);
			}
			throw new Exception(e.getMessage(), e);
		}
		return error;
	}

	/**
	 * The parameter goes to getEsquemaConcepto unchanged, so its type must match what that
	 * statement reads.
	 */
	public List<EsquemaConcepto> obtenerEsquemaConcepto(Object configuracionConcepto)
			throws Exception {
		List<EsquemaConcepto> listado = null;
		try {
			listado = SCOIDao.getSqlMap().queryForList("getEsquemaConcepto", configuracionConcepto);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		}
		return listado;
	}

	public List<Esquema> obtenerEsquemas()
			throws Exception {
		List<Esquema> listado = null;
		try {
			listado = SCOIDao.getSqlMap().queryForList("getEsquemas");
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		}
		return listado;
	}

	public void eliminarEsquemaConcepto(Object esquemaConcepto)
			throws Exception {
		try {
			SCOIDao.getSqlMap().delete("eliminarEsquemaConcepto", esquemaConcepto);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		}
	}
}
