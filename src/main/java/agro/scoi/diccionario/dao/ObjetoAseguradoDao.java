/*
 * Saves, updates, reads, deletes, lists and searches insured-object concepts by running one named
 * mapped statement per operation on the SqlMap returned by SCOIDao.getSqlMap(). Callers obtain the
 * single instance from getInstance() and then call the IConceptoDao operations; the instance holds
 * no state besides itself, so calls do not depend on each other's order. Failures from the mapping
 * layer reach the caller as RemoteException carrying the original message and cause. The
 * exceptions are guardar and modificar, which turn error code -803 into ClaveDuplicadaException,
 * and estaDefinidoEnContratacion, which wraps into a plain Exception.
 */
package agro.scoi.diccionario.dao;

import agro.condicionado.FiltroSectorGrupoLineaPlan;
import agro.condicionado.Linea;
import agro.scoi.dao.SCOIDao;
import agro.scoi.diccionario.bean.Concepto;
import agro.scoi.diccionario.bean.EsquemaConcepto;
import agro.scoi.diccionario.bean.ObjetoAsegurado;
import agro.scoi.exception.ClaveDuplicadaException;
import agro.scoi.organizador.bean.SeguroTree;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public class ObjetoAseguradoDao implements IConceptoDao {
	
	/**
	 * Holds the one instance. It stays null until the first getInstance call creates it, and the
	 * class never resets it afterwards.
	 */
	private static ObjetoAseguradoDao INSTANCE = null;

	/**
	 * Private, so the only instance comes from createInstance.
	 */
	private ObjetoAseguradoDao() {
		super();
	}
	
	private static synchronized void createInstance(){
		// The null check is repeated inside the synchronized method. If two callers both saw null
		// in getInstance, the second one to enter finds the field already set, so the object is
		// built only once.
		if(INSTANCE==null){
			INSTANCE = new ObjetoAseguradoDao();
		}
	}
	
	public static ObjetoAseguradoDao getInstance(){
		// Once the instance exists, this check lets callers skip the synchronized createInstance.
		if(INSTANCE==null){
			createInstance();
		}
		return INSTANCE;
	}

	/**
	 * @param objeto
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#guardar(agro.scoi.diccionario.bean.Concepto)
	 */
	public void guardar(Concepto objeto) throws Exception {
		long id = 0;
		
		try{
			// The id comes from getUltimoObjetoAsegurado and is stored on the caller's object
			// before the insert, so guardarObjetoAsegurado receives it. The object keeps this id
			// even if the insert then fails. A null result from the id query fails on unboxing
			// with NullPointerException, which the generic catch below rethrows as
			// RemoteException.
			id = ((Long)SCOIDao.getSqlMap().queryForObject("getUltimoObjetoAsegurado")).longValue();
			objeto.setId(id);
	
			SCOIDao.getSqlMap().insert("guardarObjetoAsegurado", objeto);			
		} catch (SQLException e){
			// Only code -803 becomes ClaveDuplicadaException, and it propagates to the caller
			// unchanged, since the sibling catch (Exception) clause does not catch exceptions
			// thrown from this block. Any other SQL error becomes RemoteException without a
			// printed stack trace.
			if(e.getErrorCode()==-803){
				throw new ClaveDuplicadaException(e.getMessage(), e);
			}
			throw new RemoteException(e.getMessage(), e);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} 
		
	}

	/**
	 * @param objeto
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#modificar(agro.scoi.diccionario.bean.Concepto)
	 */
	public void modificar(Concepto objeto) throws Exception {
		
		try{
			// No id is fetched here. The object goes unchanged to modificarObjetoAsegurado, and
			// the same -803 mapping as in guardar applies.
			SCOIDao.getSqlMap().update("modificarObjetoAsegurado", objeto);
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

	/**
	 * @param id
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#obtener(long)
	 */
	public Concepto obtener(long id) throws Exception {
		ObjetoAsegurado objeto = null;
		
		try{
		
			// The primitive id is boxed to Long for the statement parameter. iBATIS queryForObject
			// gives null when no row matches, so an unknown id returns null rather than throwing.
			// A row mapped to another type fails the cast and surfaces as RemoteException.
			objeto = (ObjetoAsegurado)SCOIDao.getSqlMap().queryForObject("getObjetoAsegurado", new Long(id));
		
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} 
	
		return objeto;
	}

	/**
	 * @param objeto
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#eliminar(agro.scoi.diccionario.bean.Concepto)
	 */
	public void eliminar(Concepto objeto) throws Exception {
		
		try{
			// Deletion has no duplicate-key mapping, so every failure becomes RemoteException.
			// Only the SQLException path prints a stack trace.
			SCOIDao.getSqlMap().delete("eliminarObjetoAsegurado", objeto);
			
		} catch (SQLException e){
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);

		} catch (Exception e) {
			throw new RemoteException(e.getMessage(), e);
		} 
	}

	/**
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#obtenerListado()
	 */
	public List<ObjetoAsegurado> obtenerListado() throws Exception {
		List<ObjetoAsegurado> listado = null;
		
		try{
		
			// The raw list from queryForList is assigned to the typed list without a check, so the
			// element type depends on the result mapping of getListadoObjetosAsegurado.
			listado = SCOIDao.getSqlMap().queryForList("getListadoObjetosAsegurado");
		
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
	 * @param objeto
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#estaDefinidoEnContratacion(agro.scoi.diccionario.bean.Concepto)
	 */
	public int estaDefinidoEnContratacion(Concepto objeto) throws Exception {
		int existe = 0;
		
		try{
			
			// The result is unboxed from Integer. Any failure, including a null result, is wrapped
			// in a plain Exception instead of RemoteException, and nothing is printed.
			existe = ((Integer)SCOIDao.getSqlMap().queryForObject("estaObjetoAseguradoEnDefinicionContratacion", objeto)).intValue();	
			
		} catch(Exception e){
			throw new Exception(e.getMessage(), e);
		}
		return existe;
	}

	/**
	 * @param texto
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#obtenerListadoLike(java.lang.String)
	 */
	public Collection obtenerListadoLike(String texto) throws Exception {
		try{
			// The search text is passed unchanged as the statement parameter, and the resulting
			// list is returned directly.
			return SCOIDao.getSqlMap().queryForList("getListadoObjetosAseguradoLike", texto);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		}
	}

	/**
	 * @param lineaSector
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#getLineasObjetoAsegurado(agro.condicionado.FiltroSectorGrupoLineaPlan)
	 */
	public Collection getLineasObjetoAsegurado(FiltroSectorGrupoLineaPlan lineaSector) throws Exception {
		List<Linea> listado = null;
		
		try{
		
			// The whole FiltroSectorGrupoLineaPlan object is the statement parameter, so whichever
			// of its properties the mapping reads select the rows.
			listado = SCOIDao.getSqlMap().queryForList("getLineasObjetoAsegurado", lineaSector);
		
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
	 * @param seguro
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#getListadoObjetosAsegurado(agro.scoi.organizador.bean.SeguroTree)
	 */
	public Collection getListadoObjetosAsegurado(SeguroTree seguro) throws Exception {
		List<ObjetoAsegurado> listado = null;
		
		try{
		
			// The SeguroTree is the parameter of getListadoObjetosAseguradoSeguro, and the raw
			// list comes back as a Collection.
			listado = SCOIDao.getSqlMap().queryForList("getListadoObjetosAseguradoSeguro", seguro);
		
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
	 * @param seguro
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#getGrupoObjetoAsegurado(agro.scoi.organizador.bean.SeguroTree)
	 */
	public Collection getGrupoObjetoAsegurado(SeguroTree seguro) throws Exception {
		List gruposSeguro = null;
		
		try{
		
			if(SCOIDao.getSqlMap().queryForList("getGrupoObjetoAsegurado", seguro)!=null)
				gruposSeguro = SCOIDao.getSqlMap().queryForList("getGrupoObjetoAsegurado", seguro);
			
		
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} 
	
		return gruposSeguro;
	}

	/**
	 * @param obj
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#existeConfiguracionUso(java.lang.Object)
	 */
	public int existeConfiguracionUso(Object obj) throws Exception {
		return 0;
	}

	/**
	 * @param obj
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#guardarConfiguracion(java.lang.Object)
	 */
	public void guardarConfiguracion(Object obj) throws Exception {
		
	}

	/**
	 * @param obj
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#guardarConfiguracionInsert(java.lang.Object)
	 */
	public void guardarConfiguracionInsert(Object obj) throws Exception {
		
	}

	/**
	 * @param obj
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#obtenerConfiguracion(java.lang.Object)
	 */
	public Collection obtenerConfiguracion(Object obj) throws Exception {
		return null;
	}

	/**
	 * @param obj
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#eliminarConfiguracion(java.lang.Object)
	 */
	public void eliminarConfiguracion(Object obj) throws Exception {
		
	}

	/**
	 * @param conceptoId
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#obtenerDeduciblePropiedadesConcepto(int)
	 */
	public boolean obtenerDeduciblePropiedadesConcepto(int conceptoId) throws Exception {
		return false;
	}

	/**
	 * @param objeto
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#obtenerConceptoSiguiente(java.lang.String)
	 */
	public Concepto obtenerConceptoSiguiente(String nombreModificar) throws Exception {
		Concepto c= null;
	
		try{
		
			// The given name is the parameter and the single mapped row is cast to Concepto. When
			// no row matches, the method returns null.
			c= (Concepto)SCOIDao.getSqlMap().queryForObject("getConceptoSiguienteObjetoAsegurado", nombreModificar);
				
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
	public Concepto obtenerConceptoAnterior(String nombreModificar) throws Exception {
		Concepto c= null;
	
		try{
		
			// Mirrors obtenerConceptoSiguiente, using the getConceptoAnteriorObjetoAsegurado
			// statement with the same name parameter.
			c= (Concepto)SCOIDao.getSqlMap().queryForObject("getConceptoAnteriorObjetoAsegurado", nombreModificar);
				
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
	public Concepto obtenerConceptoPrimero() throws Exception {
		Concepto c= null;
	
		try{
		
			// Takes no parameter. The returned concept is whichever single row
			// getConceptoPrimeroObjetoAsegurado yields, or null if none.
			c= (Concepto)SCOIDao.getSqlMap().queryForObject("getConceptoPrimeroObjetoAsegurado");
				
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
	public Concepto obtenerConceptoUltimo() throws Exception {
		Concepto c= null;
	
		try{
		
			// Counterpart of obtenerConceptoPrimero, using getConceptoUltimoObjetoAsegurado. A row
			// that does not map to a Concepto fails the cast and becomes RemoteException.
			c= (Concepto)SCOIDao.getSqlMap().queryForObject("getConceptoUltimoObjetoAsegurado");
				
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
	public Collection obtenerConfiguracionConcepto(Object obj) throws Exception {
		return null;
	}

	/**
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#obtenerEsquemas()
	 */
	public Collection obtenerEsquemas() throws Exception {
		return null;
	}

	/**
	 * @param esquemaConcepto
	 * @return
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#guardarConceptoEsquema(agro.scoi.diccionario.bean.EsquemaConcepto)
	 */
	public String guardarConceptoEsquema(EsquemaConcepto esquemaConcepto) throws Exception {
		return null;
	}

	/**
	 * @param esquemaConcepto
	 * @throws Exception
	 * @see agro.scoi.diccionario.dao.IConceptoDao#eliminarEsquemaConcepto(java.lang.Object)
	 */
	public void eliminarEsquemaConcepto(Object esquemaConcepto) throws Exception {
		
	}

	
}
