package agro.scoi.diccionario.bean;

/**
 * Asociacion de un concepto a un esquema.
 */
public class EsquemaConcepto extends Esquema {

    private long idConcepto;

    public long getIdConcepto() {
        return idConcepto;
    }

    public void setIdConcepto(long idConcepto) {
        this.idConcepto = idConcepto;
    }
}
