/*
 * Fills and exports every report generator against data stored once in `datos`. That data is a
 * business concept, a location, a use with one recipient, schema row 8 linked to the concept, a
 * plan-4001 seguro built with `OrganizadorTest.arbol`, and a use configuration whose file is
 * "FICUSO9". The parameterized test takes each case's factory and runs `fillReport`. It then sets
 * the shared temp directory, exports PDF, XLS and RTF, and checks that the PDF text contains a
 * string that only the stored data can produce. Other tests check that filling from the database
 * releases its connection, that concatenating two reports adds their pages, and that a seguro's
 * PDF shows its tree.
 */
package agro.scoi.organizador.informes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import agro.condicionado.TipoConcepto;
import agro.scoi.BaseDatos;
import agro.scoi.dao.SCOIDao;
import agro.scoi.diccionario.ConceptoNegocioTest;
import agro.scoi.diccionario.bean.ConceptoNegocio;
import agro.scoi.diccionario.bean.EsquemaConcepto;
import agro.scoi.diccionario.bean.Ubicacion;
import agro.scoi.diccionario.bean.Uso;
import agro.scoi.diccionario.service.DiccionarioService;
import agro.scoi.organizador.OrganizadorTest;
import agro.scoi.organizador.bean.ConfiguracionUso;
import agro.scoi.organizador.bean.SeguroTree;
import agro.scoi.organizador.service.OrganizadorService;
import agro.util.Fichero;
import com.ibatis.common.jdbc.SimpleDataSource;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.stream.Stream;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class InformesTest {

    /**
     * Lets constructors that throw checked exceptions be passed as argument values. Generators are
     * built only when `crear` runs, so lambdas read `idSeguro` after `datos` has set it.
     */
    interface Informe {
        GeneradorInformes crear() throws Exception;
    }

    static int idSeguro;
    static String dir;

    @BeforeAll
    static void datos() throws Exception {
        DiccionarioService d = DiccionarioService.getInstance();
        // "FICINF" is the string expected in the technical dictionary report row.
        ConceptoNegocio c = ConceptoNegocioTest.concepto("Informe Superficie", "FICINF", "1", "2", "3");
        Ubicacion u = new Ubicacion(new TipoConcepto("1"), "Informe Parcela", "Parcela", "C");
        Uso uso = new Uso(new TipoConcepto("2"), "Informe Uso", "Uso");
        uso.setDestinatarioConcepto(new ArrayList<>(java.util.List.of(ConceptoNegocioTest.destinatario("1"))));
        for (var x : java.util.List.of(c, u, uso)) {
            d.guardarConcepto(x);
        }
        // The URN and the description are the strings that the two schema reports are checked for.
        BaseDatos.ejecutar("MERGE INTO ESQUEMA KEY (ID) VALUES (8, 'urn:agro:informe', 'DOC8', 'Esquema informe')");
        EsquemaConcepto ec = new EsquemaConcepto();
        ec.setId(8);
        ec.setIdConcepto(c.getId());
        // Linking schema 8 to the concept gives the concept-by-schema reports a row to show.
        d.guardarEsquemaConcepto(ec);
        SeguroTree s = OrganizadorTest.arbol(4001, 0, 0, "Informe Seguro", u, c, uso, "S");
        OrganizadorService.getInstance().guardarSeguro(s, "no");
        idSeguro = s.getId();
        ConfiguracionUso conf = new ConfiguracionUso();
        conf.setIdSeguro(String.valueOf(idSeguro));
        conf.setPlan("4001");
        d.existeConfiguracionUso(new TipoConcepto("2"), conf);
        // Points this seguro's use configuration at the file name "FICUSO9", which
        // `UsosFicherosInformeTecnico` must print.
        BaseDatos.ejecutar("UPDATE CONFIGURACION_USO SET FICHERO = 'FICUSO9' WHERE ID_SEGURO = ? AND ID_USO = ?",
                idSeguro, uso.getId());
        // A fresh directory that every export in this class writes into.
        dir = Files.createTempDirectory("informes").toString();
    }

    /**
     * Concepts of type "3" go into a raw `ArrayList` for the constructors that take a list instead
     * of querying the database.
     */
    static ArrayList conceptos() throws Exception {
        return new ArrayList(DiccionarioService.getInstance().obtenerConceptos(new TipoConcepto("3")));
    }

    static String textoPdf(File pdf) throws Exception {
        PdfReader r = new PdfReader(pdf.getPath());
        StringBuilder sb = new StringBuilder();
        // `PdfReader` numbers pages from 1, so the loop runs through `getNumberOfPages` inclusive.
        for (int p = 1; p <= r.getNumberOfPages(); p++) {
            sb.append(new PdfTextExtractor(r).getTextFromPage(p));
        }
        return sb.toString();
    }

    static Stream<Arguments> informes() {
        // Most dictionary reports appear twice: once built from an in-memory list and once with
        // the no-argument constructor marked "BD". The third value is text expected in that
        // report's PDF.
        return Stream.of(
            arguments("ConceptosDiccionarioInforme", (Informe) () -> new ConceptosDiccionarioInforme(conceptos()), "Informe Superficie"),
            arguments("ConceptosDiccionarioInforme BD", (Informe) ConceptosDiccionarioInforme::new, "Informe Superficie"),
            arguments("ConceptosDiccionarioInformeCCAA", (Informe) () -> new ConceptosDiccionarioInformeCCAA(conceptos()), "Informe Superficie"),
            arguments("ConceptosDiccionarioInformeCCAA BD", (Informe) ConceptosDiccionarioInformeCCAA::new, "Informe Superficie"),
            arguments("ConceptosDiccionarioInformeENESA", (Informe) () -> new ConceptosDiccionarioInformeENESA(conceptos()), "Informe Superficie"),
            arguments("ConceptosDiccionarioInformeENESA BD", (Informe) ConceptosDiccionarioInformeENESA::new, "Informe Superficie"),
            arguments("ConceptosDiccionarioInformeEntidades", (Informe) () -> new ConceptosDiccionarioInformeEntidades(conceptos()), "Informe Superficie"),
            arguments("ConceptosDiccionarioInformeEntidades BD", (Informe) ConceptosDiccionarioInformeEntidades::new, "Informe Superficie"),
            arguments("ConceptosDiccionarioInformeTecnico", (Informe) ConceptosDiccionarioInformeTecnico::new, "FICINF"),
            arguments("ConceptosEsquemaInformeTecnico", (Informe) ConceptosEsquemaInformeTecnico::new, "Esquema informe"),
            arguments("EsquemaConceptosInformeTecnico", (Informe) EsquemaConceptosInformeTecnico::new, "urn:agro:informe"),
            arguments("UbicacionesDiccionarioInforme", (Informe) UbicacionesDiccionarioInforme::new, "Informe Parcela"),
            arguments("UsosDiccionarioInforme", (Informe) UsosDiccionarioInforme::new, "Informe Uso"),
            arguments("UsosFicherosInformeTecnico", (Informe) UsosFicherosInformeTecnico::new, "FICUSO9"),
            arguments("UsosYConceptosInforme", (Informe) () -> new UsosYConceptosInforme(String.valueOf(idSeguro)), "Informe Uso"),
            arguments("UsosYConceptosTodosInforme", (Informe) UsosYConceptosTodosInforme::new, "Informe Seguro"),
            arguments("DefinicionSeguroInforme", (Informe) () -> {
                DefinicionSeguroInforme i = new DefinicionSeguroInforme();
                i.setParameter("IDSEGURO", String.valueOf(idSeguro));
                return i;
            }, "Informe Parcela"));
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource("informes")
    void rellenaYExportaPdfXlsYRtf(String nombre, Informe informe, String fila) throws Exception {
        GeneradorInformes g = informe.crear();
        // `fillReport` runs before `setDirSalida`, and each export writes into the temp directory.
        g.fillReport();
        g.setDirSalida(dir);
        Fichero pdf = g.getFicheroExportacion(GeneradorInformes.EXPORT_PDF);
        assertTrue(textoPdf(pdf).contains(fila), nombre);
        assertTrue(g.getFicheroExportacion(GeneradorInformes.EXPORT_XLS).getName().endsWith(".xls"));
        assertTrue(g.getFicheroExportacion(GeneradorInformes.EXPORT_RTF).length() > 0);
    }

    @Test
    void rellenarDesdeLaBaseDeDatosDevuelveLaConexion() throws Exception {
        SimpleDataSource ds = (SimpleDataSource) SCOIDao.getSqlMap().getDataSource();
        new UbicacionesDiccionarioInforme().fillReport();
        // The regex pulls the activeConnections count out of the pool status text. "0" means
        // `fillReport` gave its connection back.
        assertEquals("0", ds.getStatus().replaceAll("(?s).*activeConnections\\s+(\\d+).*", "$1"));
    }

    @Test
    void concatenarAnadeLasPaginasDeOtroInforme() throws Exception {
        GeneradorInformes a = new UbicacionesDiccionarioInforme();
        GeneradorInformes b = new UsosDiccionarioInforme();
        a.fillReport();
        b.fillReport();
        // Page count taken before concatenation. Afterwards a must hold exactly the sum.
        int paginas = a.getInforme().getPages().size() + b.getInforme().getPages().size();
        a.concatenarInforme(b.getInforme());
        a.setDirSalida(dir);
        // The no-argument export is read as a PDF, and it must contain rows from both reports.
        String texto = textoPdf(a.getFicheroExportacion());
        assertEquals(paginas, a.getInforme().getPages().size());
        assertTrue(texto.contains("Informe Parcela") && texto.contains("Informe Uso"));
    }

    @Test
    void generaElPdfDeUnSeguro() throws Exception {
        // The seguro saved in `datos` must show its location, concept (with " **" after the name)
        // and use.
        Fichero pdf = OrganizadorService.getInstance().generarPDFSeguro(String.valueOf(idSeguro));
        String texto = textoPdf(pdf);
        assertTrue(texto.contains("Informe Parcela") && texto.contains("Informe Superficie **")
                && texto.contains("Informe Uso"), texto);
    }
}
