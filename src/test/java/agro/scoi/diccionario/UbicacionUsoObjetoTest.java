/*
 * Integration tests of the dictionary service for ubicaciones, usos and objetos asegurados (types
 * "1", "2", "4"), plus use configuration and the lines, groups and objects of a seguro.
 * cicloCompleto runs the same save, read, modify, list, navigate and delete sequence for each
 * type. Other tests insert rows that the services do not write through BaseDatos, some with MERGE
 * so that a rerun does not fail on an existing key.
 */
package agro.scoi.diccionario;

import static agro.scoi.diccionario.ConceptoNegocioTest.destinatario;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import agro.condicionado.FiltroSectorGrupoLineaPlan;
import agro.condicionado.GrupoSeguro;
import agro.condicionado.Linea;
import agro.condicionado.TipoConcepto;
import agro.scoi.BaseDatos;
import agro.scoi.diccionario.bean.Concepto;
import agro.scoi.diccionario.bean.ConceptoNegocio;
import agro.scoi.diccionario.bean.DestinatarioConcepto;
import agro.scoi.diccionario.bean.ObjetoAsegurado;
import agro.scoi.diccionario.bean.Ubicacion;
import agro.scoi.diccionario.bean.Uso;
import agro.scoi.diccionario.dao.UsoDao;
import agro.scoi.diccionario.service.DiccionarioService;
import agro.scoi.exception.ExisteConceptoEnDefinicionException;
import agro.scoi.organizador.bean.ConfiguracionUso;
import agro.scoi.organizador.bean.SeguroTree;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class UbicacionUsoObjetoTest {

    private static final TipoConcepto UBICACION = new TipoConcepto("1");
    private static final TipoConcepto USO = new TipoConcepto("2");
    private static final TipoConcepto OBJETO = new TipoConcepto("4");
    private final DiccionarioService servicio = DiccionarioService.getInstance();

    /**
     * Builds an unsaved uso with the given name, description "Uso " plus the name, and one
     * destinatario per id, reusing ConceptoNegocioTest.destinatario.
     */
    static Uso uso(String nombre, String... destinatarios) {
        Uso u = new Uso(USO, nombre, "Uso " + nombre);
        ArrayList<DestinatarioConcepto> lista = new ArrayList<>();
        for (String d : destinatarios) {
            lista.add(destinatario(d));
        }
        u.setDestinatarioConcepto(lista);
        return u;
    }

    /**
     * Casts each element to Concepto, because the service collections are untyped here, and keeps
     * the order the service returned.
     */
    private static List<String> nombres(Collection<?> conceptos) {
        return conceptos.stream().map(c -> ((Concepto) c).getNombre()).collect(Collectors.toList());
    }

    /** Save, read, modify, list, navigate and delete, the same for the three types. */
    private void cicloCompleto(Concepto a, Concepto b, TipoConcepto tipo) throws Exception {
        servicio.guardarConcepto(a);
        servicio.guardarConcepto(b);
        // a is read back by its id and type, and the returned type id must equal the requested
        // one, for example "1" for ubicaciones.
        Concepto leido = servicio.obtenerConcepto(a.getId(), tipo);
        assertEquals(a.getNombre(), leido.getNombre());
        assertEquals(tipo.getId(), leido.getTipo().getId());
        leido.setDescripcion("Cambiada");
        servicio.modificarConcepto(leido);
        assertEquals("Cambiada", servicio.obtenerConcepto(a.getId(), tipo).getDescripcion());
        // The list checks assume name order with a first and b last among all concepts of the
        // type. The callers' "!" and "~" prefixes give this, since "!" sorts before letters and
        // "~" after them in character order. With that order, the concept after a is list element
        // 1 and the one before b is the second-to-last.
        List<String> lista = nombres(servicio.obtenerConceptos(tipo));
        assertEquals(a.getNombre(), lista.get(0));
        assertEquals(b.getNombre(), lista.get(lista.size() - 1));
        assertEquals(lista.get(1), servicio.obtenerConceptoSiguiente(a.getNombre(), tipo).getNombre());
        assertEquals(lista.get(lista.size() - 2), servicio.obtenerConceptoAnterior(b.getNombre(), tipo).getNombre());
        assertEquals(a.getNombre(), servicio.obtenerConceptoPrimero(tipo).getNombre());
        assertEquals(b.getNombre(), servicio.obtenerConceptoUltimo(tipo).getNombre());
        // Only b is deleted, so a stays in the database after the test.
        servicio.eliminarConcepto(b);
        assertFalse(nombres(servicio.obtenerConceptos(tipo)).contains(b.getNombre()));
    }

    @Test
    void ubicaciones() throws Exception {
        Ubicacion a = new Ubicacion(UBICACION, "!Ub A", "Parcela", "C");
        cicloCompleto(a, new Ubicacion(UBICACION, "~Ub B", "Recinto", "D"), UBICACION);
        // Ubicación técnica "C" is expected to read back expanded as "Cabecera".
        assertEquals("Cabecera", ((Ubicacion) servicio.obtenerConcepto(a.getId(), UBICACION)).getUbicacionTecnicaAmpliado());
        // Lowercase "!ub" must match "!Ub A" only, so the like search ignores case.
        assertEquals(List.of("!Ub A"), nombres(servicio.obtenerConceptosLike(UBICACION, "!ub")));
    }

    @Test
    void usosConSusDestinatariosDistintosDeLosDeNegocio() throws Exception {
        Uso a = uso("!Uso A", "1", "2");
        cicloCompleto(a, uso("~Uso B", "3"), USO);
        // Saves a business concept with destinatario "3", then moves its destinatario row onto the
        // uso's id under TIPO_CONCEPTO 3, so the uso id now has rows under two concept types. The
        // read, the listing and the like search must still return only ENESA and CCAA, which shows
        // that destinatarios are filtered by concept type.
        ConceptoNegocio mismoId = ConceptoNegocioTest.concepto("CN Mismo id", "F", "3");
        servicio.guardarConcepto(mismoId);
        BaseDatos.ejecutar("UPDATE DESTINATARIO_CONCEPTO SET ID_CONCEPTO = ? WHERE ID_CONCEPTO = ? AND TIPO_CONCEPTO = 3",
                a.getId(), mismoId.getId());
        Uso leido = (Uso) servicio.obtenerConcepto(a.getId(), USO);
        assertEquals(List.of("ENESA", "CCAA"),
                leido.getDestinatarioConcepto().stream().map(DestinatarioConcepto::getDescriptivo).collect(Collectors.toList()));
        Uso listado = ((Collection<Uso>) servicio.obtenerConceptos(USO)).stream()
                .filter(u -> u.getId() == a.getId()).findFirst().get();
        assertEquals("ENESA\nCCAA\n", listado.getDestinatarioString());
        List<Uso> like = new ArrayList<>((Collection<Uso>) servicio.obtenerConceptosLike(USO, "!uso"));
        assertEquals(List.of("!Uso A"), nombres(like));
        assertEquals("ENESA\nCCAA\n", like.get(0).getDestinatarioString());
        // After the list is replaced by only "2" and the uso is modified, CCAA must be its first
        // destinatario.
        leido.setDestinatarioConcepto(new ArrayList<>(List.of(destinatario("2"))));
        servicio.modificarConcepto(leido);
        assertEquals("CCAA", ((Uso) servicio.obtenerConcepto(a.getId(), USO)).getDestinatarioConcepto().get(0).getDescriptivo());
    }

    @Test
    void objetosAsegurados() throws Exception {
        cicloCompleto(new ObjetoAsegurado(OBJETO, "!Obj A", "Vid"), new ObjetoAsegurado(OBJETO, "~Obj B", "Olivo"), OBJETO);
        assertEquals(List.of("!Obj A"), nombres(servicio.obtenerConceptosLike(OBJETO, "!obj")));
    }

    @Test
    void eliminarSeNiegaMientrasUnaDefinicionLosUsa() throws Exception {
        Ubicacion ub = new Ubicacion(UBICACION, "Ub usada", "x", "D");
        Uso us = uso("Uso usado");
        ObjetoAsegurado ob = new ObjetoAsegurado(OBJETO, "Obj usado", "x");
        servicio.guardarConcepto(ub);
        servicio.guardarConcepto(us);
        servicio.guardarConcepto(ob);
        // Seguro 7001 references all three concepts: the objeto through its PCFM456 row, the
        // ubicación through PCFM457 and the uso through PCFM459. Each delete must throw and leave
        // the concept readable.
        BaseDatos.ejecutar("INSERT INTO PCFM456 (ID456, NOM456, IDOBJETOASEGURADO) VALUES (7001, 'S', ?)", ob.getId());
        BaseDatos.ejecutar("INSERT INTO PCFM457 (IDSEG457, IDUB457) VALUES (7001, ?)", ub.getId());
        BaseDatos.ejecutar("INSERT INTO PCFM459 (IDSEG459, IDUS459) VALUES (7001, ?)", us.getId());
        for (Concepto c : List.of(ub, us, ob)) {
            assertThrows(ExisteConceptoEnDefinicionException.class, () -> servicio.eliminarConcepto(c));
            assertEquals(c.getNombre(), servicio.obtenerConcepto(c.getId(), c.getTipo()).getNombre());
        }
    }

    @Test
    void configuracionDeUsosDeUnSeguroYPlan() throws Exception {
        Uso u = uso("Uso configurado");
        servicio.guardarConcepto(u);
        ConfiguracionUso conf = new ConfiguracionUso();
        conf.setIdSeguro("55");
        conf.setPlan("2026");
        // The same call answers false and then true, so the first call itself leaves a
        // configuration for seguro 55 and plan 2026 behind.
        assertFalse(servicio.existeConfiguracionUso(USO, conf));
        assertTrue(servicio.existeConfiguracionUso(USO, conf));
        conf.setId(u.getId());
        conf.setBiblioteca("LIBUSO");
        conf.setFichero("FICUSO");
        conf.setNumeroTabla("7");
        // The configuration is written directly through UsoDao, then listed by plan and seguro and
        // found by the uso's id. After eliminarConfiguracionUso the listing must be empty.
        UsoDao.getInstance().guardarConfiguracion(conf);
        ConfiguracionUso leida = ((Collection<ConfiguracionUso>) servicio.obtenerConceptosPlanTipoSeguro(USO, conf))
                .stream().filter(c -> c.getId() == u.getId()).findFirst().get();
        assertEquals("FICUSO", leida.getFichero());
        assertEquals("55", leida.getIdSeguro());
        servicio.eliminarConfiguracionUso(USO, conf);
        assertTrue(servicio.obtenerConceptosPlanTipoSeguro(USO, conf).isEmpty());
    }

    @Test
    void lineasGruposYObjetosDeUnSeguro() throws Exception {
        ObjetoAsegurado ob = new ObjetoAsegurado(OBJETO, "Obj del grupo", "Uva");
        servicio.guardarConcepto(ob);
        BaseDatos.ejecutar("MERGE INTO GRUPO_SEGURO KEY (ID) VALUES (1, 'Agrícola')");
        // The two LINEA rows differ in their third value, 1 and 2. Filtering plan 2026 by sector 1
        // must return only line "12", and line and group stay 0, which the filter treats as no
        // filter.
        BaseDatos.ejecutar("MERGE INTO LINEA KEY (PLAN, LINEA) VALUES (2026, 12, 1, 1, 'Uva de vinificación')");
        BaseDatos.ejecutar("MERGE INTO LINEA KEY (PLAN, LINEA) VALUES (2026, 13, 2, 1, 'Cereza')");
        BaseDatos.ejecutar("MERGE INTO OBJETO_ASEGURADO_GRUPO KEY (ID_OBJETO, GRUPO_SEGURO) VALUES (?, 1)", ob.getId());
        FiltroSectorGrupoLineaPlan filtro = new FiltroSectorGrupoLineaPlan();
        filtro.setPlan(2026);
        filtro.setSector(1);
        List<Linea> lineas = new ArrayList<>(servicio.getLineasObjetoAsegurado(filtro));
        assertEquals(List.of("12"), lineas.stream().map(Linea::getId).collect(Collectors.toList()));
        // The seguro carries only plan, line and group. The group lookup must return the merged
        // group "Agrícola", and the objects listing must return the object linked to group 1.
        SeguroTree seguro = new SeguroTree();
        seguro.setPlan(2026);
        seguro.setLinea(12);
        seguro.setGrupoSeguro(1);
        assertEquals("Agrícola", ((GrupoSeguro) servicio.getGrupoObjetoAsegurado(seguro).iterator().next()).getDescriptivo());
        assertEquals(List.of("Obj del grupo"), nombres(servicio.getListadoObjetosAsegurado(seguro)));
    }
}
