/*
 * Serializable catalogue entry holding an identifier and a descriptive text as plain strings. The
 * group, line, concept type and naturaleza types extend it and add only their own serial version,
 * so every catalogue shares the same id/descriptivo pair.
 */
package agro.condicionado;

import java.io.Serializable;

/**
 * Elemento de un catalogo del condicionado: identificador y texto descriptivo.
 */
public class CondicionadoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String descriptivo;

    public CondicionadoBean() {
    }

    public CondicionadoBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescriptivo() {
        return descriptivo;
    }

    public void setDescriptivo(String descriptivo) {
        this.descriptivo = descriptivo;
    }
}
