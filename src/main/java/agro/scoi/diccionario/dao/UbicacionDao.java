/*
 * Handles location concepts the same way, running the Ubicacion mapped statements on the SqlMap
 * from SCOIDao.getSqlMap() for saving, updating, fetching, deleting, listing, text search, the
 * contract-definition check and first, last, previous and next navigation. A single lazily created
 * instance from getInstance() serves every caller, with no other shared state. guardar must fetch
 * the id before inserting, while the other operations are single statement calls. Mapping-layer
 * failures are rethrown as RemoteException, except that -803 on save or update becomes
 * ClaveDuplicadaException and estaDefinidoEnContratacion throws a plain Exception.
 */
package agro.scoi.diccionario.dao;

import agro.condicionado.FiltroSectorGrupoLineaPlan;
import agro.scoi.dao.SCOIDao;
import agro.scoi.diccionario.bean.Concepto;
import agro.scoi.diccionario.bean.EsquemaConcepto;
import agro.scoi.diccionario.bean.Ubicacion;
import agro.scoi.exception.ClaveDuplicadaException;
import agro.scoi.organizador.bean.SeguroTree;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public class UbicacionDao implements IConceptoDao {
	
	/**
	 * The single instance. It is assigned only in createInstance and stays set from then on.
	 */
	private static UbicacionDao INSTANCE = null;

	private UbicacionDao() {
		super();
	}

	/**
	 * Static synchronized, so concurrent first calls run this check one at a time. The later
	 * caller sees a non-null field and keeps the existing object.
	 */
	private static synchronized void createInstance(){
		if(INSTANCE==null){
			INSTANCE = new UbicacionDao();
		}
	}
	
	public static UbicacionDao getInstance(){
		// After the first creation, this unsynchronized check returns the stored instance
		// directly.
		if(INSTANCE==null){
			createInstance();
		}
		return INSTANCE;
	}
	
		
	public void guardar(Concepto ubicacion) throws Exception
	{
		long id = 0;
		
		try{
			// Reads the id from getUltimoConceptoUbicacion and sets it on the caller's concept
			// before guardarConceptoUbicacion runs, because the insert takes the id from that
			// object. A null id result throws on unboxing, and the generic catch turns that into
			// RemoteException.
			id = ((Long)SCOIDao.getSqlMap().queryForObject("getUltimoConceptoUbicacion")).longValue();
			ubicacion.setId(id);
		
			SCOIDao.getSqlMap().insert("guardarConceptoUbicacion", ubicacion);
		} catch (SQLException e){
			// Error code -803 is rethrown as ClaveDuplicadaException so callers can tell it apart.
			// Every other SQLException becomes RemoteException with the same message and cause.
			if(e.getErrorCode()==-803){
				throw new ClaveDuplicadaException(e.getMessage(), e);
			}
			throw new RemoteException(e.getMessage(), e);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} 
	}
	
	
	
	public void modificar(Concepto ubicacion) throws Exception
	{
		try{
			// The concept is passed as is. An update failing with -803 raises
			// ClaveDuplicadaException, as on insert.
			SCOIDao.getSqlMap().update("modificarConceptoUbicacion", ubicacion);
		} catch (SQLException e){
			if(e.getErrorCode()==-803){
				throw new ClaveDuplicadaException(e.getMessage(), e);
			}
			throw new RemoteException(e.getMessage(), e);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} 
	}
	
	
	
	public Concepto obtener(long id) throws Exception
	{
		Ubicacion ubicacion = null;
		
		try{
		
			// The id is boxed to Long for the parameter. No matching row gives null, and a row of
			// another type fails the cast and becomes RemoteException.
			ubicacion = (Ubicacion)SCOIDao.getSqlMap().queryForObject("getUbicacion", new Long(id));
		
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} 
	
		return ubicacion;
	}
	
	
	public void eliminar(Concepto ubicacion) throws Exception
	{
		try{
			// Any failure becomes RemoteException. Unlike save and update, there is no
			// duplicate-key case.
			SCOIDao.getSqlMap().delete("eliminarConceptoUbicacion", ubicacion);
			
		} catch (SQLException e){
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);

		} catch (Exception e) {
			throw new RemoteException(e.getMessage(), e);
		} 
	}
	
	
	
	public List<Ubicacion> obtenerListado() throws Exception{
		List<Ubicacion> listado = null;
		
		try{
		
			// The list returned by queryForList is assigned to List<Ubicacion> without a type
			// check.
			listado = SCOIDao.getSqlMap().queryForList("getListadoConceptosUbicacion");
		
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} 
	
		return listado;
	}
	
	
	public List<Ubicacion> obtenerListadoLike(String coincidencia) throws Exception{
		List<Ubicacion> listado = null;
		
		try{
		
			// The given text is the only parameter of getListadoConceptosUbicacionLike. The method
			// returns a typed List, even though the interface method it implements is listed with
			// a Collection return.
			listado = SCOIDao.getSqlMap().queryForList("getListadoConceptosUbicacionLike", coincidencia);
		
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} 
	
		return listado;
	}
	
	public int estaDefinidoEnContratacion(Concepto ubicacion) throws Exception{
		int existe = 0;
		
		try{
			
			// The Integer result is unboxed, so a null result throws. Every failure is wrapped in
			// a plain Exception, not RemoteException.
			existe = ((Integer)SCOIDao.getSqlMap().queryForObject("estaUbicacionEnDefinicionContratacion", ubicacion)).intValue();	
			
		} catch(Exception e){
			throw new Exception(e.getMessage(), e);
		}
		return existe;
	}

	/**
	 * @param obj
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#existeConfiguracionUso(java.lang.Object)
	 */
	public int existeConfiguracionUso(Object obj) throws Exception{
		return 0;
	}

	/**
	 * @param obj
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#guardarConfiguracion(java.lang.Object)
	 */
	public void guardarConfiguracion(Object obj) throws Exception{
		
	}

	/**
	 * @param obj
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#guardarConfiguracionInsert(java.lang.Object)
	 */
	public void guardarConfiguracionInsert(Object obj) throws Exception{
		
	}

	/**
	 * @param obj
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#obtenerConfiguracion(java.lang.Object)
	 */
	public Collection obtenerConfiguracion(Object obj) throws Exception{
		return null;
	}

	/**
	 * @param obj
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#eliminarConfiguracion(java.lang.Object)
	 */
	public void eliminarConfiguracion(Object obj) throws Exception{
		
	}

	/**
	 * @param lineaSector
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#getLineasObjetoAsegurado(agro.condicionado.FiltroSectorGrupoLineaPlan)
	 */
	public Collection getLineasObjetoAsegurado(FiltroSectorGrupoLineaPlan lineaSector) throws Exception{
		return null;
	}

	/**
	 * @param seguro
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#getListadoObjetosAsegurado(agro.scoi.organizador.bean.SeguroTree)
	 */
	public Collection getListadoObjetosAsegurado(SeguroTree seguro) throws Exception{
		return null;
	}

	/**
	 * @param seguro
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#getGrupoObjetoAsegurado(agro.scoi.organizador.bean.SeguroTree)
	 */
	public Collection getGrupoObjetoAsegurado(SeguroTree seguro) throws Exception{
		return null;
	}

	/**
	 * @param conceptoId
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#obtenerDeduciblePropiedadesConcepto(int)
	 */
	public boolean obtenerDeduciblePropiedadesConcepto(int conceptoId) throws Exception{
		return false;
	}

	/**
	 * @param objeto
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#obtenerConceptoSiguiente(java.lang.String)
	 */
	public Concepto obtenerConceptoSiguiente(String nombreModificar) throws Exception{
		Concepto c= null;
	
		try{
		
			// Looks up the neighbouring concept using the name as the parameter, and returns null
			// when no row matches.
			c= (Concepto)SCOIDao.getSqlMap().queryForObject("getConceptoSiguienteUbicacion", nombreModificar);
				
		} catch (SQLException e){
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} 
		return c;
	}

	/**
	 * @param objeto
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#obtenerConceptoAnterior(java.lang.String)
	 */
	public Concepto obtenerConceptoAnterior(String nombreModificar) throws Exception{
		Concepto c= null;
	
		try{
		
			// Same lookup as obtenerConceptoSiguiente, using getConceptoAnteriorUbicacion.
			c= (Concepto)SCOIDao.getSqlMap().queryForObject("getConceptoAnteriorUbicacion", nombreModificar);
				
		} catch (SQLException e){
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} 
		return c;
	}

	/**
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#obtenerConceptoPrimero()
	 */
	public Concepto obtenerConceptoPrimero() throws Exception{
		Concepto c= null;
	
		try{
		
			// Takes no parameter. Returns the single row from getConceptoPrimeroUbicacion cast to
			// Concepto, or null.
			c= (Concepto)SCOIDao.getSqlMap().queryForObject("getConceptoPrimeroUbicacion");
				
		} catch (SQLException e){
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} 
		return c;
	}

	
	/**
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#obtenerConceptoUltimo()
	 */
	public Concepto obtenerConceptoUltimo() throws Exception{
		Concepto c= null;
	
		try{
		
			// Counterpart of obtenerConceptoPrimero, using getConceptoUltimoUbicacion. Failures
			// are wrapped in RemoteException after the stack trace is printed.
			c= (Concepto)SCOIDao.getSqlMap().queryForObject("getConceptoUltimoUbicacion");
				
		} catch (SQLException e){
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} 
		return c;
	}

	/**
	 * @param obj
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#obtenerConfiguracionConcepto(java.lang.Object)
	 */
	public Collection obtenerConfiguracionConcepto(Object obj) throws Exception{
		return null;
	}

	/**
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#obtenerEsquemas()
	 */
	public Collection obtenerEsquemas() throws Exception{
		return null;
	}

	/**
	 * @param esquemaConcepto
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#guardarConceptoEsquema(agro.scoi.diccionario.bean.EsquemaConcepto)
	 */
	public String guardarConceptoEsquema(EsquemaConcepto esquemaConcepto) throws Exception{
		return null;
	}

	/**
	 * @param esquemaConcepto
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#eliminarEsquemaConcepto(java.lang.Object)
	 */
	public void eliminarEsquemaConcepto(Object esquemaConcepto) throws Exception{
		
	}




}
