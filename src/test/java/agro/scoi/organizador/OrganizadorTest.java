/*
 * Tests the organizer services against a database. A one-time setup stores the dictionary concepts
 * the tests share: three locations, two business concepts, a use and an insured object. It also
 * seeds one insurance-group row and one line row. Each test builds seguro trees with `arbol`,
 * saves them through `OrganizadorService`, `OrganizadorDatosFijosService` or `SeguroTreeDao`,
 * reads them back and compares them as the flat string that `texto` produces. Every test uses its
 * own plan number, so listings filtered by plan see only that test's rows. `arbol` is public and
 * static so other test classes can build trees the same way.
 */
package agro.scoi.organizador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import agro.condicionado.GrupoSeguro;
import agro.condicionado.TipoConcepto;
import agro.scoi.BaseDatos;
import agro.scoi.diccionario.ConceptoNegocioTest;
import agro.scoi.diccionario.bean.ConceptoNegocio;
import agro.scoi.diccionario.bean.ObjetoAsegurado;
import agro.scoi.diccionario.bean.Ubicacion;
import agro.scoi.diccionario.bean.Uso;
import agro.scoi.diccionario.service.DiccionarioService;
import agro.scoi.organizador.bean.ConceptoNegocioTree;
import agro.scoi.organizador.bean.OrganizadorBean;
import agro.scoi.organizador.bean.Proceso;
import agro.scoi.organizador.bean.SeguroTree;
import agro.scoi.organizador.bean.UbicacionTree;
import agro.scoi.organizador.bean.UsoConcepto;
import agro.scoi.organizador.bean.UsoTree;
import agro.scoi.organizador.dao.SeguroTreeDao;
import agro.scoi.organizador.service.IConcepto;
import agro.scoi.organizador.service.OrganizadorDatosFijosService;
import agro.scoi.organizador.service.OrganizadorService;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class OrganizadorTest {

    /**
     * Filled once by `diccionario` and shared by every test. `vid.getId()` is read only after the
     * concept has been saved, and the tests use it as the insured-object number.
     */
    static Ubicacion parcela;
    static Ubicacion recinto;
    static Ubicacion explotacion;
    static ConceptoNegocio superficie;
    static ConceptoNegocio produccion;
    static Uso contratacion;
    static ObjetoAsegurado vid;
    /**
     * Both services come from `getInstance`, so every test works on the same service objects and
     * the same database.
     */
    private final OrganizadorService organizador = OrganizadorService.getInstance();
    private final OrganizadorDatosFijosService datosFijos = OrganizadorDatosFijosService.getInstance();

    /**
     * Runs once before any test, which is why the method and the fields it fills are static.
     */
    @BeforeAll
    static void diccionario() throws Exception {
        DiccionarioService d = DiccionarioService.getInstance();
        parcela = new Ubicacion(new TipoConcepto("1"), "Parcela", "Parcela agrícola", "C");
        recinto = new Ubicacion(new TipoConcepto("1"), "Recinto", "Recinto SIGPAC", "D");
        explotacion = new Ubicacion(new TipoConcepto("1"), "Explotación", "Explotación agraria", "C");
        superficie = ConceptoNegocioTest.concepto("Superficie", "F", "1");
        produccion = ConceptoNegocioTest.concepto("Producción", "F", "2");
        contratacion = new Uso(new TipoConcepto("2"), "Contratación", "Uso en la contratación");
        contratacion.setDestinatarioConcepto(new ArrayList<>());
        vid = new ObjetoAsegurado(new TipoConcepto("4"), "Vid", "Viñedo");
        // All seven concepts go through `guardarConcepto` before any tree refers to them.
        for (var c : List.of(parcela, recinto, explotacion, superficie, produccion, contratacion, vid)) {
            d.guardarConcepto(c);
        }
        // MERGE with KEY inserts the row or updates the existing one, so running the setup again
        // does not fail on a duplicate key.
        BaseDatos.ejecutar("MERGE INTO GRUPO_SEGURO KEY (ID) VALUES (5, 'Frutales')");
        BaseDatos.ejecutar("MERGE INTO LINEA KEY (PLAN, LINEA) VALUES (3001, 30, 1, 5, 'Uva de mesa')");
    }

    /** A tree: one location, one business concept with one use, and the concept's properties. */
    public static SeguroTree arbol(int plan, int grupo, int objeto, String nombre, Ubicacion ub, ConceptoNegocio cn,
                                   Uso uso, String variable) {
        // Id 0 marks an unsaved tree. After the guardar calls, the tests read the stored id back
        // with `getId`.
        SeguroTree s = new SeguroTree(0, nombre, "Descripción " + nombre);
        s.setPlan(plan);
        s.setLinea(30);
        s.setGrupoSeguro(grupo);
        // Passing group 0 and object 0 builds plan-level data. A real group and object build the
        // fixed data of one insured object.
        s.setObjetoAsegurado(objeto);
        UbicacionTree u = new UbicacionTree(ub);
        ConceptoNegocioTree c = new ConceptoNegocioTree(cn);
        c.setVariable(variable);
        // Opcional is always "S", so `texto` prints `[variable + "S"]`. For example, variable "S"
        // prints "[SS]" and variable "N" prints "[NS]".
        c.setOpcional("S");
        c.setFormulacion("A+B");
        c.setUsoList(new ArrayList<>(List.of(new UsoTree(uso))));
        u.setConceptoNegocioList(new ArrayList<>(List.of(c)));
        s.setUbicacionList(new ArrayList<>(List.of(u)));
        // The same `ConceptoNegocioTree` object sits both under the location and in the properties
        // list. Each list is a mutable `ArrayList` so tests can append to it afterwards.
        s.setPropieddesConceptosList(new ArrayList<>(List.of(c)));
        return s;
    }

    /** The tree as text: location > concept [variable opcional] (uses). */
    static String texto(IConcepto seguro) {
        // Casts assume a `SeguroTree` whose lists hold `UbicacionTree`, `ConceptoNegocioTree` and
        // `UsoTree` objects. A location with no concepts adds nothing to the string.
        StringBuilder sb = new StringBuilder();
        for (Object o : ((SeguroTree) seguro).getUbicacionList()) {
            UbicacionTree u = (UbicacionTree) o;
            for (Object p : u.getConceptoNegocioList()) {
                ConceptoNegocioTree c = (ConceptoNegocioTree) p;
                // For example, Parcela holding Superficie with variable S and one use gives
                // "Parcela > Superficie ** [SS] (Contratación);". The " **" comes from the
                // concept's `getNombreArbol`, as the expected strings show.
                sb.append(u.getNombreArbol()).append(" > ").append(c.getNombreArbol()).append(" [")
                        .append(c.getVariable()).append(c.getOpcional()).append("] (");
                for (Object q : c.getUsoList()) {
                    // Use names are appended with no separator. An empty use list leaves "()".
                    sb.append(((UsoTree) q).getNombreArbol());
                }
                sb.append(");");
            }
        }
        return sb.toString();
    }

    /**
     * Keeps the order of the collection and casts each element to `IConcepto` just to read its
     * name.
     */
    private static List<String> nombres(Collection<?> seguros) {
        return seguros.stream().map(s -> ((IConcepto) s).getNombre()).collect(Collectors.toList());
    }

    @Test
    void datosFijosDeUnPlanYDeUnObjetoAsegurado() throws Exception {
        // The plan-level tree gets a second location, Explotación, with orden 1 and a concept with
        // no uses, so it prints as "()".
        SeguroTree plan = arbol(3001, 0, 0, "Fijos plan", parcela, superficie, contratacion, "S");
        UbicacionTree segunda = new UbicacionTree(explotacion);
        // The assertions show this orden placing Explotación after Parcela. In the merged seguro
        // at the end of the test it even comes after the object's Recinto.
        segunda.setOrden(1);
        segunda.setConceptoNegocioList(new ArrayList<>(List.of(new ConceptoNegocioTree(superficie))));
        ((ConceptoNegocioTree) segunda.getConceptoNegocioList().get(0)).setUsoList(new ArrayList<>());
        plan.getUbicacionList().add(segunda);
        // The plan tree is saved through the organizer service and the object tree through the
        // fixed-data service, so both save paths are covered.
        organizador.guardarSeguroDatosFijos(plan);
        SeguroTree objeto = arbol(3001, 5, (int) vid.getId(), "Fijos vid", recinto, produccion, contratacion, "N");
        datosFijos.guardarSeguro(objeto);

        // A query bean holding only the plan returns the plan-level tree. Adding group 5 and the
        // vid object returns that object's tree instead.
        SeguroTree porPlan = new SeguroTree();
        porPlan.setPlan(3001);
        String arbolPlan = "Parcela > Superficie ** [SS] (Contratación);Explotación > Superficie ** [SS] ();";
        assertEquals(arbolPlan, texto(organizador.obtenerSeguroDatosFijos(porPlan)));
        SeguroTree porObjeto = new SeguroTree();
        porObjeto.setPlan(3001);
        porObjeto.setGrupoSeguro(5);
        porObjeto.setObjetoAsegurado((int) vid.getId());
        assertEquals("Recinto > Producción ** [NS] (Contratación);", texto(organizador.obtenerSeguroDatosFijos(porObjeto)));

        SeguroTree cambiado = arbol(3001, 0, 0, "Fijos plan", recinto, superficie, contratacion, "N");
        cambiado.setId(plan.getId());
        // `modificarDatosFijos` replaces the whole tree. `datosFijos.modificar(plan)` then
        // restores the original, so the lookups and the merge below see the first version.
        organizador.modificarDatosFijos(cambiado);
        assertEquals("Recinto > Superficie ** [NS] (Contratación);", texto(datosFijos.obtenerSeguro(plan.getId())));
        datosFijos.modificar(plan);
        assertEquals(arbolPlan, texto(datosFijos.obtenerSeguro(plan.getId())));

        assertTrue(organizador.getPlanesDatosFijos().contains(3001));
        assertTrue(organizador.getPlanesDatosFijosObjetoAsegurado().contains(3001));
        assertEquals("Frutales", ((GrupoSeguro) organizador.getGruposSeguroObjetoAsegurado(porObjeto).iterator().next())
                .getDescriptivo());
        assertEquals("Frutales", organizador.getGrupoSeguro(porObjeto).getDescriptivo());
        assertEquals(List.of("Vid"), organizador.getListadoObjetosAseguradoFijo(porObjeto).stream()
                .map(o -> ((ObjetoAsegurado) o).getNombre()).collect(Collectors.toList()));
        // The lookup goes by description, and arbol builds it as "Descripción " + nombre.
        assertTrue(datosFijos.existeDefinicionDatosFijos("Descripción Fijos vid"));
        assertFalse(datosFijos.existeDefinicionDatosFijos("Ninguna"));
        assertTrue(datosFijos.existeDefinicionDatosFijosObjetoAsegurado(porObjeto));
        assertTrue(nombres(datosFijos.obtenerListado("3001")).containsAll(List.of("Fijos plan", "Fijos vid")));

        // O1 "si": a new seguro from the fixed data of its insured object and of its plan
        SeguroTree nuevo = new SeguroTree(0, "Seguro vid", "Desde datos fijos");
        nuevo.setPlan(3001);
        nuevo.setLinea(30);
        nuevo.setGrupoSeguro(5);
        nuevo.setObjetoAsegurado((int) vid.getId());
        // With "si" the returned id equals the id set on `nuevo`. Compare the "no" call in a later
        // test, which returns 0.
        int id = organizador.guardarSeguro(nuevo, "si");
        assertEquals(nuevo.getId(), id);
        SeguroTree leido = (SeguroTree) organizador.obtenerSeguro(id);
        assertEquals("Seguro vid", leido.getNombre());
        assertEquals(30, leido.getLinea());
        // `nuevo` has no locations of its own. Its tree is built from the plan's Parcela, the
        // object's Recinto and then the plan's Explotación, whose orden is 1.
        assertEquals("Parcela > Superficie ** [SS] (Contratación);Recinto > Producción ** [NS] (Contratación);"
                + "Explotación > Superficie ** [SS] ();", texto(leido));
    }

    @Test
    void unSeguroNuevoNoRepiteLosUsosQueElPlanYElObjetoComparten() throws Exception {
        // The plan data, the object data and the new seguro all carry Superficie with
        // Contratación.
        datosFijos.guardarSeguro(arbol(3006, 0, 0, "Fijos plan 3006", parcela, superficie, contratacion, "S"));
        datosFijos.guardarSeguro(arbol(3006, 5, (int) vid.getId(), "Fijos vid 3006", recinto, superficie, contratacion, "N"));
        SeguroTree nuevo = arbol(3006, 5, (int) vid.getId(), "Seguro vid 3006", parcela, superficie, contratacion, "S");
        organizador.guardarSeguro(nuevo, "si");
        // Each location appears once with a single Contratación. Both show variable N, the
        // object's value, even though the plan and the new tree set S on Parcela.
        assertEquals("Parcela > Superficie ** [NS] (Contratación);Recinto > Superficie ** [NS] (Contratación);",
                texto(organizador.obtenerSeguro(nuevo.getId())));
    }

    @Test
    void datosFijosPorIdListadoExistenciaYBorrado() throws Exception {
        SeguroTree a = arbol(3002, 0, 0, "Fijos A", parcela, superficie, contratacion, "S");
        SeguroTree b = arbol(3002, 5, (int) vid.getId(), "Fijos B", parcela, superficie, contratacion, "S");
        datosFijos.guardarSeguro(a);
        datosFijos.guardarSeguro(b);
        assertEquals("Fijos A", datosFijos.obtenerSeguro(a.getId()).getNombre());
        // An id with no stored seguro gives null rather than an exception.
        assertNull(datosFijos.obtenerSeguro(99999));
        // Giving b the same description as a makes the duplicate-description check true.
        b.setDescripcion(a.getDescripcion());
        assertTrue(datosFijos.existeDefinicionSeguroDistinta(b));
        datosFijos.eliminarSeguro(b);
        // Once b is deleted, a alone no longer counts, so the check does not match the seguro it
        // is given against itself.
        assertFalse(datosFijos.existeDefinicionSeguroDistinta(a));
        assertEquals(List.of("Fijos A"), nombres(datosFijos.obtenerListado("3002")));
    }

    @Test
    void seguroGuardadoConSuArbolLeidoListadoYBorrado() throws Exception {
        SeguroTree s = arbol(3003, 0, 0, "Seguro propio", parcela, superficie, contratacion, "S");
        // the same concept's properties twice: the second is skipped by its duplicate key
        s.getPropieddesConceptosList().add(s.getPropieddesConceptosList().get(0));
        // Saving with "no" returns 0 here even though the tree gets an id, which the next line
        // reads.
        assertEquals(0, organizador.guardarSeguro(s, "no"));
        assertEquals("Parcela > Superficie ** [SS] (Contratación);", texto(organizador.obtenerSeguro(s.getId())));
        // An empty filter lists seguros of every plan.
        assertTrue(nombres(organizador.obtenerListado("")).contains("Seguro propio"));
        assertEquals(List.of("Seguro propio"), nombres(organizador.obtenerListado("3003")));
        assertTrue(nombres(organizador.obtenerDistintasLineasPlan()).contains("Seguro propio"));
        assertTrue(organizador.existeDefinicionSeguro(s));
        SeguroTree otro = arbol(3003, 0, 0, "Otro", parcela, superficie, contratacion, "S");
        otro.setDescripcion(s.getDescripcion());
        assertTrue(organizador.existeDefinicionSeguroDistinta(otro));
        assertFalse(organizador.existeDefinicionSeguroDistinta(s));
        assertTrue(((Collection<OrganizadorBean>) organizador.obtenerOrganizadorBean()).stream()
                .anyMatch(o -> o.getIdSeguro() == s.getId() && o.getPlan() == 3003));
        assertTrue(((Collection<OrganizadorBean>) datosFijos.obtenerOrganizadorBean()).stream()
                .anyMatch(o -> o.getIdSeguro() == s.getId()));

        List<UsoConcepto> usos = new ArrayList<>(organizador.obtenerListadoUsosConceptos("30"));
        assertTrue(usos.stream().anyMatch(u -> u.getIdSeguro().equals(String.valueOf(s.getId()))
                && u.getUso().equals("Contratación") && u.getConcepto().equals("Superficie")));
        assertTrue(organizador.obtenerListadoUsosConceptos("").size() >= usos.size());
        assertTrue(organizador.obtenerListadoUsosConceptos("31").isEmpty());

        organizador.eliminarSeguro(s);
        assertFalse(nombres(organizador.obtenerListado("3003")).contains("Seguro propio"));
        // `parcela(3003)` gives a fresh location whose only seguro has already been deleted, so
        // `eliminarConcepto` can remove it.
        DiccionarioService.getInstance().eliminarConcepto(parcela(3003));
    }

    /** A location that only a deleted seguro used can be deleted: the seguro took its tree with it. */
    private static Ubicacion parcela(int plan) throws Exception {
        // The plan number is added to the name so the location does not collide with the shared
        // `parcela`.
        Ubicacion u = new Ubicacion(new TipoConcepto("1"), "Parcela " + plan, "x", "C");
        DiccionarioService.getInstance().guardarConcepto(u);
        SeguroTree s = arbol(plan, 0, 0, "Temporal", u, superficie, contratacion, "S");
        OrganizadorService.getInstance().guardarSeguro(s, "no");
        // Deleting the seguro also removes its tree rows, which frees the location.
        OrganizadorService.getInstance().eliminarSeguro(s);
        return u;
    }

    @Test
    void modificarReemplazaElArbol() throws Exception {
        SeguroTree s = arbol(3004, 0, 0, "Seguro a modificar", parcela, superficie, contratacion, "S");
        organizador.guardarSeguro(s, "no");
        SeguroTree nuevo = arbol(3004, 0, 0, "Seguro a modificar", recinto, produccion, contratacion, "N");
        nuevo.setId(s.getId());
        // Calls the DAO directly, bypassing the service. The whole tree is replaced: location,
        // concept and variable all change.
        SeguroTreeDao.getInstance().modificar(nuevo);
        assertEquals("Recinto > Producción ** [NS] (Contratación);", texto(organizador.obtenerSeguro(s.getId())));
    }

    @Test
    void procesoFtpNombreVistoBuenoYCopia() throws Exception {
        SeguroTree a = arbol(3005, 0, 0, "Seguro A", parcela, superficie, contratacion, "S");
        SeguroTree b = arbol(3005, 0, 0, "Seguro B", recinto, produccion, contratacion, "N");
        organizador.guardarSeguro(a, "no");
        organizador.guardarSeguro(b, "no");

        Proceso ftp = new Proceso();
        ftp.setIdSeguro(a.getId());
        ftp.setPaquete("agro.ftp");
        ftp.setClase("EnvioFTP");
        organizador.asignarProcesoFTP(ftp);
        ftp.setClase("EnvioFTP2");
        // Assigning a second time leaves only the last class, so assignment replaces the earlier
        // process rather than adding one.
        organizador.asignarProcesoFTP(ftp);
        assertEquals("EnvioFTP2", organizador.obtenerProcesoFTP(a.getId()).getClase());
        // A seguro with no FTP process still yields a `Proceso`, with an empty class name rather
        // than null.
        assertEquals("", organizador.obtenerProcesoFTP(b.getId()).getClase());

        a.setNombre("Seguro A2");
        a.setDescripcion("Nueva descripción");
        organizador.modificarNombreDescripcionSeguro(a);
        assertEquals("Seguro A2", organizador.obtenerSeguro(a.getId()).getNombre());
        a.setNombre("Seguro A3");
        // The fixed-data service renames the same stored seguro, as the organizer read-back shows.
        datosFijos.modificarNombreDescripcionSeguro(a);
        assertEquals("Seguro A3", organizador.obtenerSeguro(a.getId()).getNombre());

        // Sets the approval date directly, so that `eliminarVistoBueno` has something to clear.
        BaseDatos.ejecutar("UPDATE PCFM456 SET VISTOBUENO456 = CURRENT_DATE WHERE ID456 = ?", a.getId());
        organizador.eliminarVistoBueno(a);
        // This no-op UPDATE counts one row only if the approval column is now null.
        assertEquals(1, BaseDatos.ejecutar("UPDATE PCFM456 SET NOM456 = NOM456 WHERE ID456 = ? AND VISTOBUENO456 IS NULL",
                a.getId()));

        // Copy candidates are the other seguros of plan 3005, never the source seguro itself.
        assertEquals(List.of("Seguro B"), nombres(organizador.obtenerSegurosDisponiblesParaCopia(a.getId(), 3005)));
        assertEquals(List.of("Seguro A3"), nombres(datosFijos.obtenerSegurosDisponiblesParaCopia(b.getId(), 3005)));
        // Copies b's tree into a, while a keeps its name "Seguro A3".
        organizador.copiarSeguro(a.getId(), b.getId());
        SeguroTree copiado = (SeguroTree) organizador.obtenerSeguro(a.getId());
        assertEquals("Seguro A3", copiado.getNombre());
        assertEquals("Recinto > Producción ** [NS] (Contratación);", texto(copiado));
        // Copying back into b leaves b's own name in place.
        datosFijos.copiarSeguro(b.getId(), a.getId());
        assertEquals("Seguro B", organizador.obtenerSeguro(b.getId()).getNombre());
    }
}
