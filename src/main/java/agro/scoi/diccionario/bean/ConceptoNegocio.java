/*
 * Business concept of the dictionary: extends Concepto with value format (length and decimals),
 * nature, flags held as strings, a technical approval date, an Acceso telling how the value is
 * read, XML tag, alias and recipient data. Apart from the constructors passed on to Concepto, its
 * members only store and return values, except getNaturalezaString, which reads the nature's
 * description.
 */
package agro.scoi.diccionario.bean;

import agro.condicionado.TipoConcepto;
import agro.condicionado.TipoNaturaleza;

import java.util.ArrayList;
import java.util.Date;

public class ConceptoNegocio extends Concepto {


    private TipoNaturaleza naturaleza;

    /**
     * Length and number of decimals of the value; both start at 0 until set.
     */
    private int longitud = 0;
    private int decimales = 0;
    /**
     * Visibility flag for the entity, held as a string that starts as "N"; the next three flags
     * start empty, not null.
     */
    private String visibleEntidad = "N";
    private String deducible = "";
    private String multiple = "";
    private String  dependeRiesgo = "";
    private Date vistoBuenoTecnico;

    /**
     * Describes where and how the concept's value is read; stays null until setAcceso is called.
     */
    private  Acceso acceso;

    /**
     * All recipient links of the concept, while destinatario holds one chosen link and
     * destinatarioString a text form; the three are set independently and are not kept in step
     * here.
     */
    private ArrayList<DestinatarioConcepto> destinatarioConcepto;

    private String etiquetaXML;
    private String alias;
    /**
     * Selection flag, false until set.
     */
    private boolean conceptoSelected;
    private DestinatarioConcepto destinatario;
    private String destinatarioString;


    public boolean isConceptoSelected() {
        return conceptoSelected;
    }

    /**
     * These overrides return the fields inherited from Concepto directly, with no extra logic.
     */
    @Override
    public String getNombre() {
        return nombre;
    }

    @Override
    public String getDescripcion() {
        return descripcion;
    }

    @Override
    public long getId() {
        return id;
    }



    public void setConceptoSelected(boolean conceptoSelected) {
        this.conceptoSelected = conceptoSelected;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getDependeRiesgo() {
        return dependeRiesgo;
    }

    public void setDependeRiesgo(String dependeRiesgo) {
        this.dependeRiesgo = dependeRiesgo;
    }

    public String getDeducible() {
        return deducible;
    }

    public void setDeducible(String deducible) {
        this.deducible = deducible;
    }

    public ConceptoNegocio() {
    }

    public ConceptoNegocio(long id) {
        super(id);
    }

    /**
     * tipo is passed through to Concepto as a plain int, unlike the TipoConcepto taken by the
     * three-argument constructor.
     */
    public ConceptoNegocio(long id, int tipo) {
        super(id, tipo);
    }

    public ConceptoNegocio(TipoConcepto tipo, String nombre, String descripcion) {
        super(tipo, nombre, descripcion);
    }



    public int getDecimales() {
        return decimales;
    }

    public void setDecimales(int decimales) {
        this.decimales = decimales;
    }

    public int getLongitud() {
        return longitud;
    }

    public void setLongitud(int longitud) {
        this.longitud = longitud;
    }



    public TipoNaturaleza getNaturaleza() {
        return naturaleza;
    }

    public void setNaturaleza(TipoNaturaleza naturaleza) {
        this.naturaleza = naturaleza;
    }

    public String getVisibleEntidad() {
        return visibleEntidad;
    }

    public void setVisibleEntidad(String visibleEntidad) {
        this.visibleEntidad = visibleEntidad;
    }

    public Acceso getAcceso() {
        return acceso;
    }

    public void setAcceso(Acceso acceso) {
        this.acceso = acceso;
    }

    public void setDestinatarioConcepto(ArrayList<DestinatarioConcepto> destConcepto) {
        this.destinatarioConcepto = destConcepto;
    }


    public ArrayList<DestinatarioConcepto> getDestinatarioConcepto() {
        return destinatarioConcepto;
    }

    public Date getVistoBuenoTecnico() {
        return vistoBuenoTecnico;
    }

    public void setVistoBuenoTecnico(Date vistoBuenoTecnico) {
        this.vistoBuenoTecnico = vistoBuenoTecnico;
    }

    public String getEtiquetaXML() {
        return etiquetaXML;
    }

    public void setEtiquetaXML(String etiquetaXML) {
        this.etiquetaXML = etiquetaXML;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public DestinatarioConcepto getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(DestinatarioConcepto destinatario) {
        this.destinatario = destinatario;
    }

    public String getDestinatarioString() {
        return destinatarioString;
    }


    /**
     * Needs naturaleza set beforehand: while it is null this call throws NullPointerException.
     */
    public String getNaturalezaString() {
        return naturaleza.getDescriptivo();
    }

    public void setDestinatarioString(String destinatarioString) {
        this.destinatarioString = destinatarioString;
    }

}
