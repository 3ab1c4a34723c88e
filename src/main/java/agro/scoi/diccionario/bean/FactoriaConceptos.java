/*
 * Shared factory turning a TipoConcepto into a new empty Concepto subclass.
 */
package agro.scoi.diccionario.bean;

import agro.condicionado.TipoConcepto;

public class FactoriaConceptos {

    private static FactoriaConceptos INSTANCE = null;

    private FactoriaConceptos() {
    }

    private synchronized static void createInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FactoriaConceptos();
        }
    }

    /**
     * The unlocked null check skips the lock once the instance exists; createInstance checks again
     * under the lock.
     */
    public static FactoriaConceptos getInstance() {
        if (INSTANCE == null) {
            createInstance();
        }
        return INSTANCE;
    }


    /**
     * Id "3" gives ConceptoNegocio, "1" Ubicacion, "2" Uso; any other id returns null.
     */
    public Concepto obtenerConcepto(TipoConcepto t) {
        if (t.getId().equals("3"))
            return new ConceptoNegocio();
        if (t.getId().equals("1"))
            return new Ubicacion();
        if (t.getId().equals("2"))
            return new Uso();
        return null;
    }


}
