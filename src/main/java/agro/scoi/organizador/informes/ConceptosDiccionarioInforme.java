/*
 * Sets up the report compiled from ConceptosDiccionarioInforme.jrxml beside this class, with logo
 * and watermark image streams as parameters. The template then fills from a database connection,
 * or from the rows of a given list.
 */
package agro.scoi.organizador.informes;

import java.util.ArrayList;

public class ConceptosDiccionarioInforme extends GeneradorInformes {
    /**
     * The class name after the last dot, which is also the template's resource name.
     */
    public static final String NOMBRE = ConceptosDiccionarioInforme.class.getName().substring(ConceptosDiccionarioInforme.class.getName().lastIndexOf(".") + 1);

    public ConceptosDiccionarioInforme() throws Exception {
        super(NOMBRE);
        params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
        params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
    }

    public ConceptosDiccionarioInforme(ArrayList listado) throws Exception {
        super(NOMBRE, listado);
        params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
        params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
    }
}
