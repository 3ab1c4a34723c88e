/*
 * Persists business concepts and their dependent rows through iBATIS SQL-map statements obtained
 * from SCOIDao. guardar, modificar and eliminar group the concept row, its single access record
 * and its recipient rows into one transaction. Each commits at the end and closes the transaction
 * in finally, so an unfinished transaction is rolled back. Reads rebuild the same aggregate, or
 * fold per-recipient rows into one entry per concept for listings. Callers reach the single
 * instance through getInstance, including via FactoriaConceptosDao when the concept type id is
 * "3".
 */
package agro.scoi.diccionario.dao;

import agro.condicionado.FiltroSectorGrupoLineaPlan;
import agro.condicionado.TipoConcepto;
import agro.scoi.dao.SCOIDao;
import agro.scoi.diccionario.bean.Acceso;
import agro.scoi.diccionario.bean.Concepto;
import agro.scoi.diccionario.bean.ConceptoNegocio;
import agro.scoi.diccionario.bean.DestinatarioConcepto;
import agro.scoi.diccionario.bean.EsquemaConcepto;
import agro.scoi.exception.ClaveDuplicadaException;
import agro.scoi.organizador.bean.SeguroTree;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConceptoNegocioDao implements IConceptoDao {

	/**
	 * Lazily created single instance; stays null until the first getInstance call.
	 */
	private static ConceptoNegocioDao INSTANCE = null;

	private ConceptoNegocioDao() {

	}

	/**
	 * The null test is repeated under the class lock so concurrent first calls build only one
	 * instance.
	 */
	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ConceptoNegocioDao();
		}
	}

	/**
	 * Skips the lock once the instance exists; only early calls go through the synchronized
	 * creation.
	 */
	public static ConceptoNegocioDao getInstance() {
		if (INSTANCE == null) {
			createInstance();
		}
		return INSTANCE;
	}

	/**
	 * Inserts a new concept with its access and recipients. Every step casts the bean, so it must
	 * be a ConceptoNegocio, and its access must be non-null. Error code -803 surfaces as
	 * ClaveDuplicadaException and other SQL failures as a plain Exception; nothing is committed in
	 * either case.
	 */
	public void guardar(Concepto negocio)
			throws Exception {
		SqlMapClient sqlMap = SCOIDao.getSqlMap();
		try {
			sqlMap.startTransaction();

			// The number returned is used unchanged as the new id, then copied onto the access
			// record and each recipient so all rows share it.
			long id = (Long) SCOIDao.getSqlMap().queryForObject("getUltimoConceptoNegocio");
			((ConceptoNegocio) negocio).setId(id);
			sqlMap.insert("guardarConceptoNegocio", negocio);

			Acceso acceso = ((ConceptoNegocio) negocio).getAcceso();
			acceso.setIdConcepto(id);
			sqlMap.insert("guardarConceptoNegocioAcceso", acceso);

			for (int i = 0; i < ((ConceptoNegocio) negocio).getDestinatarioConcepto().size(); i++) {

				DestinatarioConcepto d = ((ConceptoNegocio) negocio).getDestinatarioConcepto().get(i);
				d.setIdConcepto(id);
				// Recipients are tagged with type 3, the same id FactoriaConceptosDao maps to this
				// DAO.
				d.setTipoConcepto(3);
				sqlMap.insert("guardarConceptoNegocioDestinatario", d);
			}

			sqlMap.commitTransaction();
		} catch (SQLException e) {
			if (e.getErrorCode() == -803) {
				throw new ClaveDuplicadaException(e.getMessage(), e);
			}
			throw new Exception(e.getMessage(), e);
		} finally {
			// Runs on success and failure alike; after a commit it only closes, otherwise the
			// iBATIS transaction is rolled back.
			sqlMap.endTransaction();
		}
	}

	/**
	 * Returns an empty string when the schema link was inserted, or a user message when
	 * estaEsquemaConcepto counts one or more rows. The count and the insert are separate
	 * statements, with no transaction started here.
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
	 * Updates an existing concept, identified by its id, and replaces its access and recipient
	 * rows within one transaction, with the same error mapping as guardar.
	 */
	public void modificar(Concepto negocio)
			throws Exception {
		SqlMapClient sqlMap = SCOIDao.getSqlMap();
		try {
			sqlMap.startTransaction();
			// History copies are written first so they capture the rows as they were before the
			// update and deletions below.
			sqlMap.insert("guardarConceptoNegocioHistorico", negocio);
			sqlMap.insert("guardarConceptoNegocioAccesoHistorico", negocio);
			sqlMap.insert("guardarConceptoNegocioDestinatarioHistorico", negocio);
			sqlMap.update("modificarConceptoNegocio", negocio);
			// Existing access and recipient rows are deleted and rebuilt from the bean, so
			// recipients missing from the bean's list are removed rather than kept.
			sqlMap.delete("eliminarConceptoNegocioAcceso", negocio);
			sqlMap.delete("eliminarConceptoNegocioDestinatarios", negocio);
			Acceso acceso = ((ConceptoNegocio) negocio).getAcceso();
			acceso.setIdConcepto(negocio.getId());
			sqlMap.insert("guardarConceptoNegocioAcceso", acceso);
			for (int i = 0; i < ((ConceptoNegocio) negocio).getDestinatarioConcepto().size(); i++) {
				DestinatarioConcepto d = ((ConceptoNegocio) negocio).getDestinatarioConcepto().get(i);
				d.setIdConcepto(negocio.getId());
				d.setTipoConcepto(3);
				sqlMap.insert("guardarConceptoNegocioDestinatario", d);
			}
			sqlMap.commitTransaction();
		} catch (SQLException e) {
			if (e.getErrorCode() == -803) {
				throw new ClaveDuplicadaException(e.getMessage(), e);
			}
			throw new Exception(e.getMessage(), e);
		} finally {
			sqlMap.endTransaction();
		}
	}

	/**
	 * Rebuilds the aggregate for one id: the concept row, its access (an empty Acceso when none is
	 * stored) and its recipients. Every failure is printed and rethrown as RemoteException. That
	 * includes a missing concept row, which fails at setTipo.
	 */
	public Concepto obtener(long id)
			throws Exception {
		ConceptoNegocio negocio = null;
		try {
			negocio = (ConceptoNegocio) SCOIDao.getSqlMap().queryForObject("getConceptoNegocio", id);
			negocio.setTipo(new TipoConcepto("3"));

			Acceso a = (Acceso) SCOIDao.getSqlMap().queryForObject("getConceptoNegocioAcceso", id);
			if (a == null)
				a = new Acceso();
			negocio.setAcceso(a);

			// The recipients query receives the loaded bean rather than the bare id, so the
			// statement reads whatever properties it needs from it.
			negocio.setDestinatarioConcepto(
					(ArrayList) SCOIDao.getSqlMap().queryForList("getConceptoNegocioDestinatarios", negocio));
		} catch (SQLException e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		}
		return negocio;
	}

	/**
	 * The query yields one row per concept and recipient. The result holds one entry per concept,
	 * with its recipients joined into destinatarioString.
	 */
	public List<ConceptoNegocio> obtenerListado()
			throws Exception {
		List<ConceptoNegocio> listado = null;
		List<ConceptoNegocio> listadoAUX = new ArrayList();

		try {
			listado = SCOIDao.getSqlMap().queryForList("getListadoConceptosNegocio");
			// Id 0 stands for "no previous concept", so a first row with a non-zero id starts a
			// new entry.
			long id = 0L;
			String destinatario = "";
			// consecutive rows of the same concept are merged, joining their recipients line by line
			for (int i = 0; i < listado.size(); i++) {
				// Rows of one concept must be adjacent. For ids 5, 5, 7 with recipients A, B, C
				// this gives id 5 with "A\nB\n" and id 7 with "C\n". A 5 after the 7 would become
				// a third entry.
				if (id != listado.get(i).getId()) {

					destinatario = listado.get(i).getDestinatario().getDescriptivo() + "\n";
					listadoAUX.add(listado.get(i));
					// The entry added is the first row's own bean, so later rows of that concept
					// only change its destinatarioString.
					listadoAUX.get(listadoAUX.size() - 1).setDestinatarioString(destinatario);
				} else {

					destinatario = destinatario + listado.get(i).getDestinatario().getDescriptivo() + "\n";
					listadoAUX.get(listadoAUX.size() - 1).setDestinatarioString(destinatario);
				}

				id = listado.get(i).getId();

			}

		} catch (SQLException e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		}
		return listadoAUX;
	}

	/**
	 * Same merging as obtenerListado, over the rows getListadoConceptosNegocioLike returns for the
	 * given text.
	 */
	public List<ConceptoNegocio> obtenerListadoLike(String texto)
			throws Exception {
		List<ConceptoNegocio> listado = null;
		List<ConceptoNegocio> listadoAUX = new ArrayList();

		try {
			listado = SCOIDao.getSqlMap().queryForList("getListadoConceptosNegocioLike", texto);
			long id = 0L;
			String destinatario = "";

			// consecutive rows of the same concept are merged, joining their recipients line by line
			for (int i = 0; i < listado.size(); i++) {
				if (id != listado.get(i).getId()) {

					destinatario = listado.get(i).getDestinatario().getDescriptivo() + "\n";
					listadoAUX.add(listado.get(i));
					listadoAUX.get(listadoAUX.size() - 1).setDestinatarioString(destinatario);
				} else {

					destinatario = destinatario + listado.get(i).getDestinatario().getDescriptivo() + "\n";
					listadoAUX.get(listadoAUX.size() - 1).setDestinatarioString(destinatario);
				}

				id = listado.get(i).getId();

			}

		} catch (SQLException e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		}
		return listadoAUX;
	}

	/**
	 * Returns the statement's rows as they come, without recipient merging.
	 */
	public List<ConceptoNegocio> obtenerConceptosNegocioVisibleEntidad()
			throws Exception {
		List<ConceptoNegocio> listado = null;
		try {
			listado = SCOIDao.getSqlMap().queryForList("getConceptosNegocioVisibleEntidad");
		} catch (SQLException e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		}
		return listado;
	}

	/**
	 * Deletes the concept, its access and its recipients in one transaction. Any failure is
	 * printed, rethrown as RemoteException and rolled back when endTransaction runs.
	 */
	public void eliminar(Concepto negocio)
			throws Exception {
		SqlMapClient sqlMap = SCOIDao.getSqlMap();
		try {
			sqlMap.startTransaction();
			SCOIDao.getSqlMap().delete("eliminarConceptoNegocio", negocio);
			SCOIDao.getSqlMap().delete("eliminarConceptoNegocioAcceso", negocio);
			SCOIDao.getSqlMap().delete("eliminarConceptoNegocioDestinatarios", negocio);
			sqlMap.commitTransaction();
		} catch (SQLException e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		} finally {
			sqlMap.endTransaction();
		}
	}

	/**
	 * Returns the count from estaNegocioEnDefinicionContratacion; every failure is rewrapped as a
	 * plain Exception.
	 */
	public int estaDefinidoEnContratacion(Concepto negocio)
			throws Exception {
		int existe = 0;
		try {
			existe = (Integer) SCOIDao.getSqlMap().queryForObject("estaNegocioEnDefinicionContratacion", negocio);
		} catch (Exception e) {
			throw new Exception(e.getMessage(), e);
		}
		return existe;
	}

	/**
	 * Only the value "S" gives true, and any other string gives false. A null result fails on
	 * equals and is rethrown wrapped.
	 */
	public boolean obtenerDeduciblePropiedadesConcepto(int id)
			throws Exception {
		String existe = "N";
		boolean deducible = false;
		try {
			existe = (String) SCOIDao.getSqlMap().queryForObject("obtenerDeduciblePropiedadesConcepto",
					Integer.valueOf(id));
			if (existe.equals("S")) {
				deducible = true;
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage(), e);
		}
		return deducible;
	}

	public void guardarConfiguracion(Object configuracion)
			throws Exception {
	}

	public void guardarConfiguracionInsert(Object configuracion)
			throws Exception {
	}

	public Collection obtenerConfiguracion(Object configuracion)
			throws Exception {
		return null;
	}

	public void eliminarConfiguracion(Object configuracion)
			throws Exception {
	}

	public int existeConfiguracionUso(Object configuracion)
			throws Exception {
		return 0;
	}

	public Collection getLineasObjetoAsegurado(FiltroSectorGrupoLineaPlan filtro)
			throws Exception {
		return null;
	}

	public Collection getListadoObjetosAsegurado(SeguroTree seguro)
			throws Exception {
		return null;
	}

	public Collection getGrupoObjetoAsegurado(SeguroTree seguro)
			throws Exception {
		return null;
	}

	/**
	 * Looks up the neighbouring concept by the name passed in; returns null when the statement
	 * finds no row.
	 */
	public Concepto obtenerConceptoSiguiente(String nombreModificar)
			throws Exception {
		Concepto c = null;
		try {
			c = (Concepto) SCOIDao.getSqlMap().queryForObject("getConceptoSiguienteNegocio", nombreModificar);
		} catch (SQLException e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		}
		return c;
	}

	/**
	 * Counterpart of obtenerConceptoSiguiente using getConceptoAnteriorNegocio; returns null when
	 * no row matches.
	 */
	public Concepto obtenerConceptoAnterior(String nombreModificar)
			throws Exception {
		Concepto c = null;
		try {
			c = (Concepto) SCOIDao.getSqlMap().queryForObject("getConceptoAnteriorNegocio", nombreModificar);
		} catch (SQLException e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		}
		return c;
	}

	/**
	 * Returns the concept that getConceptoPrimeroNegocio selects, or null when no row comes back.
	 */
	public Concepto obtenerConceptoPrimero()
			throws Exception {
		Concepto c = null;
		try {
			c = (Concepto) SCOIDao.getSqlMap().queryForObject("getConceptoPrimeroNegocio");
		} catch (SQLException e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		}
		return c;
	}

	/**
	 * Returns the concept that getConceptoUltimoNegocio selects, or null when no row comes back.
	 */
	public Concepto obtenerConceptoUltimo()
			throws Exception {
		Concepto c = null;
		try {
			c = (Concepto) SCOIDao.getSqlMap().queryForObject("getConceptoUltimoNegocio");
		} catch (SQLException e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		}
		return c;
	}

	/**
	 * Rewrites each listed concept name, replacing uppercase accented vowels with plain ones and
	 * trimming it, then saves it with a fixed user value.
	 */
	public void cambiarTildes()
			throws Exception {
		List<ConceptoNegocio> listado = null;
		try {
			listado = SCOIDao.getSqlMap().queryForList("getListadoConceptosNegocio");

			for (int i = 0; i < listado.size(); i++) {
				ConceptoNegocio c = listado.get(i);
				String nombre = c.getNombre().replace("Á", "A").replace("É", "E").replace("Í", "I").replace("Ó", "O")
						.replace("Ú", "U");
				c.setNombre(nombre.trim());
				c.setUsuario("USUARIO01");
				// No transaction is started here, so each update stands alone and rows updated
				// before a failure stay changed.
				SCOIDao.getSqlMap().update("modificarConceptoNegocio", c);
			}
		} catch (SQLException e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();

			throw new RemoteException(e.getMessage(), e);
		}
	}
}
