/*
 * Prepares the UbicacionesDiccionarioInforme report from the template of that name beside the
 * class, registering logo and watermark image streams. It fills through the database connection
 * path.
 */
package agro.scoi.organizador.informes;

public class UbicacionesDiccionarioInforme extends GeneradorInformes {

    public static final String NOMBRE = UbicacionesDiccionarioInforme.class.getName().substring(UbicacionesDiccionarioInforme.class.getName().lastIndexOf(".") + 1);

    public UbicacionesDiccionarioInforme() throws Exception {
        super(NOMBRE);
        params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
        params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
    }
}
