package agro.scoi.organizador.service;

import agro.condicionado.GrupoSeguro;
import agro.scoi.organizador.bean.Proceso;
import agro.scoi.organizador.bean.SeguroTree;
import agro.scoi.organizador.dao.FactoriaDatosFijosTreeDao;
import agro.scoi.organizador.dao.FactoriaTreeDao;
import agro.scoi.organizador.dao.OrganizadorDao;
import agro.scoi.organizador.dao.SeguroTreeDao;
import agro.scoi.organizador.informes.DefinicionSeguroInforme;
import agro.scoi.organizador.informes.GeneradorInformes;
import agro.scoi.util.Mail;
import agro.util.Fichero;

import java.io.File;
import java.util.Collection;
import java.util.List;

/**
 * Singleton with no state of its own. Seguro operations go through FactoriaTreeDao, and the
 * methods named DatosFijos or ObjetoAsegurado go through FactoriaDatosFijosTreeDao. A few methods
 * call DAO singletons directly instead of a factory.
 */
public class OrganizadorService {

  private static OrganizadorService INSTANCE = null;

  /* Constructor de la clase */
  private OrganizadorService() {
  }

  /* Crea la instancia de esta clase con acceso sincronizado */
  private static synchronized void createInstance() {
      // Checked again under the lock because another thread may have waited here while the first
      // one created the instance.
      if (INSTANCE == null) { 
        INSTANCE = new OrganizadorService();
      }
  }

  /* Devuelve la instancia de esta clase con acceso sincronizado */
  public static OrganizadorService getInstance() {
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
    return FactoriaTreeDao.getInstance().obtenerConceptoDao().obtener(id);
  }
  
  /***
   * Recupera el registro de datos fijos correspondiente al seguro
   * @param seguroTree
   * @return
   * @throws Exception
   ***/
  public IConcepto obtenerSeguroDatosFijos(SeguroTree seguroTree) throws Exception {
    return FactoriaDatosFijosTreeDao.getInstance().obtenerConceptoDao().obtenerFijo(seguroTree);
  }

  /***
   * Guarda en base de datos el concepto
   * @param concepto
   * @throws Exception
   ***/
  public int guardarSeguro(IConcepto concepto, String codigoSeguro) throws Exception {
    // Unlike the datos fijos version, this save also passes codigoSeguro and returns the DAO's int
    // result.
    return FactoriaTreeDao.getInstance().obtenerConceptoDao().guardar(concepto, codigoSeguro);
  }

  /***
   * Guarda en base de datos el concepto de datos Fijos
   * @param concepto
   * @throws Exception
   ***/
  public void guardarSeguroDatosFijos(IConcepto concepto) throws Exception {
    FactoriaDatosFijosTreeDao.getInstance().obtenerConceptoDao().guardarFijos(concepto);
  }

  /***
   * Devuelve el listado de elementos dependientes de un concepto
   * @param id
   * @return
   * @throws Exception
   ***/
  public Collection obtenerListado(String id) throws Exception {
    return FactoriaTreeDao.getInstance().obtenerConceptoDao().obtenerListado(id);
  }
  
  /***
   * Elimina un concepto de base de datos
   * @param concepto
   * @throws Exception
   ***/
  public void eliminarSeguro(IConcepto concepto) throws Exception {
    FactoriaTreeDao.getInstance().obtenerConceptoDao().eliminar(concepto);
  }
  
  /***
   * Modifica un concepto
   * @param concepto
   * @throws Exception
   ***/
  public void modificar(IConcepto concepto, String user) throws Exception {
    // The change is stored before the mail is sent. If sending fails, the modification stays saved
    // and the caller still gets an exception, since nothing here undoes it.
    FactoriaTreeDao.getInstance().obtenerConceptoDao().modificar(concepto);
    //Una vez modificado se le manda al usuario correspondiente un mail con el detalle
    enviarMailModificacionSeguro(concepto, user);
  }
  
  /***
   * Modifica un concepto de datos fijos
   * @param concepto
   * @throws Exception
   ***/
  public void modificarDatosFijos(IConcepto concepto) throws Exception {
    // Unlike modificar, changing a datos fijos concept sends no mail and needs no user.
    FactoriaDatosFijosTreeDao.getInstance().obtenerConceptoDao().modificar(concepto);
  }
  
  /***
   * Devuelve los planes que tienen asociados datos fijos
   * @return
   * @throws Exception
   ***/
  public Collection getPlanesDatosFijos() throws Exception {
    return FactoriaDatosFijosTreeDao.getInstance().obtenerConceptoDao().getPlanesDatosFijos();
  }

  /***
   * Devuelve los planes que tienen asociados datos fijos de objeto asegurado
   * @return
   * @throws Exception
   ***/
  public Collection getPlanesDatosFijosObjetoAsegurado() throws Exception {
    return FactoriaDatosFijosTreeDao.getInstance().obtenerConceptoDao().getPlanesDatosFijosObjetoAsegurado();
  }
    
  /***
   * Devuelve los grupos de seguro de objeto asegurado del seguro
   * @return
   * @throws Exception
   ***/
  public Collection getGruposSeguroObjetoAsegurado(SeguroTree concepto) throws Exception {
    return FactoriaDatosFijosTreeDao.getInstance().obtenerConceptoDao().getGruposSeguroObjetoAsegurado(concepto);
  }

  /***
   * Devuelve el grupo de seguro del seguro
   * @return
   * @throws Exception
   ***/
  public GrupoSeguro getGrupoSeguro(SeguroTree concepto) throws Exception {
    return FactoriaDatosFijosTreeDao.getInstance().obtenerConceptoDao().getGrupoSeguro(concepto);
  }
    
  /***
   * Devuelve el listado de objetos asegurados de datos fijos del seguro
   * @return
   * @throws Exception
   ***/
  public Collection getListadoObjetosAseguradoFijo(SeguroTree concepto) throws Exception {
    return FactoriaDatosFijosTreeDao.getInstance().obtenerConceptoDao().getListadoObjetosAseguradoFijo(concepto);
  }
    
  /***
   * Asigna el proceso FTP al seguro en base de datos
   * @param proceso
   * @throws Exception
   ***/
  public void asignarProcesoFTP(Proceso proceso) throws Exception {
    ((SeguroTreeDao)FactoriaTreeDao.getInstance().obtenerSeguroDao()).asignarProcesoFTP(proceso);
  }
  
  /***
   * Comprueba si existe ya en base de datos el seguro
   * @param seguro
   * @return
   * @throws Exception
   ***/
  public boolean existeDefinicionSeguro(SeguroTree seguro) throws Exception {
    return FactoriaTreeDao.getInstance().obtenerConceptoDao().existeSeguro(seguro);
  }
  
  /***
   * Comprueba si existe ya en base de datos un seguro con la misma descripción
   * @param concepto
   * @return
   * @throws Exception
   ***/
  public boolean existeDefinicionSeguroDistinta(IConcepto concepto) throws Exception {
    return FactoriaTreeDao.getInstance().obtenerConceptoDao().existeDistinto(concepto);
  }
  
  /***
   * Recupera el proceso FTP con los datos necesarios
   * @param idSeguro
   * @return
   * @throws Exception
   ***/
  public Proceso obtenerProcesoFTP(int idSeguro) throws Exception {
    // The cast assumes obtenerSeguroDao returns a SeguroTreeDao. Any other DAO type fails with
    // ClassCastException, as in every cast method here.
    return ((SeguroTreeDao)FactoriaTreeDao.getInstance().obtenerSeguroDao()).obtenerProcesoFTP(idSeguro);
  }

  /***
   * Modifica el nombre y la descripción de la rama y hoja seguro
   * @param concepto
   * @throws Exception
   ***/
  public void modificarNombreDescripcionSeguro(IConcepto concepto) throws Exception {
    ((SeguroTreeDao)FactoriaTreeDao.getInstance().obtenerSeguroDao()).modificarNombreDescripcionSeguro(concepto);
  }
  
  /***
   * Copía los datos del seguro origen al seguro destino
   * @param idSeguroOrigen
   * @param idSeguroDestino
   * @throws Exception
   ***/
  public void copiarSeguro(int idSeguroOrigen, int idSeguroDestino) throws Exception {
    ((SeguroTreeDao)FactoriaTreeDao.getInstance().obtenerSeguroDao()).copiarSeguro(idSeguroOrigen, idSeguroDestino);
  }
  
  /***
   * Devuelve el listado de seguros disponibles para copia
   * @param idSeguro
   * @param plan
   * @return
   * @throws Exception
   ***/
  public Collection obtenerSegurosDisponiblesParaCopia(int idSeguro, int plan) throws Exception {
    return ((SeguroTreeDao)FactoriaTreeDao.getInstance().obtenerSeguroDao()).
      obtenerSegurosDisponiblesParaCopia(idSeguro, plan);
  }

  /***
   * Devuelve el listado de beans del organizador
   * @return
   * @throws Exception
   ***/
  public Collection obtenerOrganizadorBean() throws Exception {
    return ((SeguroTreeDao)FactoriaTreeDao.getInstance().obtenerSeguroDao()).obtenerOrganizadorBean();
  }

  /***
   * Devuelve el listado de las distintas líneas y planes
   * @return
   * @throws Exception
   ***/
  public List obtenerDistintasLineasPlan() throws Exception {
    // Goes straight to the SeguroTreeDao singleton rather than through FactoriaTreeDao, and
    // returns a List instead of a Collection.
    return SeguroTreeDao.getInstance().obtenerListado("");
  }
  
  /***
   * Devuelve el listado de usos de conceptos de la línea indicada
   * @param linea
   * @return
   * @throws Exception
   ***/
  public Collection obtenerListadoUsosConceptos(String linea) throws Exception {
    // Uses the OrganizadorDao singleton directly; the factories are not involved.
    return OrganizadorDao.getInstance().obtenerListadoUsosConceptos(linea);
  }
  
  /***
   * Genera el PDF del seguro seleccionado
   * @param id
   * @throws Exception
   ***/
  public Fichero generarPDFSeguro(String id) throws Exception {
    File file = null;    
    try {
      // A fresh temporary directory is created on every call, and its absolute path becomes the
      // report's output directory.
      file = Fichero.crearDirTemp("TEMP", null);
      String directorioTemporal = file.getAbsolutePath();
      System.out.println("DIRECTORIOTEMPORAL" + directorioTemporal);
      DefinicionSeguroInforme informe = new DefinicionSeguroInforme();
      // The id string is passed to the report unchanged as IDSEGURO.
      informe.setParameter("IDSEGURO",id);
      informe.fillReport();
      informe.setDirSalida(directorioTemporal);
      return informe.getFicheroExportacion(GeneradorInformes.EXPORT_PDF);
    }catch(Exception e){
      // Any failure, whether creating the directory, filling the report or exporting, reaches the
      // caller as a plain Exception with the original as its cause. For example, an error raised
      // by fillReport is available through getCause().
      throw new Exception(e);
    }
  }
  
  /***
   * Envía un mail al usuario correspondiente
   * @param concepto
   ***/
  private void enviarMailModificacionSeguro(IConcepto concepto, String user) throws Exception {
    try {
      Mail mail = new Mail();
      mail.enviarPDFSeguro(concepto, user);
    } catch (Exception e) {
      // Wrapped the same way as the PDF generation. Because this runs after the DAO update in
      // modificar, the caller sees a failure even though the change was already saved.
      throw new Exception(e);
    }
  }
  
  /***
   * Elimina el visto bueno del seguro indicado
   ***/
  public void eliminarVistoBueno(SeguroTree seguroTree) throws Exception {
    try {
      // Calls the SeguroTreeDao singleton directly, not through FactoriaTreeDao. Any DAO error is
      // rethrown wrapped, with the original as its cause.
      SeguroTreeDao.getInstance().eliminarVistoBueno(seguroTree);
    } catch (Exception e) {
      throw new Exception(e);
    }
  }
}
