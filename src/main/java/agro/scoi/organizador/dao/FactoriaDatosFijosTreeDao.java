/*
 * Hands out the DAOs through a lazily created singleton: obtenerConceptoDao returns the
 * SeguroDatosFijosTreeDao instance and obtenerSeguroDao returns the SeguroTreeDao instance.
 */
package agro.scoi.organizador.dao;

public class FactoriaDatosFijosTreeDao {
	private static FactoriaDatosFijosTreeDao INSTANCE = null;

	private FactoriaDatosFijosTreeDao(){

	}
	private static synchronized void createInstance() {
		if (INSTANCE == null) { 
			INSTANCE = new FactoriaDatosFijosTreeDao();
		}			
	}
	
	/**
	 * The null check runs outside the lock, and createInstance repeats it inside the synchronized
	 * method, so only one instance is ever built.
	 */
	public static FactoriaDatosFijosTreeDao getInstance() {
		if (INSTANCE == null) {
			createInstance();
		}
		return INSTANCE;
	}
	
	
	public IConceptoDao obtenerConceptoDao(){
		return SeguroDatosFijosTreeDao.getInstance();
	}
	
	public IConceptoDao obtenerSeguroDao(){
		return SeguroTreeDao.getInstance();
	}
}
