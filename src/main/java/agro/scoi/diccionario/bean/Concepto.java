/*
 * Base bean for dictionary concepts, holding id, type, name, description and user in protected
 * fields that subclasses such as Ubicacion, Uso and ConceptoNegocio share. Callers build a new
 * concept from a type, name and description and leave id at zero. The example and tests read
 * getId() after saving a concept to fetch it back by id and type.
 */
package agro.scoi.diccionario.bean;

import agro.condicionado.TipoConcepto;

/**
 * Base de los conceptos del diccionario: ubicaciones, usos, conceptos de negocio y objetos asegurados.
 */
public class Concepto {

    protected long id;
    protected TipoConcepto tipo;
    protected String nombre;
    protected String descripcion;
    protected String usuario;

    public Concepto() {
    }

    public Concepto(long id) {
        this.id = id;
    }

    /**
     * The numeric type becomes the TipoConcepto id as its decimal string, so 3 gives id "3", the
     * business-concept type.
     */
    public Concepto(long id, int tipo) {
        this.id = id;
        this.tipo = new TipoConcepto(String.valueOf(tipo));
    }

    public Concepto(TipoConcepto tipo, String nombre, String descripcion) {
        this.tipo = tipo;
        this.nombre = nombre;
        this.descripcion = descripcion;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public TipoConcepto getTipo() {
        return tipo;
    }

    public void setTipo(TipoConcepto tipo) {
        this.tipo = tipo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }
}
