/*
 * Prepares the ConceptosDiccionarioInformeCCAA report: the base constructor compiles the
 * same-named .jrxml template, then logo and watermark images are added as stream parameters for
 * the fill.
 */
package agro.scoi.organizador.informes;

import java.util.ArrayList;

public class ConceptosDiccionarioInformeCCAA  extends GeneradorInformes {
        public static final String NOMBRE = ConceptosDiccionarioInformeCCAA.class.getName().substring(ConceptosDiccionarioInformeCCAA.class.getName().lastIndexOf(".") + 1);

        public ConceptosDiccionarioInformeCCAA() throws Exception {
            super(NOMBRE);
            params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
            params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
        }

        /**
         * With a list, each element becomes one report row, and its getters supply the field
         * values through FuenteDatos.
         */
        public ConceptosDiccionarioInformeCCAA(ArrayList listado) throws Exception {
            super(NOMBRE, listado);
            params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
            params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
        }

}
