/*
 * Reads and writes a SeguroTree and its UbicacionTree, ConceptoNegocioTree and UsoTree children,
 * plus concept properties, through the shared iBATIS SqlMapClient from SCOIDao. Each write starts
 * a transaction when asked, inserts parent rows first and then children with the parent ids copied
 * down, commits, and ends the transaction in finally. Updates delete the stored rows and then call
 * an insert method inside their own open transaction, which is why the insert methods take an
 * iniciarTran flag. A new SeguroTree can instead be seeded with INSERT ... SELECT statements that
 * copy template rows, first from the insured-object data and then from the plan data. SQL error
 * code -803 becomes ClaveDuplicadaException, and most other failures are rethrown as
 * RemoteException or plain Exception.
 */
package agro.scoi.organizador.dao;

import agro.condicionado.GrupoSeguro;
import agro.scoi.dao.SCOIDao;
import agro.scoi.exception.ClaveDuplicadaException;
import agro.scoi.organizador.bean.ConceptoNegocioTree;
import agro.scoi.organizador.bean.OrganizadorBean;
import agro.scoi.organizador.bean.Proceso;
import agro.scoi.organizador.bean.SeguroTree;
import agro.scoi.organizador.bean.UbicacionTree;
import agro.scoi.organizador.bean.UsoTree;
import agro.scoi.organizador.service.IConcepto;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class SeguroTreeDao implements IConceptoDao{

	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	private static SeguroTreeDao INSTANCE = null;
	
	private SeguroTreeDao() {
		super();
	}
	
	/**
	 * Re-checks under the class lock, so two threads that both pass the unsynchronized test in
	 * getInstance still assign only one instance.
	 */
	private static synchronized void createInstance(){
		if(INSTANCE==null){
			INSTANCE = new SeguroTreeDao();
		}
	}
	
	public static SeguroTreeDao getInstance() {
		if(INSTANCE==null)createInstance();
		return INSTANCE;
	}
	
	// Duplica las comillas simples para poder usar el valor dentro de un literal SQL
	private static String escaparLiteral(String valor) {
		// Null stays null, and once concatenated between quotes it becomes the text 'null'.
		// Example: D'Ana becomes D''Ana, and the SQL literal 'D''Ana' reads back as D'Ana.
		return valor == null ? null : valor.replace("'", "''");
	}
	
	/**
	 * Takes a fresh id from getUltimoSeguroTree, narrows it to int and stores it on the bean
	 * before either insert path runs, so every child row is keyed by that id. nuevo must not be
	 * null. Only the exact text "si" seeds the tree from template data; any other value stores the
	 * bean's own tree. Returns the new id in the "si" case and 0 otherwise. Both paths open their
	 * own transaction.
	 */
	public int guardar(IConcepto seguro, String nuevo) throws Exception { 
		int idModificar = 0;
		try {
			long id = ((Long)SCOIDao.getSqlMap().queryForObject("getUltimoSeguroTree")).longValue();
			SeguroTree seg = (SeguroTree)seguro;
			seg.setId((int)id);
			if(nuevo.equals("si"))
			{
				idModificar = insertarPrimeraVez(seg, true);
			}
			else
			{
				insertar(seg, true);
			}
			return idModificar;
		} catch (SQLException e){
			// Error code -803 is treated as a duplicate key. Any other SQL error is logged and
			// wrapped.
			if(e.getErrorCode()==-803){
				throw new ClaveDuplicadaException(e.getMessage(), e);
			}else{
				e.printStackTrace(); 
				throw new RemoteException(e.getMessage(), e);
			}
		}
	}
	
	// Al crear un seguro copiamos los datos fijos asociados al objeto asegurado y al plan
	public int insertarPrimeraVez(IConcepto seguro, boolean iniciarTran) throws Exception{
		try {
			if (iniciarTran){
				SCOIDao.getSqlMap().startTransaction();
			}
			String cadenaValores = "";
			int idSegDatos = 0;
			
			SeguroTree seg = (SeguroTree)seguro;
			// Primero insertamos a partir del objeto asegurado
			cadenaValores = "INSERT INTO PCFM456 (ID456, PLAN456, LIN456, NOM456, DES456) SELECT "+seg.getId()+
							", PLAN466,"+seg.getLinea()+",'"+escaparLiteral(seg.getNombre())+"','"+escaparLiteral(seg.getDescripcion())+
							"' FROM PCFM466 WHERE PLAN466 = "+seg.getPlan()+" AND TIPSEG466 = "+seg.getGrupoSeguro()+
							" AND IDOBJETOASEGURADO = "+seg.getObjetoAsegurado();
							
			SCOIDao.getSqlMap().insert("insertSelectSeguroTree", cadenaValores);
			// Finds the insured-object template id, which all four child copies below filter on.
			// The result is unboxed, so if no template matches, a NullPointerException escapes.
			// The finally block still ends the transaction.
			idSegDatos = ((Integer) SCOIDao.getSqlMap().queryForObject("getIdSeguroDatosFijos", seg)).intValue();
			
			// i) Ubicación
			
			cadenaValores = "INSERT INTO PCFM457 (IDSEG457, IDUBPA457,IDUB457, ORDEN457) SELECT "+seg.getId()+
							", IDUBPA467,IDUB467, ORDEN467 "+
							"FROM PCFM467 "+
							"WHERE IDFIJO467 = "+idSegDatos;
			SCOIDao.getSqlMap().insert("insertSelectUbicacionTree", cadenaValores);
							
			// ii) Concepto de negocio
			cadenaValores = "INSERT INTO PCFM458 (IDSEG458, IDUB458, IDCO458, ORDEN458 ) SELECT "+seg.getId()+
							", IDUB468, IDCO468, ORDEN468 "+
							"FROM PCFM468 "+
							"WHERE IDFIJO468 = "+idSegDatos;
			SCOIDao.getSqlMap().insert("insertSelectConceptoNegocioTree", cadenaValores);
			
			// Uso
			cadenaValores = "INSERT INTO PCFM462 (IDSEG462, IDCO462, VAR462, OPC462, FORM462, FICHERO) SELECT "+seg.getId()+
							", IDCO470, VAR470, OPC470, FORM470, FICHERO "+
							"FROM PCFM470 "+
							"WHERE IDFIJO470 = "+idSegDatos;
			SCOIDao.getSqlMap().insert("insertSelectUsoTree", cadenaValores);
			
			// Propiedades
			cadenaValores = "INSERT INTO PCFM459 (IDSEG459, IDUB459, IDCO459, IDUS459, ORDEN459) SELECT  "+seg.getId()+
							", IDUB469, IDCO469, IDUS469, ORDEN469 "+
							"FROM PCFM469 "+
							"WHERE IDFIJO469 = "+idSegDatos;
			SCOIDao.getSqlMap().insert("insertSelectPropiedadesConceptoNegocioTree", cadenaValores);
			
			// Ahora insertamos la parte de los planes (No sobrescribimos lo de objeto asegurado)
			idSegDatos = ((Integer) SCOIDao.getSqlMap().queryForObject("getIdSeguroDatosFijosPlan", seg)).intValue();
			
			// ii) Ubicación
			
			cadenaValores = "INSERT INTO PCFM457 (IDSEG457, IDUBPA457,IDUB457, ORDEN457) SELECT "+seg.getId()+
							", IDUBPA467,IDUB467, ORDEN467 "+
							"FROM PCFM467 "+
							"WHERE IDFIJO467 = "+idSegDatos;
			SCOIDao.getSqlMap().insert("insertSelectUbicacionTreePlan", cadenaValores);
							
			// ii) Concepto de negocio
			cadenaValores = "INSERT INTO PCFM458 (IDSEG458, IDUB458, IDCO458, ORDEN458 ) SELECT "+seg.getId()+
							", IDUB468, IDCO468, ORDEN468 "+
							"FROM PCFM468 "+
							"WHERE IDFIJO468 = "+idSegDatos;
			SCOIDao.getSqlMap().insert("insertSelectConceptoNegocioTreePlan", cadenaValores);
			
			// Uso
			cadenaValores = "INSERT INTO PCFM462 (IDSEG462, IDCO462, VAR462, OPC462, FORM462, FICHERO ) SELECT "+seg.getId()+
							", IDCO470, VAR470, OPC470, FORM470, FICHERO "+
							"FROM PCFM470 "+ 
							"WHERE NOT EXISTS (SELECT IDSEG462, IDCO462, VAR462, OPC462, FORM462, FICHERO "+
							"FROM PCFM462 WHERE IDSEG462 = "+seg.getId()+" AND IDCO462=IDCO470)"+
							"AND IDFIJO470 = "+idSegDatos;
			// Unlike the other plan copies, uses are filtered by NOT EXISTS on the same id and
			// concept. A concept that already received uses from the insured-object template keeps
			// them and gets none from the plan. Example: concept 7 with uses in both templates
			// ends with only the insured-object ones.
			SCOIDao.getSqlMap().insert("insertSelectUsoTreePlan", cadenaValores);
			
			// Propiedades
			cadenaValores = "INSERT INTO PCFM459 (IDSEG459, IDUB459, IDCO459, IDUS459, ORDEN459) SELECT  "+seg.getId()+
							", IDUB469, IDCO469, IDUS469, ORDEN469 "+
							"FROM PCFM469 "+
							"WHERE IDFIJO469 = "+idSegDatos;
			SCOIDao.getSqlMap().insert("insertSelectPropiedadesConceptoNegocioTreePlan", cadenaValores);
			
			
			
			SCOIDao.getSqlMap().commitTransaction();
			return seg.getId();
		} catch (SQLException e){
			if(e.getErrorCode()==-803){
				throw new ClaveDuplicadaException(e.getMessage(), e);
			}else{
				e.printStackTrace(); 
				throw new RemoteException(e.getMessage(), e);
			}
		} finally{
			SCOIDao.getSqlMap().endTransaction();
		}
	}
	

	/**
	 * Writes the bean's own tree depth first: the header, then each location, its concepts and
	 * their uses. Before each insert it copies the header, location and concept ids down to the
	 * child, so location and concept ids must already be set on the beans. Properties come last,
	 * from a separate list on the header, and that list may be null. Commits and ends the
	 * transaction even when the caller opened it.
	 */
	public void insertar(IConcepto seguro, boolean iniciarTran) throws Exception {
		try {
			if (iniciarTran){
				SCOIDao.getSqlMap().startTransaction();
			}
			
			SeguroTree seg = (SeguroTree)seguro;
			SCOIDao.getSqlMap().insert("guardarSeguroTree", seg);

			ArrayList ubicacionList = seg.getUbicacionList();
			for(int i=0;i<ubicacionList.size();i++){
				UbicacionTree ubicacion = (UbicacionTree)ubicacionList.get(i);
				ubicacion.setIdSeguro(seg.getId());
				SCOIDao.getSqlMap().insert("guardarUbicacionTree", ubicacion);
				
				ArrayList conceptoNegocioList = ubicacion.getConceptoNegocioList();
				for(int j=0;j<conceptoNegocioList.size();j++){
					ConceptoNegocioTree conceptoNegocio = (ConceptoNegocioTree)conceptoNegocioList.get(j);
					conceptoNegocio.setIdSeguro(seg.getId());
					conceptoNegocio.setIdUbicacion(ubicacion.getId());
					SCOIDao.getSqlMap().insert("guardarConceptoNegocioTree", conceptoNegocio);
					
					ArrayList usoList = conceptoNegocio.getUsoList();
					for(int k=0;k<usoList.size();k++){
						UsoTree uso = (UsoTree)usoList.get(k);
						uso.setIdSeguro(seg.getId());
						uso.setIdUbicacion(ubicacion.getId());
						uso.setIdConcepto(conceptoNegocio.getId());
						SCOIDao.getSqlMap().insert("guardarUsoTree", uso);
					}
				}
			}
			ArrayList listaPropiedades =seg.getPropieddesConceptosList();
			if (listaPropiedades!=null){
				
				for(int p=0;p<listaPropiedades.size();p++){
					ConceptoNegocioTree conceptoNegocio = (ConceptoNegocioTree)listaPropiedades.get(p);
					conceptoNegocio.setIdSeguro(seg.getId());
					
					// Las claves duplicadas se ignoran
					try {
						SCOIDao.getSqlMap().insert("guardarPropiedadesConceptoNegocioTree", conceptoNegocio);
					}catch (SQLException e) {	
						// Compared by absolute value, so both 803 and -803 are skipped. Any other
						// code aborts the whole save and is mapped by the outer catch.
						if (Math.abs(e.getErrorCode())!=803)
							throw e;
					}
					
				}
			}
			

			SCOIDao.getSqlMap().commitTransaction();
		} catch (SQLException e){
			if(e.getErrorCode()==-803){
				throw new ClaveDuplicadaException(e.getMessage(), e);
			}else{
				e.printStackTrace();
				throw new RemoteException(e.getMessage(), e);
			}
		} finally{
			SCOIDao.getSqlMap().endTransaction();
		}

	}

	/**
	 * Opens the transaction itself, runs the six delete statements for the bean, then re-inserts
	 * through insertar with iniciarTran false. The deletes and inserts therefore commit together
	 * inside insertar, and if insertar fails nothing is committed. A ClaveDuplicadaException from
	 * insertar passes through unchanged. Any other exception, including the RemoteException
	 * insertar throws, is wrapped again in a new RemoteException.
	 */
	public void modificar(IConcepto seguro) throws Exception {
		SCOIDao.getSqlMap().startTransaction();
		try {
			SCOIDao.getSqlMap().delete("eliminarSeguroTree", seguro);
			SCOIDao.getSqlMap().delete("eliminarUbicacionesTree", seguro);
			SCOIDao.getSqlMap().delete("eliminarConceptosTree", seguro);
			SCOIDao.getSqlMap().delete("eliminarUsosTree", seguro);
			SCOIDao.getSqlMap().delete("eliminarConfiguracionUsosTree", seguro);
			SCOIDao.getSqlMap().delete("eliminarpropiedadesConceptosTree", seguro);
			insertar(seguro,false);
		} catch (SQLException e){
			if(e.getErrorCode()==-803){
				throw new ClaveDuplicadaException(e.getMessage(), e);
			}else{
				throw new RemoteException(e.getMessage(), e);
			}
		} catch (ClaveDuplicadaException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} finally {
			SCOIDao.getSqlMap().endTransaction();
		}
	}

	/**
	 * Same depth-first write as insertar, with two differences. Properties are inserted per
	 * concept, right after that concept, and every SQLException there is swallowed, not only
	 * duplicates. error holds the name of the statement being run, so a duplicate key reports it,
	 * e.g. "...ERROR:guardarUsoTree"; other SQL errors do not carry it.
	 */
	public void insertarCopia(IConcepto seguro, boolean iniciarTran) throws Exception{
		String error = "";
		try {
			if (iniciarTran){
				SCOIDao.getSqlMap().startTransaction();
			}
			
			SeguroTree seg = (SeguroTree)seguro;
			error = "guardarSeguroTree";
			SCOIDao.getSqlMap().insert("guardarSeguroTree", seg);
			
			ArrayList ubicacionList = seg.getUbicacionList();
			for(int i=0;i<ubicacionList.size();i++){
				UbicacionTree ubicacion = (UbicacionTree)ubicacionList.get(i);
				ubicacion.setIdSeguro(seg.getId());
				error = "guardarUbicacionTree";
				SCOIDao.getSqlMap().insert("guardarUbicacionTree", ubicacion);
				
				ArrayList conceptoNegocioList = ubicacion.getConceptoNegocioList();
				for(int j=0;j<conceptoNegocioList.size();j++){
					ConceptoNegocioTree conceptoNegocio = (ConceptoNegocioTree)conceptoNegocioList.get(j);
					conceptoNegocio.setIdSeguro(seg.getId());
					conceptoNegocio.setIdUbicacion(ubicacion.getId());
					error = "guardarConceptoNegocioTree";
					SCOIDao.getSqlMap().insert("guardarConceptoNegocioTree", conceptoNegocio);
					
					// Los errores al guardar las propiedades se ignoran
					try
					{
						error = "guardarPropiedadesConceptoNegocioTree." + conceptoNegocio.getId();
						SCOIDao.getSqlMap().insert("guardarPropiedadesConceptoNegocioTree", conceptoNegocio);
					}
					catch (SQLException ex)
					{
					}	
					
					ArrayList usoList = conceptoNegocio.getUsoList();
					for(int k=0;k<usoList.size();k++){
						UsoTree uso = (UsoTree)usoList.get(k);
						uso.setIdSeguro(seg.getId());
						uso.setIdUbicacion(ubicacion.getId());
						uso.setIdConcepto(conceptoNegocio.getId());
						error = "guardarUsoTree";
						SCOIDao.getSqlMap().insert("guardarUsoTree", uso);
					}
				}
			}
			
			SCOIDao.getSqlMap().commitTransaction();
		} catch (SQLException e){
			if(e.getErrorCode()==-803){
				throw new ClaveDuplicadaException(e.getMessage()+". ERROR:"+error, e);
			}else{
				e.printStackTrace();
				throw new RemoteException(e.getMessage(), e);
			}
		} finally{
			SCOIDao.getSqlMap().endTransaction();
		}
	}

	/**
	 * Same delete-and-reinsert flow and exception mapping as modificar, but it writes through
	 * insertarCopia.
	 */
	public void modificarCopia(IConcepto seguro) throws Exception {
		SCOIDao.getSqlMap().startTransaction();
		try {
			SCOIDao.getSqlMap().delete("eliminarSeguroTree", seguro);
			SCOIDao.getSqlMap().delete("eliminarUbicacionesTree", seguro);
			SCOIDao.getSqlMap().delete("eliminarConceptosTree", seguro);
			SCOIDao.getSqlMap().delete("eliminarUsosTree", seguro);
			SCOIDao.getSqlMap().delete("eliminarConfiguracionUsosTree", seguro);
			SCOIDao.getSqlMap().delete("eliminarpropiedadesConceptosTree", seguro);
			insertarCopia(seguro,false);
		} catch (SQLException e){
			if(e.getErrorCode()==-803){
				throw new ClaveDuplicadaException(e.getMessage(), e);
			}else{
				throw new RemoteException(e.getMessage(), e);
			}
		} catch (ClaveDuplicadaException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} finally {
			SCOIDao.getSqlMap().endTransaction();
		}
	}
	
	/**
	 * Rebuilds the tree with one query per level: locations for the header, concepts per location,
	 * and uses per concept. Each list is then attached to its parent. nombreArbol holds the
	 * display label. A concept with opcional "S" gains " **" and one with multiple "S" gains "
	 * Mult", so an optional multiple concept named Techo shows "Techo ** Mult". An unknown id
	 * makes the first dereference throw NullPointerException, which is rethrown as
	 * RemoteException.
	 */
	public IConcepto obtener(int id) throws Exception {
		SeguroTree seguro=null;
		try {
			seguro = (SeguroTree)SCOIDao.getSqlMap().queryForObject("getSeguroTree", new Integer(id));
			seguro.setNombreArbol(seguro.getNombre());
			ArrayList ubicacionList = (ArrayList)SCOIDao.getSqlMap().queryForList("getListadoUbicacionTree", seguro);
			for(int i=0;i<ubicacionList.size();i++){
				UbicacionTree ubicacion = (UbicacionTree)ubicacionList.get(i);
				ubicacion.setNombreArbol(ubicacion.getNombre());
				
				ArrayList conceptoNegocioList = (ArrayList)SCOIDao.getSqlMap().queryForList("getListadoConceptosNegocioTree", ubicacion);
				for(int j=0;j<conceptoNegocioList.size();j++){
					ConceptoNegocioTree conceptoNegocio = (ConceptoNegocioTree)conceptoNegocioList.get(j);
					conceptoNegocio.setNombreArbol(conceptoNegocio.getNombre());
					// opcional and multiple must be non-null, otherwise equals throws and the
					// whole load fails.
					if (conceptoNegocio.getOpcional().equals("S")){
						conceptoNegocio.setNombreArbol(conceptoNegocio.getNombreArbol()+ " **");
					}
					
					if (conceptoNegocio.getMultiple().equals("S")){
						conceptoNegocio.setNombreArbol(conceptoNegocio.getNombreArbol()+ " Mult");	
					}
					ArrayList usoList = (ArrayList)SCOIDao.getSqlMap().queryForList("getListadoUsoTree", conceptoNegocio);
					for(int u=0;u<usoList.size();u++){
						UsoTree uso = (UsoTree)usoList.get(u);
						uso.setNombreArbol(uso.getNombre());
					}		
					conceptoNegocio.setUsoList(usoList);
				}
				ubicacion.setConceptoNegocioList(conceptoNegocioList);
			}
			seguro.setUbicacionList(ubicacionList);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		}
		return seguro;
	}
	
	/**
	 * An empty plan runs the unfiltered query. Otherwise plan must parse as an int; a non-numeric
	 * or null value ends in RemoteException.
	 */
	public List<IConcepto> obtenerListado(String plan) throws Exception {
		List<IConcepto> listado=null;
		try {
			if(plan.equalsIgnoreCase("")){
				listado = SCOIDao.getSqlMap().queryForList("getListadoSegurosTree");
			}else{
				listado = SCOIDao.getSqlMap().queryForList("getListadoSegurosTreeFiltro", Integer.parseInt(plan));
			}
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
	 * Runs only the header and properties delete statements, together in one transaction.
	 */
	public void eliminar(IConcepto seguro) throws Exception{
		SqlMapClient sqlMap = SCOIDao.getSqlMap();
		try {
			sqlMap.startTransaction();
			SCOIDao.getSqlMap().delete("eliminarSeguroTree", seguro);
			SCOIDao.getSqlMap().delete("eliminarpropiedadesConceptosTree", seguro);
			sqlMap.commitTransaction();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new Exception(e.getMessage(), e);
		}finally{
			sqlMap.endTransaction();
		}
	}
	
	public boolean existeSeguro(SeguroTree seguro) throws Exception{
		boolean existe = false;
		try {
			// The count is unboxed, and any count above zero counts as existing.
			int num = ((Integer)SCOIDao.getSqlMap().queryForObject("existeDefinicionSeguro", seguro)).intValue();
			if(num>0){
				existe = true;
			}
		} catch (SQLException e) {
			throw new Exception(e.getMessage(), e);
		}
		return existe;
	}
	
	public boolean existeDistinto(IConcepto seguro) throws Exception{
		boolean existe = false;
		try {
			// Same count rule as existeSeguro, using the existeDefinicionSeguroDistinta statement.
			int num = ((Integer)SCOIDao.getSqlMap().queryForObject("existeDefinicionSeguroDistinta", seguro)).intValue();
			if(num>0){
				existe = true;
			}
		} catch (SQLException e) {
			throw new Exception(e.getMessage(), e);
		}
		return existe;
	}

	public Proceso obtenerProcesoFTP(int idSeguro) throws Exception{
		Proceso p = null;
		try {
			p = (Proceso)SCOIDao.getSqlMap().queryForObject("obtenerProcesoFTP", new Integer(idSeguro));
			// Returns an empty Proceso instead of null when none is stored, so callers can read it
			// without a null check.
			if (p==null)
				p= new Proceso();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new Exception(e.getMessage(), e);
		}
		return p;
	}
	
	public void eliminarVistoBueno(IConcepto seguro) throws Exception{
		SqlMapClient sqlMap = SCOIDao.getSqlMap();
		try {
			sqlMap.startTransaction();
			// Runs as a mapped update, not a delete, in its own transaction.
			SCOIDao.getSqlMap().update("eliminarVistoBueno", seguro);
			sqlMap.commitTransaction();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new Exception(e.getMessage(), e);
		}finally{
			sqlMap.endTransaction();
		}
	}
	
	/**
	 * Delete then insert in one transaction replaces any earlier assignment. If the insert fails,
	 * the delete is not committed either.
	 */
	public void asignarProcesoFTP(Proceso ftp) throws Exception{
		SqlMapClient sqlMap = SCOIDao.getSqlMap();
		try {
			sqlMap.startTransaction();
			SCOIDao.getSqlMap().delete("eliminarProcesoFTP", ftp);
			SCOIDao.getSqlMap().insert("asignarProcesoFTP", ftp);
			sqlMap.commitTransaction();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new Exception(e.getMessage(), e);
		}finally{
			sqlMap.endTransaction();
		}
	}
	
	public void modificarNombreDescripcionSeguro(IConcepto seguro) throws Exception{
		SqlMapClient sqlMap = SCOIDao.getSqlMap();
		try {
			sqlMap.startTransaction();
			// Updates through a single mapped statement, so the stored tree rows are left as they
			// are.
			SCOIDao.getSqlMap().update("actualizarNombreDescripcionSeguro", seguro);
			sqlMap.commitTransaction();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new Exception(e.getMessage(), e);
		}finally{
			sqlMap.endTransaction();
		}
	}
	/**
	 * Loads both trees, then writes the origin's id and header fields (description, line, name,
	 * group, plan, sector) onto the destination bean. modificarCopia then runs its deletes for
	 * that bean. It reinserts the destination's locations, concepts and uses keyed by the origin's
	 * id, because insertarCopia takes child ids from the header.
	 */
	public void copiarSeguro(int origen, int destino) throws Exception {
		SeguroTree seguroOrigen = (SeguroTree)obtener(origen);
		SeguroTree seguroDestino = (SeguroTree)obtener(destino);
		seguroDestino.setId(seguroOrigen.getId());
		seguroDestino.setDescripcion(seguroOrigen.getDescripcion());
		seguroDestino.setLinea(seguroOrigen.getLinea());
		seguroDestino.setNombre(seguroOrigen.getNombre());
		seguroDestino.setGrupoSeguro(seguroOrigen.getGrupoSeguro());
		seguroDestino.setPlan(seguroOrigen.getPlan());
		seguroDestino.setSector(seguroOrigen.getSector());
		
		try {
			modificarCopia(seguroDestino);
		} catch (SQLException e){
			if(e.getErrorCode()==-803){
				throw new ClaveDuplicadaException(e.getMessage(), e);
			}else{
				e.printStackTrace();
				throw new RemoteException(e.getMessage(), e);
			}
		}
	}
	
	public Collection obtenerSegurosDisponiblesParaCopia(int idSeguro, int plan) throws Exception{
		HashMap map = new HashMap();
		// Both ints are passed as strings in the parameter map for the filtered query.
		map.put("idSeguro", String.valueOf(idSeguro));
		map.put("plan", String.valueOf(plan));
		return SCOIDao.getSqlMap().queryForList("getSegurosDisponiblesParaCopiaFiltro", map);
	}
	/**
	 * Any failure, SQL or not, is logged and rethrown as RemoteException.
	 */
	public List<OrganizadorBean> obtenerOrganizadorBean() throws Exception {
		List<OrganizadorBean> listado=null;
		try {
			
		
			listado = SCOIDao.getSqlMap().queryForList("getOrganizadorBean");

		} catch (SQLException e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage(), e);
		}
		return listado;
	}
	
public boolean existeObjetoAsegurado(SeguroTree seguro) throws Exception {
		return false;
	}

public List getPlanesDatosFijos() throws Exception {
		return null;
	}

public Collection getGruposSeguroObjetoAsegurado(SeguroTree seguroTree) throws Exception {
	return null;
	
}
public Collection getPlanesDatosFijosObjetoAsegurado() throws Exception {
	return null;
	
}
public Collection getListadoObjetosAseguradoFijo(SeguroTree seguroTree) throws Exception {
	return null;
	
}
public IConcepto obtenerFijo(SeguroTree seguro) throws Exception{
	return null;

}
public GrupoSeguro getGrupoSeguro(SeguroTree seguroTree) throws Exception {
	return null;
}
public boolean existe(String seguro) throws Exception {
	return false;
}
public void guardarFijos(IConcepto c) throws Exception {
	
}
}
