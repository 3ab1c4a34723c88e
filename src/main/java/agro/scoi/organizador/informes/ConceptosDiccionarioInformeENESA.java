/*
 * Prepares the ConceptosDiccionarioInformeENESA report over the template of that name, adding logo
 * and watermark image streams to the shared parameter map before any fill.
 */
package agro.scoi.organizador.informes;

import java.util.ArrayList;

public class ConceptosDiccionarioInformeENESA extends GeneradorInformes {
        /**
         * Taking the text after the last dot turns the qualified name into
         * ConceptosDiccionarioInformeENESA, which is also the resource name looked up.
         */
        public static final String NOMBRE = ConceptosDiccionarioInformeENESA.class.getName().substring(ConceptosDiccionarioInformeENESA.class.getName().lastIndexOf(".") + 1);

        public ConceptosDiccionarioInformeENESA() throws Exception {
            super(NOMBRE);
            params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
            params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
        }

        public ConceptosDiccionarioInformeENESA(ArrayList listado) throws Exception {
            super(NOMBRE, listado);
            params.put("imagenLogo", getClass().getResourceAsStream("resources/logo_agro.gif"));
            params.put("marcaAgua", getClass().getResourceAsStream("resources/marcaAgua.jpg"));
        }
}
