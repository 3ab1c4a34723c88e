/*
 * Contract shared by the concept DAOs that FactoriaConceptosDao hands out. It covers creation,
 * update, deletion, single and listed reads, name-based moves to the first, last, previous and
 * next concept, and configuration and insured-object queries. Callers pick an implementation by
 * concept type and use only these methods. The contents of the untyped Object parameters and raw
 * Collection results depend on the implementation chosen.
 */
package agro.scoi.diccionario.dao;

import agro.condicionado.FiltroSectorGrupoLineaPlan;
import agro.scoi.diccionario.bean.Concepto;
import agro.scoi.organizador.bean.SeguroTree;

import java.util.Collection;

public interface IConceptoDao {
	public void guardar(Concepto concepto)
			throws Exception;

	public void guardarConfiguracion(Object configuracion)
			throws Exception;

	public void guardarConfiguracionInsert(Object configuracion)
			throws Exception;

	public void eliminarConfiguracion(Object configuracion)
			throws Exception;

	public void eliminar(Concepto concepto)
			throws Exception;

	public void modificar(Concepto concepto)
			throws Exception;

	public Concepto obtener(long id)
			throws Exception;

	/**
	 * ConceptoNegocioDao returns ConceptoNegocio entries here, merged to one per concept with
	 * recipients joined.
	 */
	public Collection obtenerListado()
			throws Exception;

	public Collection obtenerListadoLike(String texto)
			throws Exception;

	public Collection obtenerConfiguracion(Object configuracion)
			throws Exception;

	public int estaDefinidoEnContratacion(Concepto concepto)
			throws Exception;

	public Collection getLineasObjetoAsegurado(FiltroSectorGrupoLineaPlan filtro)
			throws Exception;

	public Collection getListadoObjetosAsegurado(SeguroTree seguro)
			throws Exception;

	public Collection getGrupoObjetoAsegurado(SeguroTree seguro)
			throws Exception;

	public int existeConfiguracionUso(Object configuracion)
			throws Exception;

	/**
	 * In ConceptoNegocioDao this is true only when the stored flag is "S".
	 */
	public boolean obtenerDeduciblePropiedadesConcepto(int id)
			throws Exception;

	public Concepto obtenerConceptoSiguiente(String nombreModificar)
			throws Exception;

	public Concepto obtenerConceptoAnterior(String nombreModificar)
			throws Exception;

	public Concepto obtenerConceptoPrimero()
			throws Exception;

	public Concepto obtenerConceptoUltimo()
			throws Exception;
}
