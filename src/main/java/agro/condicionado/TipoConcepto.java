package agro.condicionado;

/**
 * Tipo de concepto del diccionario: "1" ubicacion, "2" uso, "3" concepto de negocio, "4" objeto asegurado.
 */
public class TipoConcepto extends CondicionadoBean {
    private static final long serialVersionUID = 1L;

    public TipoConcepto() {
    }

    public TipoConcepto(String id) {
        super(id);
    }
}
