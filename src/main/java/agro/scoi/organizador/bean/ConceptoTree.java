/*
 * Base node of the organiser tree, carrying id, name, description, numeric type, icon, tree id and
 * display name. Subclasses such as SeguroTree pass their own type through the four-argument
 * constructor. tipo and icono have only getters, so only that constructor or a subclass writing
 * the protected fields can set them.
 */
package agro.scoi.organizador.bean;

import agro.scoi.organizador.service.IConcepto;

/**
 * Nodo del arbol del organizador: seguro, ubicacion, concepto de negocio o uso.
 */
public class ConceptoTree implements IConcepto {

    protected int id;
    protected String nombre;
    protected String descripcion;
    protected int tipo;
    protected String icono;
    protected String idTree;
    /**
     * Display text of the node. The example prints it for every level of the seguro tree it reads
     * back.
     */
    private String nombreArbol;

    public ConceptoTree() {
    }

    public ConceptoTree(int id, String nombre, String descripcion, int tipo) {
        this.id = id;
        this.nombre = nombre;
        this.descripcion = descripcion;
        this.tipo = tipo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getTipo() {
        return tipo;
    }

    public String getIcono() {
        return icono;
    }

    public String getIdTree() {
        return idTree;
    }

    public void setIdTree(String idTree) {
        this.idTree = idTree;
    }

    public String getNombreArbol() {
        return nombreArbol;
    }

    public void setNombreArbol(String nombreArbol) {
        this.nombreArbol = nombreArbol;
    }
}
