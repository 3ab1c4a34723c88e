/*
 * Plain row of the organiser listing: one seguro's id with its plan, line, name and description.
 * Every field is set and read through getters and setters with no checks. The numeric fields stay
 * 0 and the strings stay null until a setter is called, so a caller must fill every field it
 * shows.
 */
package agro.scoi.organizador.bean;

/**
 * Fila del listado del organizador: un seguro con su plan y su linea.
 */
public class OrganizadorBean {
    private int idSeguro;
    private int plan;
    private int linea;
    private String nombre;
    private String descripcion;

    public int getIdSeguro() {
        return idSeguro;
    }

    public void setIdSeguro(int idSeguro) {
        this.idSeguro = idSeguro;
    }

    public int getPlan() {
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }

    public int getLinea() {
        return linea;
    }

    public void setLinea(int linea) {
        this.linea = linea;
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
}
