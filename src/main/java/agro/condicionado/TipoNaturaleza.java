package agro.condicionado;

/**
 * Naturaleza del valor de un concepto de negocio (alfanumerico, numerico, fecha).
 */
public class TipoNaturaleza extends CondicionadoBean {
    private static final long serialVersionUID = 1L;
}
