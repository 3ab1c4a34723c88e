/*
 * Prepares the UsosYConceptosInforme report from its same-named template with logo and watermark
 * streams, and passes the constructor's lineaPlan to the template as the idSeguro parameter.
 */
package agro.scoi.organizador.informes;

public class UsosYConceptosInforme extends GeneradorInformes {

    public static final String NOMBRE = UsosYConceptosInforme.class.getName().substring(UsosYConceptosInforme.class.getName().lastIndexOf(".") + 1);

    public UsosYConceptosInforme(String lineaPlan) throws Exception {
        super(NOMBRE);
        params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
        params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
        params.put("idSeguro", lineaPlan);
    }
}
