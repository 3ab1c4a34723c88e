/*
 * Sets the contract for the insurance tree DAOs that the factories return: save, delete and modify
 * a concept, read it by id or by tree key, list it with a filter, check that it exists, and look
 * up plans, insured objects and insurance groups. SeguroDatosFijosTreeDao implements it by casting
 * each IConcepto to SeguroTree, so callers of that implementation must pass SeguroTree beans.
 */
package agro.scoi.organizador.dao;

import agro.condicionado.GrupoSeguro;
import agro.scoi.organizador.bean.SeguroTree;
import agro.scoi.organizador.service.IConcepto;

import java.util.Collection;

public interface IConceptoDao {
	public int guardar(IConcepto c,String nuevo) throws Exception;

	public void guardarFijos(IConcepto seguro) throws Exception;

	public void eliminar(IConcepto seguro) throws Exception;
	
	public void modificar(IConcepto seguro) throws Exception;

	public Collection getPlanesDatosFijos() throws Exception;
	
	public Collection getPlanesDatosFijosObjetoAsegurado() throws Exception;
	
	public IConcepto obtener(int id) throws Exception;
	
	public IConcepto obtenerFijo(SeguroTree seguro) throws Exception;
	
	public Collection obtenerListado(String filtro) throws Exception;
	
	public boolean existe(String nombre) throws Exception;
	
	public boolean existeSeguro(SeguroTree seguro) throws Exception;
	
	public boolean existeObjetoAsegurado(SeguroTree seguro) throws Exception ;
	
	public boolean existeDistinto(IConcepto seguro) throws Exception;
	
	public Collection getGruposSeguroObjetoAsegurado(SeguroTree seguroTree) throws Exception;
	
	public Collection getListadoObjetosAseguradoFijo(SeguroTree seguroTree) throws Exception;
	
	public GrupoSeguro getGrupoSeguro(SeguroTree seguroTree) throws Exception;
	
}
