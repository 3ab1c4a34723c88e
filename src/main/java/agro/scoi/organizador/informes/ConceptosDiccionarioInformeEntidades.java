/*
 * Builds the ConceptosDiccionarioInformeEntidades report from its same-named template, with logo
 * and watermark streams as parameters. Fill data comes from a database query or from a supplied
 * list.
 */
package agro.scoi.organizador.informes;

import java.util.ArrayList;

public class ConceptosDiccionarioInformeEntidades extends
        GeneradorInformes {
    public static final String NOMBRE = ConceptosDiccionarioInformeEntidades.class.getName().substring(ConceptosDiccionarioInformeEntidades.class.getName().lastIndexOf(".") + 1);

    public ConceptosDiccionarioInformeEntidades() throws Exception {
        super(NOMBRE);
        // These streams are added after the template is compiled, which works because params is
        // not used until fillReport passes it to the filler.
        params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
        params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
    }

    public ConceptosDiccionarioInformeEntidades(ArrayList listado) throws Exception {
        super(NOMBRE, listado);
        params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
        params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
    }
}
