/*
 * Prepares the ConceptosDiccionarioInformeTecnico report from its same-named template, with logo
 * and watermark streams as parameters. It has no list constructor, so it fills through a database
 * connection unless setFuenteDatos supplies rows.
 */
package agro.scoi.organizador.informes;

public class ConceptosDiccionarioInformeTecnico extends GeneradorInformes {
    public static final String NOMBRE = ConceptosDiccionarioInformeTecnico.class.getName().substring(ConceptosDiccionarioInformeTecnico.class.getName().lastIndexOf(".") + 1);

    public ConceptosDiccionarioInformeTecnico() throws Exception{
        super(NOMBRE);
        params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
        params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
    }
}
