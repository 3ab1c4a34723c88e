/*
 * Prepares the EsquemaConceptosInformeTecnico report from its same-named template next to the
 * class, with logo and watermark image streams. Filling uses the database connection path.
 */
package agro.scoi.organizador.informes;

public class EsquemaConceptosInformeTecnico extends GeneradorInformes {
    public static final String NOMBRE = EsquemaConceptosInformeTecnico.class.getName().substring(EsquemaConceptosInformeTecnico.class.getName().lastIndexOf(".") + 1);

    public EsquemaConceptosInformeTecnico() throws Exception{
        super(NOMBRE);
        params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
        params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
    }
}
