/*
 * Prepares the ConceptosEsquemaInformeTecnico report from the .jrxml of that name next to the
 * class and registers logo and watermark image streams. Filling takes the database connection
 * path.
 */
package agro.scoi.organizador.informes;

public class ConceptosEsquemaInformeTecnico extends GeneradorInformes {
    public static final String NOMBRE = ConceptosEsquemaInformeTecnico.class.getName().substring(ConceptosEsquemaInformeTecnico.class.getName().lastIndexOf(".") + 1);

    public ConceptosEsquemaInformeTecnico() throws Exception{
        super(NOMBRE);
        params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
        params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
    }
}
