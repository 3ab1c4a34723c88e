/*
 * Prepares the UsosYConceptosTodosInforme report from the template of that name beside the class,
 * with logo and watermark image streams. It takes no idSeguro value and fills through a database
 * connection.
 */
package agro.scoi.organizador.informes;

public class UsosYConceptosTodosInforme extends GeneradorInformes {

    public static final String NOMBRE = UsosYConceptosTodosInforme.class.getName().substring(UsosYConceptosTodosInforme.class.getName().lastIndexOf(".") + 1);

    public UsosYConceptosTodosInforme() throws Exception {
        super(NOMBRE);
        params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
        params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
    }

}
