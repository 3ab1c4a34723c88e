package agro.scoi.diccionario.dao;

import agro.condicionado.FiltroSectorGrupoLineaPlan;
import agro.scoi.diccionario.bean.Concepto;
import agro.scoi.organizador.bean.SeguroTree;

import java.util.Collection;

/**
 * Common contract for every concept DAO. FactoriaConceptosDao picks the implementation by type id,
 * so callers depend only on these methods. Some implementations may do nothing here or return null
 * or 0.
 */
public abstract interface IConceptoDao {
	public abstract void guardar(Concepto paramConcepto)
			throws Exception;

	public abstract void guardarConfiguracion(Object paramObject)
			throws Exception;

	public abstract void guardarConfiguracionInsert(Object paramObject)
			throws Exception;

	public abstract void eliminarConfiguracion(Object paramObject)
			throws Exception;

	public abstract void eliminar(Concepto paramConcepto)
			throws Exception;

	public abstract void modificar(Concepto paramConcepto)
			throws Exception;

	public abstract Concepto obtener(long paramLong)
			throws Exception;

	public abstract Collection obtenerListado()
			throws Exception;

	public abstract Collection obtenerListadoLike(String paramString)
			throws Exception;

	public abstract Collection obtenerConfiguracion(Object paramObject)
			throws Exception;

	public abstract int estaDefinidoEnContratacion(Concepto paramConcepto)
			throws Exception;

	public abstract Collection getLineasObjetoAsegurado(FiltroSectorGrupoLineaPlan paramFiltroSectorGrupoLineaPlan)
			throws Exception;

	public abstract Collection getListadoObjetosAsegurado(SeguroTree paramSeguro)
			throws Exception;

	public abstract Collection getGrupoObjetoAsegurado(SeguroTree paramSeguro)
			throws Exception;

	public abstract int existeConfiguracionUso(Object paramObject)
			throws Exception;

	public abstract boolean obtenerDeduciblePropiedadesConcepto(int paramInt)
			throws Exception;

	/**
	 * Navigation between concepts uses the name passed in; the result is null when there is no
	 * concept in that direction.
	 */
	public abstract Concepto obtenerConceptoSiguiente(String paramString)
			throws Exception;

	public abstract Concepto obtenerConceptoAnterior(String paramString)
			throws Exception;

	/**
	 * First and last take no argument and return null when there are no concepts.
	 */
	public abstract Concepto obtenerConceptoPrimero()
			throws Exception;

	public abstract Concepto obtenerConceptoUltimo()
			throws Exception;
}
