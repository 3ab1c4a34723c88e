package agro.scoi.diccionario.service;

import agro.condicionado.FiltroSectorGrupoLineaPlan;
import agro.condicionado.TipoConcepto;
import agro.scoi.diccionario.bean.Concepto;
import agro.scoi.diccionario.bean.ConceptoNegocio;
import agro.scoi.diccionario.bean.EsquemaConcepto;
import agro.scoi.diccionario.bean.ValorDisponibleCondicionado;
import agro.scoi.diccionario.dao.ConceptoNegocioDao;
import agro.scoi.diccionario.dao.DestinatarioConceptoDao;
import agro.scoi.diccionario.dao.EsquemaConceptoDao;
import agro.scoi.diccionario.dao.FactoriaConceptosDao;
import agro.scoi.diccionario.dao.ValoresDisponiblesCondicionadoDao;
import agro.scoi.exception.ExisteConceptoEnDefinicionException;
import agro.scoi.organizador.bean.SeguroTree;
import agro.scoi.util.Mail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Establecemos la implementación de los servicios del diccionario
 */
public class DiccionarioService implements IDiccionarioService{

	/**
	 * Single shared instance, created on first use; the constructor is private, so getInstance is
	 * the only way to get one.
	 */
	private static DiccionarioService INSTANCE = null;
	
	private DiccionarioService(){			
	}
	
	/**
	 * Checks again while holding the class lock, so two threads that both saw null still create
	 * only one instance.
	 */
	private synchronized static void createInstance() {
		if (INSTANCE == null) { 
			INSTANCE = new DiccionarioService();
		}
	}
	
	/**
	 * The unlocked check keeps later calls from taking the lock; only a null INSTANCE goes through
	 * createInstance.
	 */
	public static DiccionarioService getInstance() {
		if (INSTANCE == null) createInstance();
		return INSTANCE;
	}
			
	/**
	 * Método que obtiene el listado de conceptos del tipo DEFINICION o NEGOCIO
	 * @param tipo (definicion, sólo valor; negocio, instancia + valor)
	 * @throws Exception
	 */
	public Collection obtenerConceptos(TipoConcepto tipo) throws Exception {
		// The DAO is looked up from tipo on every call, and nothing is cached in this service, so
		// the same method serves whichever concept type is passed.
		return FactoriaConceptosDao.getInstance().obtenerConceptoDao(tipo).obtenerListado();
	}

  /**
   * Obtener lista de esquemas del concepto
   * @throws Exception
   */
  public Collection obtenerEsquemas(TipoConcepto tipo) throws Exception {
    return EsquemaConceptoDao.getInstance().obtenerEsquemas();
  }
  
  /**
   * Metodo que indica si las propiedades del concepto recibido son deducibles
   * @param id: identificador del concepto
   * @param tipo (definicion, sólo valor; negocio, instancia + valor)
   * @throws Exception
   */
  public boolean obtenerDeduciblePropiedadesConcepto(int id,TipoConcepto tipo) throws Exception {
    return FactoriaConceptosDao.getInstance().obtenerConceptoDao(tipo).obtenerDeduciblePropiedadesConcepto(id);
  }
	
  /**
   * Método que obtiene el listado de conceptos del tipo DEFINICION o NEGOCIO
   * @param tipo (definicion, sólo valor; negocio, instancia + valor)
   * @throws Exception
   */
  public Collection obtenerConceptosLike(TipoConcepto tipo, String texto) throws Exception {
    return FactoriaConceptosDao.getInstance().obtenerConceptoDao(tipo).obtenerListadoLike(texto);
  }

	/**
	 * Método que obtiene la configuración (opción que cuelgan) relacionadas con ese concepto
	 * @param tipo (tipo seguro, tipo plan o concepto de negocio)
	 * @throws Exception
	 */
	public Collection obtenerConceptosPlanTipoSeguro(TipoConcepto tipo, Object object) throws Exception {
		return FactoriaConceptosDao.getInstance().obtenerConceptoDao(tipo).obtenerConfiguracion(object);
	}

  /**
   * Metodo que obtiene el esquema asociado al objeto recibido
   * @throws Exception
   */
  public Collection obtenerEsquemaConcepto(Object object) throws Exception {
    return EsquemaConceptoDao.getInstance().obtenerEsquemaConcepto(object);
  }
  
	/**
	 * Método que obtiene el listado de conceptos del tipo NEGOCIO para entidad
	 * @throws Exception
	 */
	public Collection obtenerConceptosNegocioVisibleEntidad() throws Exception {
		return ConceptoNegocioDao.getInstance().obtenerConceptosNegocioVisibleEntidad(); 
	}

	/**
	 * Método que obtiene el concepto con el identificador y tipo recibido
	 * @param id, identificador del concepto
	 * @param tipo (definicion, sólo valor; negocio, instancia + valor)
	 * @throws Exception
	 */
	public Concepto obtenerConcepto(long id, TipoConcepto tipo) throws Exception {
		return FactoriaConceptosDao.getInstance().obtenerConceptoDao(tipo).obtener(id);
	}
	
	/**
	 * Método que añade el concepto a la base de datos
	 * @param c: concepto a guardar
	 * @throws Exception
	 */
	public void guardarConcepto(Concepto c) throws Exception {
		// Routed by the concepto's own tipo, so c must not be null and must carry its tipo before
		// saving.
		FactoriaConceptosDao.getInstance().obtenerConceptoDao(c.getTipo()).guardar(c);
	}
		
  /**
   * Método que añade o modifica el esquema listado de eventos asociado a un
   * concepto. El id viene relleno de antemano.
   * @param c
   * @return devuelve el id del esquema
   * @throws Exception
   */
  public String guardarEsquemaConcepto(EsquemaConcepto c) throws Exception {
    return EsquemaConceptoDao.getInstance().guardarConceptoEsquema(c);
  }
	
  /**
   * Obtenemos si existe una configuracion de uso; si no existe, se inserta
   * @param idSeguro: objeto del seguro, el cual esta configurado
   * @return
   * @throws Exception
   */
  public boolean existeConfiguracionUso(TipoConcepto c,Object idSeguro) throws Exception {
    boolean existe = false;
    // A count above zero means a configuration exists. Any other count is treated as absent, and a
    // blank configuration is inserted at once. This is not a read-only check: a false result has
    // already triggered the insert.
    if (FactoriaConceptosDao.getInstance().obtenerConceptoDao(c).existeConfiguracionUso(idSeguro)>0) {
      existe = true;
    } else {
      // Inicializar con datos a blanco
      FactoriaConceptosDao.getInstance().obtenerConceptoDao(c).guardarConfiguracionInsert(idSeguro);
    }
    return existe;
  }
 
	/**
	 * Método que elimina la asociacion de un concepto a un seguro, plan
	 * @param idSeguro: objeto del seguro, el cual esta configurado 
	 * @throws Exception
	 */
	public void eliminarConfiguracionUso(TipoConcepto c,Object idSeguro) throws Exception {
	  // Deletes only when the count is above zero; with no configuration this does nothing and
	  // raises nothing.
	  if (FactoriaConceptosDao.getInstance().obtenerConceptoDao(c).existeConfiguracionUso(idSeguro)>0) {
	    FactoriaConceptosDao.getInstance().obtenerConceptoDao(c).eliminarConfiguracion(idSeguro);
	  } 
	}

  /**
   * Método que elimina el esquema concepto
   * @param idEsquema: esquema a eliminar
   * @throws Exception
   */
  public void eliminarEsquemaConcepto(Object idEsquema) throws Exception {
    EsquemaConceptoDao.getInstance().eliminarEsquemaConcepto(idEsquema);
  }
  
	/**
	 * Método que elimina el concepto de la base de datos
	 * @param c: concepto a eliminar
   * @throws ExisteConceptoEnDefinicionException: cuando este concepto se encuentre asociado 
   * con un convenio y ofertas
	 * @throws Exception
	 */
	public void eliminarConcepto(Concepto c) throws Exception {
	  // Any positive count aborts with ExisteConceptoEnDefinicionException before eliminar runs. A
	  // referenced concepto is therefore never deleted here. The check and the delete are two
	  // separate DAO calls.
	  if (FactoriaConceptosDao.getInstance().obtenerConceptoDao(c.getTipo()).estaDefinidoEnContratacion(c)>0) {
	    throw new ExisteConceptoEnDefinicionException();
	  } else {
		  FactoriaConceptosDao.getInstance().obtenerConceptoDao(c.getTipo()).eliminar(c);
	  }
	}

  /**
   * Método que obtiene el listado de lineas de objeto asegurados
   * @param filtro: filtro a aplicar 
   * @throws Exception
   */
  public Collection getLineasObjetoAsegurado(FiltroSectorGrupoLineaPlan filtro) throws Exception {
    // These three listings always go through the DAO for TipoConcepto "4", whatever the caller
    // passes in.
    return FactoriaConceptosDao.getInstance().obtenerConceptoDao(new TipoConcepto("4")).getLineasObjetoAsegurado(filtro);
  }

  /**
   * Método que obtiene el listado de objetos asegurados del grupo recibido
   * @param seguro: seguro seleccionado 
   * @throws Exception
   */
  public Collection getGrupoObjetoAsegurado(SeguroTree seguro) throws Exception {
    return FactoriaConceptosDao.getInstance().obtenerConceptoDao(new TipoConcepto("4")).getGrupoObjetoAsegurado(seguro);
  }

  /**
   * Método que obtiene el listado de objetos simples asegurados dentro del grupo recibido
   * @param seguro: seguro seleccionado 
   * @throws Exception
   */
  public Collection getListadoObjetosAsegurado(SeguroTree seguro) throws Exception {
    return FactoriaConceptosDao.getInstance().obtenerConceptoDao(new TipoConcepto("4")).getListadoObjetosAsegurado(seguro);
  }
  
  /**
   * Método que modifica el concepto de la base de datos
   * @param c: concepto a modificar
   * @throws Exception
   */
  public void modificarConcepto(Concepto c) throws Exception {
    // Like guardarConcepto, the DAO comes from c.getTipo(), so changing a concepto's tipo changes
    // which DAO receives it.
    FactoriaConceptosDao.getInstance().obtenerConceptoDao(c.getTipo()).modificar(c);
  }  
  
  /**
   * Método que devuelve los destinatarios de los que depende el concepto del negocio 
   * @throws Exception
   */
  public Collection getDestinatariosConcepto() throws Exception {
    return DestinatarioConceptoDao.getInstance().getDestinatariosConcepto();
  }
  
  /**
   * Obtenemos una lista de conceptos disponibles en función de los que se recibe como parámetro
   * @param listaParametros
   * @return lista de valores 
   * @throws Exception
   */
  public LinkedHashMap<String,ValorDisponibleCondicionado> obtenerValoresDisponibles(ArrayList<String> listaParametros, ConceptoNegocio concepto)  throws Exception {
    // The LinkedHashMap keeps the order in which the DAO added the values, so callers can rely on
    // iteration order.
    return ValoresDisponiblesCondicionadoDao.getInstance().obtenerValoresDisponibles(listaParametros,concepto);
  }
  
  /**
   * Obtenemos el concepto siguiente al concepto que se envía como parámetro
   * @param nombreModificar
   * @param tipo
   * @return concepto siguiente
   * @throws Exception
   */
  public Concepto obtenerConceptoSiguiente(String nombreModificar, TipoConcepto tipo) throws Exception {
    // Neighbours are found from the name passed in, not from an id. tipo selects which list is
    // walked.
    return FactoriaConceptosDao.getInstance().obtenerConceptoDao(tipo).obtenerConceptoSiguiente(nombreModificar);
  }
  
  /**
   * Obtenemos el concepto anterior al concepto que se envía como parámetro
   * @param nombreModificar
   * @param tipo
   * @return concepto anterior
   * @throws Exception
   */
  public Concepto obtenerConceptoAnterior(String nombreModificar, TipoConcepto tipo) throws Exception {
    return FactoriaConceptosDao.getInstance().obtenerConceptoDao(tipo).obtenerConceptoAnterior(nombreModificar);
  }  
  
  /**
   * Devolvemos el primer concepto 
   * @param tipo
   * @return concepto
   * @throws Exception
   */
  public Concepto obtenerConceptoPrimero(TipoConcepto tipo) throws Exception {
    return FactoriaConceptosDao.getInstance().obtenerConceptoDao(tipo).obtenerConceptoPrimero();
  }

  /**
   * Devolvemos el último concepto 
   * @param tipo
   * @return concepto
   * @throws Exception
   */
  public Concepto obtenerConceptoUltimo(TipoConcepto tipo) throws Exception {
    return FactoriaConceptosDao.getInstance().obtenerConceptoDao(tipo).obtenerConceptoUltimo();
  }  
  
	/**
	 * Método que borra las tildes 
	 * @throws Exception
	 */
	public void cambiarTildes()  throws Exception {
	  ConceptoNegocioDao.getInstance().cambiarTildes();
	}  

  /**
   * Metodo para notificar la gestion de un concepto: envia la peticion de alta o
   * modificacion por correo
   * @param concepto
   * @param usuario
   * @throws Exception
   */
  public void enviarPeticionGestionConcepto(Concepto concepto, String usuario, boolean esModificar) throws Exception {
    Mail mail = new Mail();
    mail.send(concepto, usuario, esModificar);
  }  
}
