/*
 * Insured-object concept that adds nothing to Concepto and only forwards each constructor to it;
 * FactoriaConceptos never returns this type.
 */
package agro.scoi.diccionario.bean;

import agro.condicionado.TipoConcepto;

public class ObjetoAsegurado extends Concepto {


    public ObjetoAsegurado() {
    }

    public ObjetoAsegurado(long id) {
        super(id);
    }

    public ObjetoAsegurado(long id, int tipo) {
        super(id, tipo);
    }

    public ObjetoAsegurado(TipoConcepto tipo, String nombre, String descripcion) {
        super(tipo, nombre, descripcion);
    }

}
