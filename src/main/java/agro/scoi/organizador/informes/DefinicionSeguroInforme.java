/*
 * Prepares the DefinicionSeguroInforme report from its same-named template and registers five
 * image streams as parameters: the ubicacion, uso and negocioNoUso icons besides the logo and the
 * watermark.
 */
package agro.scoi.organizador.informes;

public class DefinicionSeguroInforme extends GeneradorInformes {

    public static final String NOMBRE = DefinicionSeguroInforme.class.getName().substring(DefinicionSeguroInforme.class.getName().lastIndexOf(".") + 1);

    public DefinicionSeguroInforme() throws Exception {
        super(NOMBRE);
        // Each key must match a parameter name declared in the template for the image to be used.
        params.put("imagenUbicacion", getClass().getResourceAsStream("resources/ubicacion.gif"));
        params.put("imagenUso", getClass().getResourceAsStream("resources/uso.gif"));
        params.put("imagenNegocio", getClass().getResourceAsStream("resources/negocioNoUso.gif"));
        params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
        params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
    }
    
}
