package agro.scoi.diccionario.service;

import agro.condicionado.TipoConcepto;
import agro.scoi.diccionario.bean.Concepto;

import java.util.Collection;

/**
 * Establecemos los servicios minimos que se han de ofrecer para el diccionario
 */
public interface IDiccionarioService {

	/**
	 * Método que añade el concepto a la base de datos
	 * @param c: concepto a guardar
	 * @throws Exception
	 */
	public void guardarConcepto(Concepto c) throws Exception;
			
	/**
	 * Método que elimina el concepto de la base de datos
	 * @param concepto: concepto a eliminar
   * @throws ExisteConceptoEnDefinicionException: cuando este concepto se encuentre asociado 
   * con un convenio y ofertas
	 * @throws Exception
	 */
	public void eliminarConcepto(Concepto concepto) throws Exception;

  /**
   * Método que modifica el concepto de la base de datos
   * @param c: concepto a modificar
   * @throws Exception
   */
  public void modificarConcepto(Concepto c) throws Exception;
	
	/**
	 * Método que obtiene el listado de conceptos del tipo DEFINICION o NEGOCIO
	 * @param tipo (definicion, sólo valor; negocio, instancia + valor)
	 * @throws Exception
	 */
	public Collection obtenerConceptos(TipoConcepto tipo) throws Exception;

	/**
	 * Método que obtiene el concepto con el identificador y tipo recibidos
	 * @param tipo (definicion, sólo valor; negocio, instancia + valor)
	 * @param id: identificador del concepto
	 * @throws Exception
	 */
	public Concepto obtenerConcepto(long id, TipoConcepto tipo) throws Exception;
}
