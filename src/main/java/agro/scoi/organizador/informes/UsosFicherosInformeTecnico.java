/*
 * Prepares the UsosFicherosInformeTecnico report from its same-named template next to the class,
 * with logo and watermark image streams. It fills through a database connection.
 */
package agro.scoi.organizador.informes;

public class UsosFicherosInformeTecnico extends GeneradorInformes {
    public static final String NOMBRE = UsosFicherosInformeTecnico.class.getName().substring(UsosFicherosInformeTecnico.class.getName().lastIndexOf(".") + 1);

    public UsosFicherosInformeTecnico() throws Exception{
        super(NOMBRE);
        params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
        params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
    }

}
