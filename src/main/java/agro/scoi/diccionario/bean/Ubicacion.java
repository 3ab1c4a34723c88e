/*
 * Location concept that adds a technical location code, empty by default, and spells it out as a
 * word.
 */
package agro.scoi.diccionario.bean;

import agro.condicionado.TipoConcepto;

public class Ubicacion extends Concepto {
    String ubicacionTecnica = "";

    public Ubicacion() {
    }

    public Ubicacion(long id) {
        super(id);
    }

    public Ubicacion(long id, int tipo) {
        super(id, tipo);
    }

    public Ubicacion(TipoConcepto tipo, String nombre, String descripcion) {
        super(tipo, nombre, descripcion);
    }

    /**
     * Fills the inherited tipo, nombre and descripcion directly, then the location code.
     */
    public Ubicacion(TipoConcepto tipo, String nombre, String descripcion, String ubicacionTecnica) {
        this.tipo = tipo;
        this.nombre = nombre;
        this.descripcion = descripcion;
        this.ubicacionTecnica = ubicacionTecnica;
    }

    public String getUbicacionTecnica() {
        return ubicacionTecnica;
    }

    public void setUbicacionTecnica(String ubicacionTecnica) {
        this.ubicacionTecnica = ubicacionTecnica;
    }

    /**
     * Trims before comparing, so " C " gives "Cabecera" and "D" gives "Detalle"; any other code
     * gives an empty string, and a null code throws NullPointerException.
     */
    public String getUbicacionTecnicaAmpliado() {
        if (ubicacionTecnica.trim().equals("C"))
            return "Cabecera";
        if (ubicacionTecnica.trim().equals("D"))
            return "Detalle";
        return "";
    }

}
