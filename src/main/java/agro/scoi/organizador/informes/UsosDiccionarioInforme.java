/*
 * Prepares the UsosDiccionarioInforme report from its same-named .jrxml, adding logo and watermark
 * image streams as parameters. Filling runs the template's query on a database connection.
 */
package agro.scoi.organizador.informes;

public class UsosDiccionarioInforme extends GeneradorInformes {

    public static final String NOMBRE = UsosDiccionarioInforme.class.getName().substring(UsosDiccionarioInforme.class.getName().lastIndexOf(".") + 1);

    
    public UsosDiccionarioInforme() throws Exception {
        super(NOMBRE);
        params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
        params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
    }
}
