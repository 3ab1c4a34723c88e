/*
 * A lazily created singleton that reads uses together with their concepts through the shared
 * SCOIDao SQL map, either for every line or for a single line.
 */
package agro.scoi.organizador.dao;

import agro.scoi.dao.SCOIDao;
import agro.scoi.organizador.bean.UsoConcepto;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.List;

public class OrganizadorDao {
	private static OrganizadorDao INSTANCE = null;

	private OrganizadorDao(){

	}
	private static synchronized void createInstance() {
		if (INSTANCE == null) { 
			INSTANCE = new OrganizadorDao();
		}			
	}
	
	public static OrganizadorDao getInstance() {
		if (INSTANCE == null) {
			createInstance();
		}
		return INSTANCE;
	}
	
	public List<UsoConcepto> obtenerListadoUsosConceptos(String linea) throws Exception{
		List<UsoConcepto> listado = null;	
		try {
			// A null, empty or "-1" line reads the unfiltered list. Any other value is parsed as
			// an integer, so "7" filters by 7, and a non-numeric value throws
			// NumberFormatException. Every failure, SQL or not, is printed and rethrown as
			// RemoteException.
			if (linea == null || linea.equalsIgnoreCase("") || linea.equalsIgnoreCase("-1")){
				listado = (List<UsoConcepto>) SCOIDao.getSqlMap().queryForList("getListadoTodosUsosYConceptos");
			}else{
				listado = (List<UsoConcepto>) SCOIDao.getSqlMap().queryForList("getListadoUsosYConceptos",Integer.parseInt(linea));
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

}
