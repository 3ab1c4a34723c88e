/*
 * A lazily created singleton factory whose two accessors both return the SeguroTreeDao instance,
 * while FactoriaDatosFijosTreeDao returns the fixed-data DAO for concepts.
 */
package agro.scoi.organizador.dao;

public class FactoriaTreeDao {
	private static FactoriaTreeDao INSTANCE = null;

	private FactoriaTreeDao(){

	}
	private static synchronized void createInstance() {
		if (INSTANCE == null) { 
			INSTANCE = new FactoriaTreeDao();
		}			
	}
	
	public static FactoriaTreeDao getInstance() {
		if (INSTANCE == null) {
			createInstance();
		}
		return INSTANCE;
	}
	
	
	public IConceptoDao obtenerConceptoDao(){
		return SeguroTreeDao.getInstance();
	}
	
	public IConceptoDao obtenerSeguroDao(){
		return SeguroTreeDao.getInstance();
	}
}
