/*
 * Recipient link of a concept: a CondicionadoBean that adds the linked concept's id and its type
 * as a plain int, used singly or in lists by ConceptoNegocio and Uso.
 */
package agro.scoi.diccionario.bean;

import agro.condicionado.CondicionadoBean;

public class DestinatarioConcepto extends CondicionadoBean {
    private static final long serialVersionUID = 2785973982270776021L;

    private long idConcepto;
    private int tipoConcepto;

    public DestinatarioConcepto() {
    }

    public long getIdConcepto() {
        return idConcepto;
    }

    public void setIdConcepto(long idConcepto) {
        this.idConcepto = idConcepto;
    }

    public int getTipoConcepto() {
        return tipoConcepto;
    }

    public void setTipoConcepto(int tipoConcepto) {
        this.tipoConcepto = tipoConcepto;
    }

}
