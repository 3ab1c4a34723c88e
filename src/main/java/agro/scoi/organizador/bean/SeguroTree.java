/*
 * Root node of a seguro tree, always created with type 0 through the base constructor and extended
 * with plan, line, sector, insurance group and insured object as ints. Its ubicacion list holds
 * UbicacionTree nodes whose own lists lead to business concepts and usos. Callers cast each
 * element because the lists are raw.
 */
package agro.scoi.organizador.bean;

import java.util.ArrayList;

/**
 * Raiz del arbol de un seguro (o de sus datos fijos): sus ubicaciones y las propiedades de sus conceptos.
 */
public class SeguroTree extends ConceptoTree {

    protected int plan;
    protected int linea;
    protected int sector;
    protected int grupoSeguro;
    protected int objetoAsegurado;
    /**
     * Raw list of UbicacionTree nodes. It is null until set, so iterating a tree built without
     * setUbicacionList throws a NullPointerException.
     */
    protected ArrayList ubicacionList;
    protected ArrayList propieddesConceptosList;

    public SeguroTree() {
    }

    /**
     * Fixes the node type to 0, for example new SeguroTree(0, "Seguro de viñedo", ...) in the
     * example.
     */
    public SeguroTree(int id, String nombre, String descripcion) {
        super(id, nombre, descripcion, 0);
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

    public int getSector() {
        return sector;
    }

    public void setSector(int sector) {
        this.sector = sector;
    }

    public int getGrupoSeguro() {
        return grupoSeguro;
    }

    public void setGrupoSeguro(int grupoSeguro) {
        this.grupoSeguro = grupoSeguro;
    }

    public int getObjetoAsegurado() {
        return objetoAsegurado;
    }

    public void setObjetoAsegurado(int objetoAsegurado) {
        this.objetoAsegurado = objetoAsegurado;
    }

    public ArrayList getUbicacionList() {
        return ubicacionList;
    }

    public void setUbicacionList(ArrayList ubicacionList) {
        this.ubicacionList = ubicacionList;
    }

    public ArrayList getPropieddesConceptosList() {
        return propieddesConceptosList;
    }

    public void setPropieddesConceptosList(ArrayList propieddesConceptosList) {
        this.propieddesConceptosList = propieddesConceptosList;
    }
}
