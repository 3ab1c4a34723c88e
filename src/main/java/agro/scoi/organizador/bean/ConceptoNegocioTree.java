/*
 * Tree node for a business concept, with tipo fixed to 2, built on the same ConceptoTree base as
 * the location and use nodes. It holds data-format fields (naturaleza, longitud, decimales),
 * placement fields (insurance, location, order) and three flags. Each flag is stored twice, as an
 * "S"/"N" string and as a boolean, and the setters on either side keep the two forms in step. The
 * deducible state is not held locally but fetched from DiccionarioService each time it is read.
 */
package agro.scoi.organizador.bean;

import agro.condicionado.TipoConcepto;
import agro.scoi.diccionario.bean.Concepto;
import agro.scoi.diccionario.bean.ConceptoNegocio;
import agro.scoi.diccionario.service.DiccionarioService;

import java.util.ArrayList;

public class ConceptoNegocioTree extends ConceptoTree {
  public static final String NATURALEZA_COLUMN = "naturaleza"; 
  public static final String LONGITUD_COLUMN = "longitud"; 
  public static final String DECIMALES_COLUMN = "decimales"; 
  
  protected String naturaleza; // Alfanumérico, numérico, fecha
  protected int longitud; 
  protected int decimales;
  protected int idSeguro;
  protected int idUbicacion;
  protected int orden;
  protected ArrayList usoList; 
  /**
   * String forms of the flags, where "S" means set; they start empty, which matches the false
   * default of their boolean twins.
   */
  protected String variable = "";
  protected String opcional = "";
  protected String multiple = "";
  protected String formulacion = "";
  protected String nombreUbicacion = "";  
  /**
   * Boolean twins of variable, opcional and multiple; write through either setter so the two forms
   * stay consistent.
   */
  private boolean variableBol = false;
  private boolean opcionalBol = false;
  private boolean multipleBol = false;
  private boolean deducible = false;  
  /**
   * Label shown in the tree, served through the overridden base accessors; it stays null when the
   * field-by-field constructor is used.
   */
  private String nombreArbol;
	private boolean seleccionado = false;
  public boolean isSeleccionado() {
		return seleccionado;
	}

	public void setSeleccionado(boolean seleccionado) {
		this.seleccionado = seleccionado;
	}

	/**
	 * Unlike the other two constructors, this one leaves icono unset.
	 */
	public ConceptoNegocioTree() {
    this.tipo = 2;
  }
  
  public ConceptoNegocioTree(int id, String nombre, String descripcion, String naturaleza, int longitud, int decimales) {
    super(id, nombre, descripcion,2); 
    this.naturaleza = naturaleza;
    this.longitud = longitud;
    this.decimales = decimales;
  	icono = "tree_document.gif";	               
	  
  }  


  /**
   * Builds the node from a dictionary concept with its id cast to int. When the concept is a
   * ConceptoNegocio whose getMultiple() is exactly "S" (a case-sensitive check), the label gets "
   * **" appended, so "Superficie" becomes "Superficie **". The multiple and multipleBol fields
   * themselves are not copied from the concept.
   */
  public ConceptoNegocioTree(Concepto c) {
  	super((int)c.getId(), c.getNombre(), c.getDescripcion(),2); 
    if(c instanceof ConceptoNegocio && "S".equals(((ConceptoNegocio) c).getMultiple())) {
    	this.setNombreArbol(this.getNombre()+" **");
    }else {
    	this.setNombreArbol(this.getNombre());
    }
    this.icono = "tree_document.gif";	                  
    
  } 
  
  
  
  public int getIdSeguro() {
    return idSeguro;
  }
  public void setIdSeguro(int idSeguro) {
    this.idSeguro = idSeguro;
  }
  
  public int getIdUbicacion() {
    return idUbicacion;
  }
  
  public void setIdUbicacion(int idUbicacion) {
    this.idUbicacion = idUbicacion;
  }
  
  public int getOrden() {
    return orden;
  }
  
  public void setOrden(int orden) {
    this.orden = orden;
  } 
  
  /**
   * Reads and writes the id field inherited from ConceptoTree.
   */
  @Override
  public int getId() {
    return id;
  }
  @Override
  public void setId(int id) {
    this.id = id;
  }
  public String getNaturaleza() {
    return naturaleza;
  }
  public void setNaturaleza(String naturaleza) {
    this.naturaleza = naturaleza;
  }
  public int getLongitud() {
    return longitud;
  }
  public void setLongitud(int longitud) {
    this.longitud = longitud;
  }
  public int getDecimales() {
    return decimales;
  }
  public void setDecimales(int decimales) {
    this.decimales = decimales;
  }

  public ArrayList getUsoList() {
    return usoList;
  }
  public void setUsoList(ArrayList usoList) {
    this.usoList = usoList;
  }
  /**
   * Returns the formula without surrounding whitespace; a null passed to setFormulacion makes this
   * throw NullPointerException.
   */
  public String getFormulacion() {
    return formulacion.trim();
  }
  
  public void setFormulacion(String formulacion) {
    this.formulacion = formulacion;
  }

  public String getOpcional() {
    return opcional;
  }

  /**
   * Any value other than "S" in either case, including the empty string, clears opcionalBol; null
   * throws NullPointerException because equalsIgnoreCase is called on the argument.
   */
  public void setOpcional(String opcional) {
    this.opcional = opcional;
    if (opcional.equalsIgnoreCase("S")) {
      this.opcionalBol = true; 
    } else { 
      this.opcionalBol = false;
    }
  }

  public String getVariable() {
    return variable;
  }

  /**
   * Same rule as setOpcional: "s" or "S" sets variableBol, anything else clears it, and null
   * throws.
   */
  public void setVariable(String variable) {
    this.variable = variable;
    if (variable.equalsIgnoreCase("S")) {
      this.variableBol = true; 
    } else {
      this.variableBol = false;
    }
  }

  /**
   * @return the opcionalBol
   */
  public boolean isOpcionalBol() {
    return opcionalBol;
  }

  /**
   * @param opcionalBol the opcionalBol to set
   */
  public void setOpcionalBol(boolean opcionalBol) {
    // Writes back "S" or "N", so an empty opcional becomes "N" once this is called.
    this.opcionalBol = opcionalBol;
    if (opcionalBol) {
      this.opcional = "S";
    } else {
      this.opcional = "N";
    }
  }

  /**
   * @return the variableBol
   */
  public boolean isVariableBol() {
    return variableBol;
  }
  
  /**
   * @param deducible the deducible to set
   */
  public void setDeducible(boolean deducible) {
    this.deducible = deducible;
  }

  /**
   * @return the deducible
   */
  public boolean isDeducible() {
    // The result comes from the service on every call rather than from the deducible field: it
    // asks DiccionarioService, with concept type "3", whether this node's id has deducible
    // properties. Any exception is printed and the method returns false.
    boolean deducible = false;
    try {
      deducible = DiccionarioService.getInstance().obtenerDeduciblePropiedadesConcepto(this.id, new TipoConcepto("3"));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return deducible;
  }

  /**
   * @param variableBol the variableBol to set
   */
  public void setVariableBol(boolean variableBol) {
    // Mirror of setOpcionalBol for the variable flag: true writes "S", false writes "N".
    this.variableBol = variableBol;
    if (variableBol) {
      this.variable = "S";
    } else {
      this.variable = "N";
    }
  }  

  
  /**
   * @return the multipleBol
   */
  public boolean isMultipleBol() {
    return multipleBol;
  }
  
  /**
   * @param multipleBol the multipleBol to set
   */
  public void setMultipleBol(boolean multipleBol) {
    // Mirror of setOpcionalBol for the multiple flag.
    this.multipleBol = multipleBol;
    if (multipleBol) {
      this.multiple = "S";
    } else {
      this.multiple = "N";
    }
  }    

  public String getMultiple() {
    return multiple;
  }

  /**
   * The comparison here ignores case, so "s" sets multipleBol, while the Concepto constructor's "
   * **" label check accepts only upper-case "S".
   */
  public void setMultiple(String multiple) {
    this.multiple = multiple;
    if (multiple.equalsIgnoreCase("S")) {
      this.multipleBol = true; 
    } else {
      this.multipleBol = false;
    }
  }

  public String getNombreUbicacion() {
    return nombreUbicacion;
  }
  
  public void setNombreUbicacion(String nombreUbicacion) {
    this.nombreUbicacion = nombreUbicacion;
  }

	@Override
  public String getNombreArbol() {
		return nombreArbol;
	}
  
  @Override
  public void setNombreArbol(String nombreArbol) {
  	this.nombreArbol = nombreArbol;
  }

  
}
