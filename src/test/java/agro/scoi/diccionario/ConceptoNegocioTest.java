/*
 * Integration tests of the dictionary service for business concepts (type "3") against a real
 * database. They cover save and read, modify with history, delete guarded by seguro definitions,
 * listing, name navigation, the deducible flag, accent replacement, schemas, destinatarios and
 * available values. Each test saves concepts through concepto/guardado and reads them back with
 * leer. Rows that no service writes are inserted directly through BaseDatos. Saved names differ
 * between tests, and the modify test removes the history rows it produced.
 */
package agro.scoi.diccionario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import agro.condicionado.TipoConcepto;
import agro.condicionado.TipoNaturaleza;
import agro.scoi.BaseDatos;
import agro.scoi.diccionario.bean.Acceso;
import agro.scoi.diccionario.bean.ConceptoNegocio;
import agro.scoi.diccionario.bean.DestinatarioConcepto;
import agro.scoi.diccionario.bean.Esquema;
import agro.scoi.diccionario.bean.EsquemaConcepto;
import agro.scoi.diccionario.service.DiccionarioService;
import agro.scoi.exception.ClaveDuplicadaException;
import agro.scoi.exception.ExisteConceptoEnDefinicionException;
import agro.scoi.organizador.bean.ConceptoNegocioTree;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

public class ConceptoNegocioTest {

    /**
     * Shared type "3" for business concepts, used in every service call of this class.
     */
    private static final TipoConcepto NEGOCIO = new TipoConcepto("3");
    private final DiccionarioService servicio = DiccionarioService.getInstance();

    /**
     * Public and static so that UbicacionUsoObjetoTest reuses it. Only the id is set, and the
     * descriptivo is expected to come from the service on reading.
     */
    public static DestinatarioConcepto destinatario(String id) {
        DestinatarioConcepto d = new DestinatarioConcepto();
        d.setId(id);
        return d;
    }

    /**
     * Builds an unsaved numeric business concept with length 5, 2 decimals, deducible "S", access
     * type "2" on library LIB with the given file, and one destinatario per id in order. Its
     * description is "Descripción de " plus the name.
     */
    public static ConceptoNegocio concepto(String nombre, String fichero, String... destinatarios) {
        ConceptoNegocio c = new ConceptoNegocio(NEGOCIO, nombre, "Descripción de " + nombre);
        TipoNaturaleza n = new TipoNaturaleza();
        n.setId("N");
        c.setNaturaleza(n);
        c.setLongitud(5);
        c.setDecimales(2);
        c.setDeducible("S");
        Acceso a = new Acceso();
        a.setBiblioteca("LIB");
        a.setFichero(fichero);
        a.setTipoAcceso("2");
        c.setAcceso(a);
        ArrayList<DestinatarioConcepto> lista = new ArrayList<>();
        for (String d : destinatarios) {
            lista.add(destinatario(d));
        }
        c.setDestinatarioConcepto(lista);
        return c;
    }

    /**
     * Always uses file FIC01, which the modify test later changes to FIC02 and then looks for in
     * the history.
     */
    private ConceptoNegocio guardado(String nombre, String... destinatarios) throws Exception {
        ConceptoNegocio c = concepto(nombre, "FIC01", destinatarios);
        servicio.guardarConcepto(c);
        return c;
    }

    /**
     * The cast to ConceptoNegocio holds because type "3" is passed.
     */
    private ConceptoNegocio leer(long id) throws Exception {
        return (ConceptoNegocio) servicio.obtenerConcepto(id, NEGOCIO);
    }

    @Test
    void guardaYLeeUnConceptoConAccesoYDestinatarios() throws Exception {
        ConceptoNegocio c = guardado("CN Guardar", "1", "2");
        ConceptoNegocio leido = leer(c.getId());
        assertEquals("CN Guardar", leido.getNombre());
        assertEquals("Numérico", leido.getNaturalezaString());
        assertEquals("FIC01", leido.getAcceso().getFichero());
        // Ids "1" and "2" are expected to read back with descriptivos ENESA and CCAA, in the saved
        // order.
        assertEquals(List.of("ENESA", "CCAA"),
                leido.getDestinatarioConcepto().stream().map(DestinatarioConcepto::getDescriptivo).collect(Collectors.toList()));
    }

    @Test
    void sinFilaDeAccesoDevuelveUnAccesoVacio() throws Exception {
        ConceptoNegocio c = guardado("CN Sin acceso", "1");
        // Removing the access row directly checks reading with no access row. The test expects an
        // Acceso whose getAcceso() is the empty string, not null.
        BaseDatos.ejecutar("DELETE FROM ACCESO_CONCEPTO WHERE ID_CONCEPTO = ?", c.getId());
        assertEquals("", leer(c.getId()).getAcceso().getAcceso());
    }

    @Test
    void unDestinatarioRepetidoNoGuardaNada() throws Exception {
        // Two equal destinatarios "1" must make the save throw ClaveDuplicadaException. The like
        // search below checks that no concept row is left behind.
        ConceptoNegocio c = concepto("CN Repetido", "FIC01", "1", "1");
        assertThrows(ClaveDuplicadaException.class, () -> servicio.guardarConcepto(c));
        assertTrue(servicio.obtenerConceptosLike(NEGOCIO, "CN Repetido").isEmpty());
    }

    @Test
    void modificarCopiaAntesLasFilasAlHistorico() throws Exception {
        ConceptoNegocio c = guardado("CN Modificar", "1");
        c.setDescripcion("Nueva");
        c.getAcceso().setFichero("FIC02");
        // Replaces destinatario "1" with "3", which is expected to read back as Entidades.
        c.setDestinatarioConcepto(new ArrayList<>(List.of(destinatario("3"))));
        servicio.modificarConcepto(c);
        ConceptoNegocio leido = leer(c.getId());
        assertEquals("Nueva", leido.getDescripcion());
        assertEquals("FIC02", leido.getAcceso().getFichero());
        assertEquals("Entidades", leido.getDestinatarioConcepto().get(0).getDescriptivo());
        // Cleans up the history rows that the modify produced, matched by the old description and
        // by the old file FIC01.
        BaseDatos.ejecutar("DELETE FROM CONCEPTO_NEGOCIO_HIST WHERE ID = ? AND DESCRIPCION = ?",
                c.getId(), "Descripción de CN Modificar");
        BaseDatos.ejecutar("DELETE FROM ACCESO_CONCEPTO_HIST WHERE ID_CONCEPTO = ? AND FICHERO = 'FIC01'", c.getId());
    }

    @Test
    void eliminarSeNiegaMientrasUnSeguroUsaElConcepto() throws Exception {
        ConceptoNegocio usado = guardado("CN Usado", "1");
        // The seguro id is derived from the concept id, so concept 5 gives seguro 905. The PCFM458
        // row references the concept, which must make eliminarConcepto throw. An unreferenced
        // concept is then deleted, while the used one stays readable.
        BaseDatos.ejecutar("INSERT INTO PCFM456 (ID456, NOM456) VALUES (?, 'S')", 900 + (int) usado.getId());
        BaseDatos.ejecutar("INSERT INTO PCFM458 (IDSEG458, IDUB458, IDCO458) VALUES (?, 1, ?)",
                900 + (int) usado.getId(), usado.getId());
        assertThrows(ExisteConceptoEnDefinicionException.class, () -> servicio.eliminarConcepto(usado));
        ConceptoNegocio libre = guardado("CN Libre", "1");
        servicio.eliminarConcepto(libre);
        assertTrue(servicio.obtenerConceptosLike(NEGOCIO, "CN Libre").isEmpty());
        assertEquals("CN Usado", leer(usado.getId()).getNombre());
    }

    @Test
    void listaUnaFilaPorConceptoConSusDestinatarios() throws Exception {
        ConceptoNegocio c = guardado("CN Listado", "1", "3");
        c.setVisibleEntidad("S");
        servicio.modificarConcepto(c);
        Collection<ConceptoNegocio> todos = servicio.obtenerConceptos(NEGOCIO);
        // The listing joins each destinatario descriptivo with a trailing newline, so "1" and "3"
        // give "ENESA\nEntidades\n".
        assertEquals("ENESA\nEntidades\n", todos.stream().filter(x -> x.getId() == c.getId()).findFirst().get()
                .getDestinatarioString());
        // Lowercase "cn listado" must still match "CN Listado", so the like search is expected to
        // ignore case and return exactly one row.
        List<ConceptoNegocio> like = new ArrayList<>(servicio.obtenerConceptosLike(NEGOCIO, "cn listado"));
        assertEquals(1, like.size());
        assertTrue(((Collection<ConceptoNegocio>) servicio.obtenerConceptosNegocioVisibleEntidad()).stream()
                .anyMatch(x -> x.getId() == c.getId()));
    }

    @Test
    void navegaPorNombre() throws Exception {
        guardado("ZZ Nav B", "1");
        guardado("ZZ Nav C", "1");
        // Navigation follows name order. The next after B is C, the previous before C is B, and
        // after C there is none (null). The test assumes no other business concept sorts after the
        // ZZ names, and "AA Nav A" is saved late so that it becomes first.
        assertEquals("ZZ Nav C", servicio.obtenerConceptoSiguiente("ZZ Nav B", NEGOCIO).getNombre());
        assertEquals("ZZ Nav B", servicio.obtenerConceptoAnterior("ZZ Nav C", NEGOCIO).getNombre());
        assertEquals("ZZ Nav C", servicio.obtenerConceptoUltimo(NEGOCIO).getNombre());
        assertNull(servicio.obtenerConceptoSiguiente("ZZ Nav C", NEGOCIO));
        guardado("AA Nav A", "1");
        assertEquals("AA Nav A", servicio.obtenerConceptoPrimero(NEGOCIO).getNombre());
    }

    @Test
    void propiedadesDeducibles() throws Exception {
        ConceptoNegocio c = guardado("CN Deducible", "1");
        // Deducible "S" from the builder must read as true both in the service and in the tree
        // node. After setting "N" and modifying, the service must answer false.
        assertTrue(servicio.obtenerDeduciblePropiedadesConcepto((int) c.getId(), NEGOCIO));
        assertTrue(new ConceptoNegocioTree(c).isDeducible());
        c.setDeducible("N");
        servicio.modificarConcepto(c);
        assertFalse(servicio.obtenerDeduciblePropiedadesConcepto((int) c.getId(), NEGOCIO));
    }

    @Test
    void cambiaLasTildesDeLosNombres() throws Exception {
        ConceptoNegocio c = guardado("CN ÁRBOL ÍNDICE", "1", "2");
        // After cambiarTildes, "CN ÁRBOL ÍNDICE" is expected to read back as "CN ARBOL INDICE",
        // while the naturaleza text "Numérico" keeps its accent.
        servicio.cambiarTildes();
        ConceptoNegocio leido = leer(c.getId());
        assertEquals("CN ARBOL INDICE", leido.getNombre());
        assertEquals("Numérico", leido.getNaturalezaString());
    }

    @Test
    void enlazaConceptosAEsquemas() throws Exception {
        // The MERGE keyed on ID lets the schema row be written again on every run without a key
        // clash.
        BaseDatos.ejecutar("MERGE INTO ESQUEMA KEY (ID) VALUES (1, 'urn:agro:poliza', 'DOC1', 'Póliza')");
        assertTrue(((Collection<Esquema>) servicio.obtenerEsquemas(NEGOCIO)).stream()
                .anyMatch(e -> e.getNombre().equals("Póliza")));
        ConceptoNegocio c = guardado("CN Esquema", "1");
        EsquemaConcepto ec = new EsquemaConcepto();
        ec.setId(1);
        ec.setIdConcepto(c.getId());
        // The first link returns an empty string. A second identical link returns the message text
        // instead of throwing.
        assertEquals("", servicio.guardarEsquemaConcepto(ec));
        assertEquals("Ya ha insertado el Esquema para ese Concepto", servicio.guardarEsquemaConcepto(ec));
        List<EsquemaConcepto> enlaces = new ArrayList<>(servicio.obtenerEsquemaConcepto(ec));
        assertEquals("DOC1", enlaces.get(0).getCodigoDocumento());
        servicio.eliminarEsquemaConcepto(ec);
        assertTrue(servicio.obtenerEsquemaConcepto(ec).isEmpty());
    }

    @Test
    void catalogoDeDestinatarios() throws Exception {
        List<DestinatarioConcepto> d = new ArrayList<>(servicio.getDestinatariosConcepto());
        assertEquals(List.of("ENESA", "CCAA", "Entidades"),
                d.stream().map(DestinatarioConcepto::getDescriptivo).collect(Collectors.toList()));
    }

    @Test
    void valoresDisponiblesPorFicheroYPorPlanYLinea() throws Exception {
        // The MERGE keys keep these catalogue rows repeatable across runs. The file in the next
        // lookup is "FICVD " with a trailing space and no plan/line list (null), and it must still
        // find value V1.
        BaseDatos.ejecutar("MERGE INTO VALOR_DISPONIBLE KEY (FICHERO, ID) VALUES ('FICVD', 'V1', 'Secano')");
        BaseDatos.ejecutar("MERGE INTO DENOMINACION_IGP KEY (PLAN, LINEA, ID) VALUES (2026, 12, 'IGP1', 'Rioja')");
        BaseDatos.ejecutar("MERGE INTO SUBVENCION_ADICIONAL KEY (PLAN, LINEA, ID) VALUES (2026, 12, 'S1', 'Joven')");
        ArrayList<String> planLinea = new ArrayList<>(List.of("2026", "12"));
        assertEquals("Secano", servicio.obtenerValoresDisponibles(null, concepto("x", "FICVD ")).get("V1").getDescriptivo());
        ConceptoNegocio igp = concepto("IGP", "F");
        igp.setId(107);
        assertEquals("Rioja", servicio.obtenerValoresDisponibles(planLinea, igp).get("IGP1").getDescriptivo());
        ConceptoNegocio subvencion = concepto("Subvención", "F");
        subvencion.setId(132);
        assertEquals("Joven", servicio.obtenerValoresDisponibles(planLinea, subvencion).get("S1").getDescriptivo());
        assertTrue(servicio.obtenerValoresDisponibles(new ArrayList<>(List.of("2026")), igp).isEmpty());
    }
}
