/*
 * Use concept that extends Concepto with a selection flag and the same recipient trio as
 * ConceptoNegocio: a list of links, one chosen link and its text form.
 */
package agro.scoi.diccionario.bean;

import agro.condicionado.TipoConcepto;

import java.util.ArrayList;

public class Uso extends Concepto {

    /**
     * Selection flag, false until setSelected is called.
     */
    private boolean selected;


    /**
     * List, single link and text are stored separately; setting one never updates the others.
     */
    private ArrayList<DestinatarioConcepto> destinatarioConcepto;
    private DestinatarioConcepto destinatario;
    private String destinatarioString;


    public Uso() {
    }

    /**
     * Takes id then an int type and passes both on to Concepto.
     */
    public Uso(long id, int tipo) {
        super(id, tipo);
    }

    public Uso(long id) {
        super(id);
    }

    public Uso(TipoConcepto tipo, String nombre, String descripcion) {
        super(tipo, nombre, descripcion);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<DestinatarioConcepto> getDestinatarioConcepto() {
        return destinatarioConcepto;
    }

    public void setDestinatarioConcepto(ArrayList<DestinatarioConcepto> destConcepto) {
        this.destinatarioConcepto = destConcepto;
    }

    public String getDestinatarioString() {
        return destinatarioString;
    }

    public void setDestinatarioString(String destinatarioString) {
        this.destinatarioString = destinatarioString;
    }

    public DestinatarioConcepto getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(DestinatarioConcepto destinatario) {
        this.destinatario = destinatario;
    }

}
