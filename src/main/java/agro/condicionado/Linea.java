package agro.condicionado;

/**
 * Linea de seguro de los objetos asegurados.
 */
public class Linea extends CondicionadoBean {
    private static final long serialVersionUID = 1L;
}
