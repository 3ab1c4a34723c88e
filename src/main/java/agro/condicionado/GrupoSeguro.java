package agro.condicionado;

/**
 * Grupo de seguro de los objetos asegurados.
 */
public class GrupoSeguro extends CondicionadoBean {
    private static final long serialVersionUID = 1L;
}
