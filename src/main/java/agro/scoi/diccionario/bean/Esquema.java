/*
 * Schema description held as namespace, numeric id, document code and name; the fields are
 * protected so subclasses can reach them, and the class only stores and returns them.
 */
package agro.scoi.diccionario.bean;

public class Esquema {
    protected String namespace;
    protected int id;
    protected String codigoDocumento;
    protected String nombre;

    public Esquema() {
    }

    /**
     * Sets only the id; the three string fields stay null.
     */
    public Esquema(int id) {
        this.id =id;
    }

    /**
     * codDocumento fills codigoDocumento and nombreEsquema fills nombre, in that argument order.
     */
    public Esquema(String namespace, int id, String codDocumento, String nombreEsquema) {

        this.namespace = namespace;
        this.id = id;
        this.codigoDocumento = codDocumento;
        this.nombre = nombreEsquema;

    }

    public String getCodigoDocumento() {
        return codigoDocumento;
    }

    public void setCodigoDocumento(String codDocumento) {
        this.codigoDocumento = codDocumento;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombreEsquema) {
        this.nombre = nombreEsquema;
    }
}
