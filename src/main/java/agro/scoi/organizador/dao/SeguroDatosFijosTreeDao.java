/*
 * Stores and reads the fixed-data insurance tree through the SCOIDao SQL map. The tree is an
 * insurance row with its locations, each location's business concepts and each concept's uses,
 * plus a flat list of concept properties. Writes go parent-first through insertar, which stamps
 * every child with its ancestors' ids; guardarFijos assigns the id first, and modificar deletes
 * the old rows before reinserting them in one transaction. obtenerFijo rebuilds the same tree
 * level by level and fills in the display names shown in the tree.
 */
package agro.scoi.organizador.dao;

import agro.condicionado.GrupoSeguro;
import agro.scoi.dao.SCOIDao;
import agro.scoi.exception.ClaveDuplicadaException;
import agro.scoi.organizador.bean.ConceptoNegocioTree;
import agro.scoi.organizador.bean.SeguroTree;
import agro.scoi.organizador.bean.UbicacionTree;
import agro.scoi.organizador.bean.UsoTree;
import agro.scoi.organizador.service.IConcepto;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A single shared instance reached through getInstance. It holds no state besides INSTANCE, so
 * each call works only on its argument and the SQL map.
 */
public class SeguroDatosFijosTreeDao implements IConceptoDao {
	private static SeguroDatosFijosTreeDao INSTANCE = null;

	private SeguroDatosFijosTreeDao() {

	}

	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new SeguroDatosFijosTreeDao();
		}
	}

	public static SeguroDatosFijosTreeDao getInstance() {
		if (INSTANCE == null) {
			createInstance();
		}
		return INSTANCE;
	}


	/**
	 * Reads the id from getUltimoSeguroTreeFijo, narrows it from long to int and sets it on the
	 * bean before calling insertar, so every location, concept, use and property row gets that id.
	 * The argument must be a SeguroTree, and insertar opens its own transaction here.
	 */
	@Override
	public void guardarFijos(IConcepto seguro) throws Exception {
		SeguroTree seg = null;
		try {
			long id = (Long) SCOIDao.getSqlMap().queryForObject("getUltimoSeguroTreeFijo");
			seg = (SeguroTree) seguro;
			seg.setId((int)id);
			insertar(seg,true);
		} catch (SQLException e) {
			// Error code -803 becomes ClaveDuplicadaException; any other SQL error is printed and
			// wrapped in RemoteException.
			if(e.getErrorCode() == -803)
	            throw new ClaveDuplicadaException(e.getMessage(), e);  
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} 

	}

	/**
	 * Pass iniciarTran as true to open a transaction here. With false the caller must already hold
	 * one, which the commit at the end then commits, as modificar relies on. The location, concept
	 * and use lists must be non-null; the property list may be null.
	 */
	public void insertar(IConcepto seguro,boolean iniciarTran) throws Exception {

		try {

		if(iniciarTran)	SCOIDao.getSqlMap().startTransaction();
		SeguroTree seg = (SeguroTree)seguro;
		SCOIDao.getSqlMap().insert("guardarSeguroTreeFijo", seg);
		ArrayList ubicacionList = seg.getUbicacionList();
		
		for (int i = 0; i < ubicacionList.size(); i++) {
			UbicacionTree ubicacion = (UbicacionTree)ubicacionList.get(i);
			ubicacion.setIdSeguro(seg.getId());
			SCOIDao.getSqlMap().insert("guardarUbicacionTreeFijo", ubicacion);
			ArrayList conceptoNegocioList = ubicacion.getConceptoNegocioList();
			
			for (int j = 0; j < conceptoNegocioList.size(); j++) {
				ConceptoNegocioTree conceptoNegocio = (ConceptoNegocioTree)conceptoNegocioList.get(j);
				// ubicacion.getId() is read after the location is inserted, so whatever id the
				// bean holds at that point is copied onto its concepts and uses.
				conceptoNegocio.setIdSeguro(seg.getId());
				conceptoNegocio.setIdUbicacion(ubicacion.getId());
				SCOIDao.getSqlMap().insert("guardarConceptoNegocioTreeFijo", conceptoNegocio);
				
				ArrayList usoList = conceptoNegocio.getUsoList();
				
				for (int k = 0; k < usoList.size(); k++) {
					UsoTree uso = (UsoTree)usoList.get(k);
					uso.setIdSeguro(seg.getId());
					uso.setIdUbicacion(ubicacion.getId());
					uso.setIdConcepto(conceptoNegocio.getId());
					SCOIDao.getSqlMap().insert("guardarUsoTreeFijo", uso);
				}
			}
		}
		
		ArrayList listaPropiedades = seg.getPropieddesConceptosList();
		// Properties hang directly off the insurance, so only the insurance id is set on them, and
		// a null list skips this step.
		if(listaPropiedades != null ){
		for (int p = 0; p < listaPropiedades.size(); p++) {
			ConceptoNegocioTree conceptoNegocio = (ConceptoNegocioTree)listaPropiedades.get(p);
			conceptoNegocio.setIdSeguro(seg.getId());
			SCOIDao.getSqlMap().insert("guardarPropiedadesConceptoNegocioTreeFijo", conceptoNegocio);
		}
		}
		
		
		// One commit covers every insert above. If an insert throws, the commit is skipped and
		// endTransaction in finally ends the transaction without it, so no partial tree is kept.
		SCOIDao.getSqlMap().commitTransaction();
		} catch (SQLException e) {
			if(e.getErrorCode() == -803)
	            throw new ClaveDuplicadaException(e.getMessage(), e);  
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		
		} finally{
			SCOIDao.getSqlMap().endTransaction();		
		}
		
	}

	/**
	 * Replaces the stored tree: six deletes keyed by the bean clear the insurance row and its
	 * dependent rows, then insertar rewrites the tree without opening a second transaction, so the
	 * deletes and inserts commit together or not at all.
	 */
	public void modificar(IConcepto seguro) throws Exception {

		SCOIDao.getSqlMap().startTransaction();
		try {
	
			
			SCOIDao.getSqlMap().delete("eliminarSeguroTreeFijo",seguro);
			SCOIDao.getSqlMap().delete("eliminarUbicacionesTreeFijo",seguro);
			SCOIDao.getSqlMap().delete("eliminarConceptosTreeFijo",seguro);
			SCOIDao.getSqlMap().delete("eliminarUsosTreeFijo",seguro);
			SCOIDao.getSqlMap().delete("eliminarConfiguracionUsosTree",seguro);
			SCOIDao.getSqlMap().delete("eliminarpropiedadesConceptosTreeFijo",seguro);
			insertar(seguro,false);
			
		} catch (SQLException e) {
			if(e.getErrorCode() == -803)
	            throw new ClaveDuplicadaException(e.getMessage(), e);  
			throw new RemoteException(e.getMessage(), e);  
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		}  finally{
			SCOIDao.getSqlMap().endTransaction();
		}

	}
	
	
	
	public void insertarCopia(IConcepto seguro,boolean iniciarTran) throws Exception {
	

	}

	

	/**
	 * Reads the insurance row, then queries locations by that row, concepts by each location and
	 * uses by each concept, and attaches each list to its parent. Every nombreArbol is copied from
	 * nombre.
	 */
	public IConcepto obtenerFijo(SeguroTree seguro) throws Exception {

		SeguroTree seguroRecuperado = new SeguroTree();
			try {
				
			
				// When grupoSeguro and objetoAsegurado are both 0, the plan-level query is used;
				// any non-zero value picks the insured-object query. For example, grupoSeguro 0
				// and objetoAsegurado 5 reads getSeguroTreeFijosObjetoAsegurado.
				if(seguro.getGrupoSeguro() == 0 && seguro.getObjetoAsegurado() == 0)
				seguroRecuperado = (SeguroTree) SCOIDao.getSqlMap().queryForObject("getSeguroTreeFijosPlan",seguro);
				else seguroRecuperado = (SeguroTree) SCOIDao.getSqlMap().queryForObject("getSeguroTreeFijosObjetoAsegurado",seguro);
				
				ArrayList ubicacionList = (ArrayList)SCOIDao.getSqlMap().queryForList("getListadoUbicacionTreeFijo", seguroRecuperado);
				
				for (int i = 0; i < ubicacionList.size(); i++) {
					
					UbicacionTree ubicacion = (UbicacionTree)ubicacionList.get(i);
					ArrayList conceptoNegocioList = (ArrayList)SCOIDao.getSqlMap().queryForList("getListadoConceptosNegocioTreeFijo", ubicacion);
					ubicacion.setNombreArbol(ubicacion.getNombre());
					for (int j = 0; j < conceptoNegocioList.size(); j++) {
						
						ConceptoNegocioTree conceptoNegocio = (ConceptoNegocioTree)conceptoNegocioList.get(j);
						conceptoNegocio.setNombreArbol(conceptoNegocio.getNombre());
						// Concept labels get markers: opcional "S" appends " **" and multiple "S"
						// appends " Mult", so a concept X with both flags reads "X ** Mult". Both
						// fields must be non-null.
						if(conceptoNegocio.getOpcional().equals("S"))
							conceptoNegocio.setNombreArbol(conceptoNegocio.getNombreArbol() + " **");
						if(conceptoNegocio.getMultiple().equals("S"))
							conceptoNegocio.setNombreArbol(conceptoNegocio.getNombreArbol() + " Mult");
						
						ArrayList usoList = (ArrayList)SCOIDao.getSqlMap().queryForList("getListadoUsoTreeFijo", conceptoNegocio);
						
						for (int k = 0; k < usoList.size(); k++) {
							UsoTree uso = (UsoTree)usoList.get(k);
							uso.setNombreArbol(uso.getNombre());
						}
						
						conceptoNegocio.setUsoList(usoList);
						
					}
					
					ubicacion.setConceptoNegocioList(conceptoNegocioList);
				}
				
				seguroRecuperado.setUbicacionList(ubicacionList);
				
			} catch (SQLException e) {
				e.printStackTrace();
				throw new RemoteException(e.getMessage(), e);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RemoteException(e.getMessage(), e);
			}

		return seguroRecuperado;
	}

	/**
	 * plan must be non-null. An empty plan lists every fixed-data insurance; any other value is
	 * parsed as an integer filter, and a non-numeric value throws NumberFormatException, which
	 * reaches the caller unwrapped.
	 */
	public List<IConcepto> obtenerListado(String plan) throws Exception {
		List<IConcepto> listado = null;
		try {
			if (plan.equalsIgnoreCase("")) {
				listado = SCOIDao.getSqlMap().queryForList("getListadoSegurosTreeFijo");
			} else {
				listado = SCOIDao.getSqlMap().queryForList("getListadoSegurosTreeFijoFiltro", Integer.parseInt(plan));
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		}
		return listado;
	}

	
	/**
	 * Deletes the insurance row and its property rows in one transaction. A SQL error is wrapped
	 * in a plain Exception, and the finally block ends the transaction without a commit.
	 */
	public void eliminar(IConcepto seguro) throws Exception {
		try {
			SCOIDao.getSqlMap().startTransaction();
			SCOIDao.getSqlMap().delete("eliminarSeguroTreeFijo", seguro);
			SCOIDao.getSqlMap().delete("eliminarpropiedadesConceptosTreeFijo", seguro);
			SCOIDao.getSqlMap().commitTransaction();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new Exception(e.getMessage(), e);
		} finally {
			SCOIDao.getSqlMap().endTransaction();
		}
	}

	
	
	/**
	 * Returns true when the existeDefinicionSeguroFijoDistinta count is above zero.
	 */
	public boolean existeDistinto(IConcepto seguro) throws Exception{
		boolean existe = false;
		try {
			if ((Integer)SCOIDao.getSqlMap().queryForObject("existeDefinicionSeguroFijoDistinta", seguro) > 0) {
				existe = true;
			}
		} catch (SQLException e) {
			throw new Exception(e.getMessage(), e);
		}
		return existe;
	}
	
	public IConcepto obtener(int id) throws Exception {
		// El registro de datos fijos se lee por su id y su arbol como en obtenerFijo
		SeguroTree seguro = (SeguroTree) SCOIDao.getSqlMap().queryForObject("getSeguroTreeFijo", Integer.valueOf(id));
		// Returns null when no row has that id; otherwise the row's grupoSeguro and
		// objetoAsegurado values pick the query inside obtenerFijo.
		return seguro == null ? null : obtenerFijo(seguro);
	}
	/**
	 * Counts plan-level definitions that match nombre; any count above zero means the definition
	 * exists.
	 */
	public boolean existe(String nombre) throws Exception{
		boolean existe = false;	
		try {
			
			if ((Integer)SCOIDao.getSqlMap().queryForObject("existeDefinicionSeguroPlan",nombre) > 0){
				existe = true;						
			}			

		
		} catch (SQLException e) {
			
			throw new Exception(e.getMessage(), e);
		}
		return existe;
	}

	
	
	public boolean existeSeguro(SeguroTree seguro) throws Exception{
		boolean existe = false;
		return existe;
	}
	
	/**
	 * Applies the same count check as existe, but against the insured-object definitions and keyed
	 * by the whole bean.
	 */
	public boolean existeObjetoAsegurado(SeguroTree seguro) throws Exception {
		
		boolean existe = false;	
		try {
			
			if ((Integer)SCOIDao.getSqlMap().queryForObject("existeDefinicionSeguroObjetoAsegurado",seguro) > 0){
				existe = true;						
			}			

		
		} catch (SQLException e) {
			
			throw new Exception(e.getMessage(), e);
		}
		return existe;
	}
	
	/**
	 * This read and the other list reads print any failure, SQL or not, and rethrow it as
	 * RemoteException.
	 */
	public List getPlanesDatosFijos() throws Exception{
		List listado = null;
		try {
			listado = SCOIDao.getSqlMap().queryForList("getPlanesDatosFijosPlanes");
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		}
		return listado;
	}
	
	public List getPlanesDatosFijosObjetoAsegurado() throws Exception{
		List listado = null;
		try {
			listado = SCOIDao.getSqlMap().queryForList("getPlanesDatosFijosObjetoAsegurado");
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		}
		return listado;
	}

	public List getGruposSeguroObjetoAsegurado(SeguroTree seguroTree) throws Exception {
		List listado = null;
		try {
			listado = SCOIDao.getSqlMap().queryForList("getGruposSeguroObjetoAsegurado",seguroTree);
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
	 * The new GrupoSeguro is replaced by the query result, so null is returned when no row
	 * matches.
	 */
	public GrupoSeguro getGrupoSeguro(SeguroTree seguroTree) throws Exception {
		GrupoSeguro grupo = new GrupoSeguro();
		try {
			grupo = (GrupoSeguro) SCOIDao.getSqlMap().queryForObject("getGrupoSeguro",seguroTree);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		}
		return grupo;
	}
	
	
	
	public List getListadoObjetosAseguradoFijo(SeguroTree seguroTree)
			throws Exception {
		List listado = null;
		try {
			listado = SCOIDao.getSqlMap().queryForList("getListadoObjetosAseguradoFijo",seguroTree);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		}
		return listado;
	}

	@Override
	public int guardar(IConcepto c, String nuevo) throws Exception {
		return 0;
	}


}
