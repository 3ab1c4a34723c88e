/*
 * Persists usos, a kind of Concepto, and their configuration through named iBATIS statements on
 * the SqlMapClient that SCOIDao returns, using a lazily created singleton reached through
 * getInstance. Saving, modifying and deleting a uso write the concept row and its
 * DestinatarioConcepto rows inside one transaction, so a failure part way through leaves neither
 * half written. Reads either fetch one uso and attach its destinatarios, step through usos with
 * first, next, previous and last queries keyed by a string, or fold a joined listing into one Uso
 * per id with its destinatarios joined as text. Failures reach callers rewrapped as
 * RemoteException or Exception, with the original as the cause.
 */
package agro.scoi.diccionario.dao;

import agro.condicionado.FiltroSectorGrupoLineaPlan;
import agro.condicionado.TipoConcepto;
import agro.scoi.dao.SCOIDao;
import agro.scoi.diccionario.bean.Concepto;
import agro.scoi.diccionario.bean.DestinatarioConcepto;
import agro.scoi.diccionario.bean.EsquemaConcepto;
import agro.scoi.diccionario.bean.Uso;
import agro.scoi.exception.ClaveDuplicadaException;
import agro.scoi.organizador.bean.ConfiguracionUso;
import agro.scoi.organizador.bean.SeguroTree;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UsoDao implements IConceptoDao {

	/**
	 * The single shared instance, which stays null until the first getInstance call creates it.
	 */
	private static UsoDao INSTANCE = null;
	
	private UsoDao(){}
	
	/**
	 * Synchronized and re-checking null, so two threads racing through getInstance construct only
	 * one UsoDao.
	 */
	private synchronized static void createInstance() {
		if (INSTANCE == null)
			INSTANCE = new UsoDao();
	}
	
	/**
	 * The unsynchronized check lets calls after creation skip the lock.
	 */
	public static UsoDao getInstance() {
		if (INSTANCE == null)
			UsoDao.createInstance();
		return INSTANCE;
	} 
	
	
	/**
	 * Writes a configuration with the update statement. Any failure is printed and rethrown as a
	 * RemoteException that carries the original cause.
	 */
	public void guardarConfiguracion(Object configuracionUso) throws Exception {
		try {
			SCOIDao.getSqlMap().update("guardarConfiguracionUso", configuracionUso);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e
					.getMessage(), e);
		}
	}
	
	/**
	 * Same handling as guardarConfiguracion, but through the insert statement
	 * guardarConfiguracionUsoInsert.
	 */
	public void guardarConfiguracionInsert(Object configuracionUso) throws Exception {
		try {
			SCOIDao.getSqlMap().insert("guardarConfiguracionUsoInsert", configuracionUso);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e
					.getMessage(), e);
		}
	}
	
	/**
	 * Assigns the id from getUltimoConceptoUso, inserts the uso, then inserts each destinatario
	 * pointing at that id, all in one transaction.
	 */
	public void guardar(Concepto uso) throws Exception {
		SqlMapClient sqlMap = SCOIDao.getSqlMap();
		try {
			sqlMap.startTransaction();
				// The id must be set before both inserts, because each destinatario copies it from
				// uso.getId().
				long id = (Long) SCOIDao.getSqlMap().queryForObject("getUltimoConceptoUso");
				((Uso)uso).setId(id);
				sqlMap.insert("guardarConceptoUso", uso);
				for (int i=0;i<((Uso)uso).getDestinatarioConcepto().size();i++) {
					DestinatarioConcepto d =((Uso)uso).getDestinatarioConcepto().get(i);
					d.setIdConcepto(uso.getId());
					// Tags each destinatario with tipo 2, matching the TipoConcepto("2") that
					// obtener sets on usos it reads back.
					d.setTipoConcepto(2);
					sqlMap.insert("guardarConceptoNegocioDestinatario", d);
				}
			sqlMap.commitTransaction();
		}catch (SQLException e ){
			// Error code -803 is surfaced as ClaveDuplicadaException so callers can tell it apart
			// from other SQL failures; any other code becomes a plain Exception.
			if (e.getErrorCode()==-803)
				throw new ClaveDuplicadaException(e.getMessage(),e);				
			else
				throw new Exception(e.getMessage(),e);
		} finally {
			// Runs after a commit or a failure. Without a prior commit iBATIS rolls the
			// transaction back, so a failed destinatario insert also undoes the uso insert.
			sqlMap.endTransaction();
		}
	}

	public void modificar(Concepto uso) throws Exception {
		SqlMapClient sqlMap = SCOIDao.getSqlMap();
		try {
			sqlMap.startTransaction();
				// Replaces the destinatarios as a whole: the old rows are deleted first and the
				// uso's list is then reinserted. Entries removed from the list disappear, and an
				// empty list leaves no rows.
				sqlMap.delete("eliminarConceptoNegocioDestinatarios",uso);
				sqlMap.update("modificarConceptoUso", uso);

				for (int i=0;i<((Uso)uso).getDestinatarioConcepto().size();i++) {
					DestinatarioConcepto d =((Uso)uso).getDestinatarioConcepto().get(i);
					d.setIdConcepto(uso.getId());
					d.setTipoConcepto(2);
					sqlMap.insert("guardarConceptoNegocioDestinatario", d);
				}
			sqlMap.commitTransaction();
		} catch (SQLException e ){ 
			if (e.getErrorCode()==-803)
				throw new ClaveDuplicadaException(e.getMessage(),e);								
			else
				throw new Exception(e.getMessage(),e);			
		} finally {
			sqlMap.endTransaction();
		}		
	}
	
	/**
	 * Returns whatever getConceptoPrimeroUso yields, which is null when the query matches no row.
	 */
	public Concepto obtenerConceptoPrimero() throws Exception {
		Concepto c = null;
		try {
			c = (Concepto) SCOIDao.getSqlMap().queryForObject("getConceptoPrimeroUso");
		}catch (SQLException e ){			
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		}catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		}
		return c;
	}
	
	/**
	 * Moves from the concept given by nombreModificar to the next one, in the order the statement
	 * defines; obtenerConceptoAnterior does the same in the other direction.
	 */
	public Concepto obtenerConceptoSiguiente(String nombreModificar) throws Exception {
		Concepto c = null;
		try {
			c = (Concepto) SCOIDao.getSqlMap().queryForObject("getConceptoSiguienteUso",nombreModificar);
		}catch (SQLException e ){			
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		}catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		}
		return c;
	}
	
	public Concepto obtenerConceptoAnterior(String nombreModificar) throws Exception {
		Concepto c = null;
		try {
			c = (Concepto) SCOIDao.getSqlMap().queryForObject("getConceptoAnteriorUso",nombreModificar);
		}catch (SQLException e ){			
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		}catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		}
		return c;
	}
	
	public Concepto obtenerConceptoUltimo() throws Exception {
		Concepto c = null;
		try {
			c = (Concepto) SCOIDao.getSqlMap().queryForObject("getConceptoUltimoUso");
		}catch (SQLException e ){			
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		}catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		}
		return c;
	}
	
	/**
	 * Loads the uso by id, marks it as tipo 2, then fills its destinatarios with a second query
	 * that takes the uso itself as the parameter. If the id matches no row, uso is null, setTipo
	 * throws, and the caller receives a RemoteException.
	 */
	public Concepto obtener(long id) throws Exception {
		Uso uso = null;
		try {
			 uso = (Uso) SCOIDao.getSqlMap().queryForObject("getUso", Long.valueOf(id));
			uso.setTipo(new TipoConcepto("2"));
			uso.setDestinatarioConcepto((ArrayList<DestinatarioConcepto>) SCOIDao.getSqlMap().queryForList("getConceptoNegocioDestinatarios",uso));
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		}
		return uso;
	}
	
	/**
	 * Deletes the uso row and its destinatario rows in one transaction. Every SQL error, including
	 * error code -803, becomes a plain Exception here.
	 */
	public void eliminar(Concepto uso) throws Exception {
		SqlMapClient sqlMap = SCOIDao.getSqlMap();
		try {
			sqlMap.startTransaction();
				sqlMap.delete("eliminarConceptoUso", uso);
				sqlMap.delete("eliminarConceptoNegocioDestinatarios",uso);
			sqlMap.commitTransaction();
		} catch (SQLException e ){ 	
			throw new Exception(e.getMessage(),e);			
		} finally {
			sqlMap.endTransaction();
		}
	}
	
	/**
	 * Unlike the save methods, this rethrows SQL failures without printing the stack trace.
	 */
	public void eliminarConfiguracion(Object configuracionUso) throws Exception {
		try {
			SCOIDao.getSqlMap().delete("eliminarConfiguracionUso", configuracionUso);
		} catch (SQLException e) {
			throw new RemoteException(e.getMessage(),e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		}		
	}
	
	/**
	 * Expects getListadoConceptosUso to return one row per uso and destinatario pair, with rows of
	 * the same uso next to each other. Each new id starts an output entry, and later rows append
	 * their descriptivo to it. Example: rows (5,A), (5,B), (7,C) give two usos, 5 with "A\nB\n"
	 * and 7 with "C\n".
	 */
	public List<Uso> obtenerListado() throws Exception {
		List<Uso> listado = null;
		List<Uso> listadoAUX = new ArrayList<Uso>();
		try {
			listado = (List<Uso>) SCOIDao.getSqlMap().queryForList("getListadoConceptosUso");
			// id holds the previous row's id, and destinatario holds the text accumulated for the
			// current group.
			long id = 0;
			String destinatario = "";
			// Agrupa las filas consecutivas del mismo uso, acumulando sus destinatarios
			for (int i=0;i<listado.size();i++){
				if (id != listado.get(i).getId()){
					destinatario = listado.get(i).getDestinatario().getDescriptivo() + "\n";
					listadoAUX.add(listado.get(i));
					// The first row of each group is kept as that group's Uso, so all its fields
					// except destinatarioString come from that row.
					listadoAUX.get(listadoAUX.size()-1).setDestinatarioString(destinatario);
				}else
				{
					destinatario = destinatario + listado.get(i).getDestinatario().getDescriptivo() + "\n"; 
					// Each continuation row sets the whole accumulated string again, so the entry
					// always holds every descriptivo seen so far for that id.
					listadoAUX.get(listadoAUX.size()-1).setDestinatarioString(destinatario);
				}
				id = listado.get(i).getId();
			}
			return listadoAUX;		
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		}
	}
	
	/**
	 * Same grouping as obtenerListado, over the usos whose name contains texto.
	 */
	public List<Uso> obtenerListadoLike(String texto) throws Exception {
		List<Uso> listado = null;
		List<Uso> listadoAUX = new ArrayList<Uso>();
		try{
			listado = (List<Uso>) SCOIDao.getSqlMap().queryForList("getListadoConceptosUsoLike", texto);
			long id = 0;
			String destinatario = "";
			// Uses the same id-change grouping as obtenerListado, so rows must again arrive with
			// each id's rows together.
			for (int i=0;i<listado.size();i++){
				if (id != listado.get(i).getId()){
					destinatario = listado.get(i).getDestinatario().getDescriptivo() + "\n";
					listadoAUX.add(listado.get(i));
					listadoAUX.get(listadoAUX.size()-1).setDestinatarioString(destinatario);
				}else
				{
					destinatario = destinatario + listado.get(i).getDestinatario().getDescriptivo() + "\n";
					listadoAUX.get(listadoAUX.size()-1).setDestinatarioString(destinatario);
				}
				id = listado.get(i).getId();
			}
			return listadoAUX;		
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		}
	}
	
	public List<ConfiguracionUso> obtenerConfiguracion(Object configuracionUso) throws Exception {
		List<ConfiguracionUso> listado = null;
		try {
			// Returned as iBATIS gives it, with no grouping.
			listado = (List<ConfiguracionUso>) SCOIDao.getSqlMap().queryForList("getConfiguracionUso", configuracionUso);
			return listado;		
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(),e);
		}
	}
	
	/**
	 * Unboxes the Integer produced by estaUsoEnDefinicionContratacion. Any failure, including a
	 * null result, is rewrapped as a plain Exception without printing.
	 */
	public int estaDefinidoEnContratacion(Concepto uso) throws Exception {
		int existe = 0;
		try {			
			existe = ((Integer) SCOIDao.getSqlMap().queryForObject("estaUsoEnDefinicionContratacion", uso)).intValue();
		} catch (Exception e) {
			throw new Exception(e.getMessage(), e);
		}		
		return existe;
	}
	
	public Collection obtenerConfiguracionConcepto(Object esquemaconcepto) throws Exception {
		return null;
	}
	public Collection obtenerEsquemas() throws Exception {
		return null;
	}
	public String guardarConceptoEsquema(EsquemaConcepto esh) throws Exception {
		return null;
	}
	public void eliminarEsquemaConcepto(Object esquemaconcepto) throws Exception {
	}

	public Collection getGrupoObjetoAsegurado(SeguroTree filtro ) throws Exception
	{
		return null;
	}
	
	public Collection getLineasObjetoAsegurado(FiltroSectorGrupoLineaPlan filtro) throws Exception {
		return null;
	}
	
	public Collection getListadoObjetosAsegurado(SeguroTree filtro ) throws Exception
	{
		return null;
	}
	
	/**
	 * Same pattern as estaDefinidoEnContratacion, using the existeConfiguracionUso statement.
	 */
	public int existeConfiguracionUso(Object uso) throws Exception {
		int existe = 0;
		try {			
			existe = ((Integer) SCOIDao.getSqlMap().queryForObject("existeConfiguracionUso", uso)).intValue();
		} catch (Exception e) {
			throw new Exception(e.getMessage(), e);
		}		
		return existe;
	}

	public boolean obtenerDeduciblePropiedadesConcepto(int id) throws Exception {
		return false;
	}
}
