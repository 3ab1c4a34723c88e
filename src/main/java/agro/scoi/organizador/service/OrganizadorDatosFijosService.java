package agro.scoi.organizador.service;

import agro.scoi.organizador.bean.SeguroTree;
import agro.scoi.organizador.dao.FactoriaDatosFijosTreeDao;
import agro.scoi.organizador.dao.SeguroTreeDao;

import java.util.Collection;

/**
 * Singleton with no state of its own. Every method fetches its DAO from FactoriaDatosFijosTreeDao
 * on each call, so no DAO reference is cached here. DAO exceptions reach the caller unchanged. It
 * mirrors part of OrganizadorService, which uses FactoriaTreeDao for the same operations.
 */
public class OrganizadorDatosFijosService {

  private static OrganizadorDatosFijosService INSTANCE = null;

  /*** 
   * Constructor de la clase
   ***/
  private OrganizadorDatosFijosService() {
  }
  
  /*** 
   * Crea la instancia de esta clase con acceso sincronizado
   ***/
  private static synchronized void createInstance() {
      // Checked again under the lock because another thread may have created the instance while
      // this one waited, so the constructor runs only once.
      if (INSTANCE == null) { 
        INSTANCE = new OrganizadorDatosFijosService();
      }
  }

  /***
   * Devuelve la instancia de esta clase con acceso sincronizado
   * @return
   ***/
  public static OrganizadorDatosFijosService getInstance() {
      // The unsynchronized check skips the lock once the instance exists. Only the first callers
      // enter createInstance.
      if (INSTANCE == null) {
        createInstance();
      }
      return INSTANCE;
  }
  
  /***
   * Recupera el concepto a partir de su id
   * @param id
   * @return
   * @throws Exception
   ***/
  public IConcepto obtenerSeguro(int id) throws Exception {
    return FactoriaDatosFijosTreeDao.getInstance().obtenerConceptoDao().obtener(id);
  }
  
  /***
   * Guarda en base de datos el concepto
   * @param concepto
   * @throws Exception
   ***/
  public void guardarSeguro(IConcepto concepto) throws Exception {
    FactoriaDatosFijosTreeDao.getInstance().obtenerConceptoDao().guardarFijos(concepto);
  }
  
  /***
   * Devuelve el listado de elementos dependientes de un concepto
   * @param id
   * @return
   * @throws Exception
   ***/
  public Collection obtenerListado(String id) throws Exception {
    return FactoriaDatosFijosTreeDao.getInstance().obtenerConceptoDao().obtenerListado(id);
  }
  
  /***
   * Elimina un concepto de base de datos
   * @param concepto
   * @throws Exception
   ***/
  public void eliminarSeguro(IConcepto concepto) throws Exception {
    FactoriaDatosFijosTreeDao.getInstance().obtenerConceptoDao().eliminar(concepto);
  }
  
  /***
   * Modifica un concepto
   * @param concepto
   * @throws Exception
   ***/
  public void modificar(IConcepto concepto) throws Exception {
    FactoriaDatosFijosTreeDao.getInstance().obtenerConceptoDao().modificar(concepto);
  }
    
  /***
   * Comprueba si existe la definición de datos fijos indicada
   * @param descripcion
   * @return
   * @throws Exception
   ***/
  public boolean existeDefinicionDatosFijos(String descripcion) throws Exception {
    return FactoriaDatosFijosTreeDao.getInstance().obtenerConceptoDao().existe(descripcion);
  }
  
  /**
   * Unlike existeDefinicionDatosFijos, this looks up by the whole SeguroTree rather than by a
   * description string.
   */
  public boolean existeDefinicionDatosFijosObjetoAsegurado(SeguroTree seguroTree) throws Exception {
    return FactoriaDatosFijosTreeDao.getInstance().obtenerConceptoDao().existeObjetoAsegurado(seguroTree);
  }
  
  /***
   * Comprueba si existe ya en base de datos un seguro con la misma descripción
   * @param concepto
   * @return
   * @throws Exception
   ***/
  public boolean existeDefinicionSeguroDistinta(IConcepto concepto) throws Exception {
    return FactoriaDatosFijosTreeDao.getInstance().obtenerConceptoDao().existeDistinto(concepto);
  }
    
  /***
   * Modifica el nombre y la descripción de la rama y hoja seguro
   * @param concepto
   * @throws Exception
   ***/
  public void modificarNombreDescripcionSeguro(IConcepto concepto) throws Exception {
    ((SeguroTreeDao)FactoriaDatosFijosTreeDao.getInstance().obtenerSeguroDao()).modificarNombreDescripcionSeguro(concepto);
  }

  /***
   * Copía los datos del seguro origen al seguro destino
   * @param idSeguroOrigen
   * @param idSeguroDestino
   * @throws Exception
   ***/
  public void copiarSeguro(int idSeguroOrigen, int idSeguroDestino) throws Exception {
    ((SeguroTreeDao)FactoriaDatosFijosTreeDao.getInstance().obtenerSeguroDao()).copiarSeguro(idSeguroOrigen, idSeguroDestino);
  }
  
  /***
   * Devuelve el listado de seguros disponibles para copia
   * @param idSeguro
   * @param plan
   * @return
   * @throws Exception
   ***/
  public Collection obtenerSegurosDisponiblesParaCopia(int idSeguro, int plan) throws Exception {
    // The cast assumes obtenerSeguroDao returns a SeguroTreeDao. Any other DAO type fails here
    // with ClassCastException, as in the other seguro-DAO methods of this class.
    return ((SeguroTreeDao)FactoriaDatosFijosTreeDao.getInstance().obtenerSeguroDao()).
    	obtenerSegurosDisponiblesParaCopia(idSeguro, plan);
  }

  /***
   * Devuelve el listado de beans del organizador
   * @return
   * @throws Exception
   ***/
  public Collection obtenerOrganizadorBean() throws Exception {
    return ((SeguroTreeDao)FactoriaDatosFijosTreeDao.getInstance().obtenerSeguroDao()).obtenerOrganizadorBean();
  }
}
