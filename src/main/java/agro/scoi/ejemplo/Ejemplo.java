/*
 * Runs an end-to-end demo of the two singleton services: it saves four dictionary concepts, lists
 * the business concepts, builds a seguro tree from them, saves it, reads it back, prints its names
 * and asks for its PDF. The tree goes seguro → ubicación → concepto de negocio → uso, with the
 * same uso under each business concept. The seguro must be saved before obtenerSeguro and
 * generarPDFSeguro, because both take the id that getId() returns afterwards.
 */
package agro.scoi.ejemplo;

import agro.condicionado.TipoConcepto;
import agro.condicionado.TipoNaturaleza;
import agro.scoi.diccionario.bean.Acceso;
import agro.scoi.diccionario.bean.Concepto;
import agro.scoi.diccionario.bean.ConceptoNegocio;
import agro.scoi.diccionario.bean.DestinatarioConcepto;
import agro.scoi.diccionario.bean.Ubicacion;
import agro.scoi.diccionario.bean.Uso;
import agro.scoi.diccionario.service.DiccionarioService;
import agro.scoi.organizador.bean.ConceptoNegocioTree;
import agro.scoi.organizador.bean.SeguroTree;
import agro.scoi.organizador.bean.UbicacionTree;
import agro.scoi.organizador.bean.UsoTree;
import agro.scoi.organizador.service.OrganizadorService;
import java.util.ArrayList;
import java.util.List;

/**
 * Ejemplo de uso de la biblioteca: da de alta conceptos en el diccionario, define un seguro con
 * ellos, lo lee e imprime su arbol y genera su PDF.
 */
public class Ejemplo {

    public static void main(String[] args) throws Exception {
        DiccionarioService diccionario = DiccionarioService.getInstance();
        OrganizadorService organizador = OrganizadorService.getInstance();

        Ubicacion parcela = new Ubicacion(new TipoConcepto("1"), "Parcela", "Parcela de la explotación", "C");
        Uso contratacion = new Uso(new TipoConcepto("2"), "Contratación", "Datos de la contratación");
        contratacion.setDestinatarioConcepto(destinatarios("1"));
        ConceptoNegocio superficie = conceptoNegocio("Superficie", "Superficie en hectáreas", 7, 2);
        ConceptoNegocio produccion = conceptoNegocio("Producción", "Producción en kilos", 9, 0);
        // The concepts are saved in the order ubicación, uso, then the two business concepts, and
        // the tree built below refers to these same objects.
        for (Concepto c : List.of(parcela, contratacion, superficie, produccion)) {
            diccionario.guardarConcepto(c);
        }

        System.out.println("Conceptos de negocio:");
        // Type "3" lists business concepts, so each element can be cast to ConceptoNegocio; any
        // other type here would make the cast fail.
        for (Object o : diccionario.obtenerConceptos(new TipoConcepto("3"))) {
            ConceptoNegocio c = (ConceptoNegocio) o;
            System.out.println("  " + c.getId() + " " + c.getNombre() + " (" + c.getNaturalezaString() + ")");
        }

        // Id 0 is given to a seguro that is not yet saved, and the later read uses whatever
        // getId() returns after guardarSeguro.
        SeguroTree seguro = new SeguroTree(0, "Seguro de viñedo", "Ejemplo de definición");
        seguro.setPlan(2026);
        seguro.setLinea(12);
        UbicacionTree ubicacion = new UbicacionTree(parcela);
        ArrayList<ConceptoNegocioTree> conceptos = new ArrayList<>();
        // Each business concept gets its own node and its own one-element uso list, so the two
        // nodes share no list.
        for (ConceptoNegocio c : List.of(superficie, produccion)) {
            ConceptoNegocioTree nodo = new ConceptoNegocioTree(c);
            nodo.setUsoList(new ArrayList<>(List.of(new UsoTree(contratacion))));
            conceptos.add(nodo);
        }
        ubicacion.setConceptoNegocioList(conceptos);
        seguro.setUbicacionList(new ArrayList<>(List.of(ubicacion)));
        organizador.guardarSeguro(seguro, "no");

        // The tree comes back with raw lists, so each level is cast to its node type while
        // printing, with two more spaces of indent per level.
        SeguroTree leido = (SeguroTree) organizador.obtenerSeguro(seguro.getId());
        System.out.println("Seguro " + leido.getId() + ": " + leido.getNombreArbol());
        for (Object u : leido.getUbicacionList()) {
            UbicacionTree ub = (UbicacionTree) u;
            System.out.println("  " + ub.getNombreArbol());
            for (Object c : ub.getConceptoNegocioList()) {
                ConceptoNegocioTree cn = (ConceptoNegocioTree) c;
                System.out.println("    " + cn.getNombreArbol());
                for (Object us : cn.getUsoList()) {
                    System.out.println("      " + ((UsoTree) us).getNombreArbol());
                }
            }
        }

        // The PDF call takes the seguro id as a string, and the absolute path of the returned file
        // is printed.
        System.out.println("PDF: " + organizador.generarPDFSeguro(String.valueOf(seguro.getId())).getAbsolutePath());
    }

    /**
     * Builds a numeric ("N") business concept with the given length and decimals, for example 7
     * and 2 for superficie, an empty Acceso and destinatarios "1" and "2".
     */
    private static ConceptoNegocio conceptoNegocio(String nombre, String descripcion, int longitud, int decimales) {
        ConceptoNegocio c = new ConceptoNegocio(new TipoConcepto("3"), nombre, descripcion);
        TipoNaturaleza numerico = new TipoNaturaleza();
        numerico.setId("N");
        c.setNaturaleza(numerico);
        c.setLongitud(longitud);
        c.setDecimales(decimales);
        c.setAcceso(new Acceso());
        c.setDestinatarioConcepto(destinatarios("1", "2"));
        return c;
    }

    /**
     * Wraps each id in a new DestinatarioConcepto with only the id set, keeping argument order. No
     * ids gives an empty list.
     */
    private static ArrayList<DestinatarioConcepto> destinatarios(String... ids) {
        ArrayList<DestinatarioConcepto> lista = new ArrayList<>();
        for (String id : ids) {
            DestinatarioConcepto d = new DestinatarioConcepto();
            d.setId(id);
            lista.add(d);
        }
        return lista;
    }
}
