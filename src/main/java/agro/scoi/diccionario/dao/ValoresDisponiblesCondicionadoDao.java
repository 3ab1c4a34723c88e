/*
 * Builds, for one ConceptoNegocio, a map of its available values keyed by value id and kept in
 * query order. Concepts 107 and 132 use dedicated queries driven by a PlanLinea built from
 * parametros. Every other concept queries by the fichero name from its Acceso. Uses the same lazy
 * singleton pattern as UsoDao.
 */
package agro.scoi.diccionario.dao;

import agro.condicionado.PlanLinea;
import agro.depuracion.Depuracion;
import agro.scoi.dao.SCOIDao;
import agro.scoi.diccionario.bean.ConceptoNegocio;
import agro.scoi.diccionario.bean.ValorDisponibleCondicionado;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ValoresDisponiblesCondicionadoDao {

	private static ValoresDisponiblesCondicionadoDao INSTANCE = null;
	
	private ValoresDisponiblesCondicionadoDao(){}
	
	private synchronized static void createInstance() {
		if (INSTANCE == null)
			INSTANCE = new ValoresDisponiblesCondicionadoDao();
	}
	
	public static ValoresDisponiblesCondicionadoDao getInstance() {
		if (INSTANCE == null)
			 ValoresDisponiblesCondicionadoDao.createInstance();
		return INSTANCE;
	} 
	
	
	/**
	 * When parametros is non-empty, it must hold the plan at index 0 and the linea at index 1 as
	 * integer strings. Any failure, such as a bad number, a single element or a missing Acceso, is
	 * reported through Depuracion and swallowed. Callers then get the map as filled so far, often
	 * empty, instead of an exception.
	 */
	public LinkedHashMap<String,ValorDisponibleCondicionado> obtenerValoresDisponibles(ArrayList<String> parametros, ConceptoNegocio concepto) throws Exception {
		LinkedHashMap<String,ValorDisponibleCondicionado> valores = new LinkedHashMap<String,ValorDisponibleCondicionado>();
		List<ValorDisponibleCondicionado> listado = null;
		try {
		// This is read before the id check, so concepts 107 and 132 also need an Acceso with a
		// fichero.
		String fichero = concepto.getAcceso().getFichero().trim();		
		PlanLinea planLinea = new PlanLinea();
		// With null or empty parametros, the PlanLinea keeps its plan and linea exactly as
		// constructed.
		if (parametros!=null && parametros.size()>0)
		{
			planLinea.setPlan(Integer.parseInt(parametros.get(0)));
			planLinea.setLinea(Integer.parseInt(parametros.get(1)));
		}
		if (concepto.getId()==107 ) //IGP
			listado = (List<ValorDisponibleCondicionado>) SCOIDao.getSqlMap().queryForList("obtenerDenominacionOrigenIGP",planLinea);
		else if (concepto.getId()==132 ) //Subvenciónes adicionales
			listado = (List<ValorDisponibleCondicionado>) SCOIDao.getSqlMap().queryForList("obtenerSubvencionesAdicionalesNivelParcela",planLinea);	
		else	
			listado = (List<ValorDisponibleCondicionado>) SCOIDao.getSqlMap().queryForList("obtenerValoresDisponiblesCondicionado",fichero);
		for (int i=0;i<listado.size();i++) 
		{					
			// LinkedHashMap keeps the rows in query order. A repeated id overwrites the earlier
			// value but keeps its first position.
			valores.put(listado.get(i).getId(),listado.get(i));
		}
		}catch (Exception e) {
			Depuracion.informarExcepcion(e, "Error en agro.scoi.diccionario.dao.obtenerValoresDisponibles() concepto: " + concepto.getId() + "-" + concepto.getAlias() + " " + concepto.getDescripcion());
			e.printStackTrace();
		}
		return valores;
	}

}
