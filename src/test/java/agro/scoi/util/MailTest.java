/*
 * Checks the mail sent by the dictionary and organizer services, using a GreenMail SMTP server
 * registered as a JUnit extension. System properties point the mail host and port at that server
 * before any test sends. The tests send a concept-management request, modify a seguro, send with
 * the server stopped, and call `Mail.send3`. They then read what the server received: subject,
 * recipients, body text and attachments. `recibido` asserts the exact number of received copies,
 * so each test relies on seeing only the mail it sent.
 */
package agro.scoi.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import agro.condicionado.TipoConcepto;
import agro.scoi.diccionario.ConceptoNegocioTest;
import agro.scoi.diccionario.bean.Concepto;
import agro.scoi.diccionario.bean.ConceptoNegocio;
import agro.scoi.diccionario.bean.Ubicacion;
import agro.scoi.diccionario.bean.Uso;
import agro.scoi.diccionario.service.DiccionarioService;
import agro.scoi.organizador.OrganizadorTest;
import agro.scoi.organizador.bean.SeguroTree;
import agro.scoi.organizador.service.OrganizadorService;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import jakarta.mail.Address;
import jakarta.mail.BodyPart;
import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class MailTest {

    @RegisterExtension
    static GreenMailExtension smtp = new GreenMailExtension(ServerSetupTest.SMTP);

    @BeforeAll
    static void servidor() {
        // Set once before any test so the mail code connects to the local test server.
        System.setProperty("scoi.mail.host", "localhost");
        System.setProperty("scoi.mail.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
    }

    /** The one message sent, received once per recipient. */
    private static MimeMessage recibido(int destinatarios) {
        // Fails here if the count is off, before any part is read.
        MimeMessage[] recibidos = smtp.getReceivedMessages();
        assertEquals(destinatarios, recibidos.length);
        return recibidos[0];
    }

    /**
     * Assumes multipart content. Part 0 is the text and later parts are attachments.
     */
    private static BodyPart parte(MimeMessage m, int i) throws Exception {
        return ((Multipart) m.getContent()).getBodyPart(i);
    }

    private static List<String> para(MimeMessage m) throws Exception {
        return Arrays.stream(m.getAllRecipients()).map(Address::toString).collect(Collectors.toList());
    }

    private void peticion(Concepto c, String... enElTexto) throws Exception {
        // Sends as user USUARIO07 with the flag true. Only one recipient is expected.
        DiccionarioService.getInstance().enviarPeticionGestionConcepto(c, "USUARIO07", true);
        MimeMessage m = recibido(1);
        assertEquals("PETICION DE GESTION DE CONCEPTO", m.getSubject());
        assertEquals(List.of("remitente@empresa.example"), para(m));
        String texto = (String) parte(m, 0).getContent();
        // The expected opening is matched exactly as the code writes it, spelling included.
        assertTrue(texto.startsWith("El usuario USUARIO07 solicita la mnodificación"), texto);
        for (String t : enElTexto) {
            assertTrue(texto.contains(t), texto);
        }
        // The second part is a calendar attachment named "peticionConcepto.ics".
        assertEquals("peticionConcepto.ics", parte(m, 1).getFileName());
        assertTrue(GreenMailUtil.getBody(parte(m, 1)).contains("BEGIN:VCALENDAR"));
    }

    @Test
    void peticionDeUnConceptoDeNegocio() throws Exception {
        ConceptoNegocio c = ConceptoNegocioTest.concepto("Rendimiento", "F", "1", "3");
        // The visible codes "1" and "3" given to the concept come back as "Visible: 1. 3. ".
        peticion(c, "CONCEPTO DE NEGOCIO:", "Nombre: Rendimiento", "Naturaleza: N", "Visible: 1. 3. ");
    }

    @Test
    void peticionDeUnUso() throws Exception {
        Uso u = new Uso(new TipoConcepto("2"), "Siniestros", "Uso en siniestros");
        u.setDestinatarioConcepto(new ArrayList<>(List.of(ConceptoNegocioTest.destinatario("2"))));
        peticion(u, "CONCEPTO DE USO:", "Nombre: Siniestros", "Visible: 2. ");
    }

    @Test
    void unaPeticionQueNoSeEnviaDaError() {
        // Stopping the server makes the send fail. The exception's cause must be a
        // `javax.mail.MessagingException`.
        smtp.stop();
        Ubicacion u = new Ubicacion(new TipoConcepto("1"), "Sin servidor", "x", "C");
        Exception e = assertThrows(Exception.class,
                () -> DiccionarioService.getInstance().enviarPeticionGestionConcepto(u, "USUARIO07", false));
        assertTrue(e.getCause() instanceof javax.mail.MessagingException, e.toString());
    }

    @Test
    void modificarUnSeguroEnviaSuPdf() throws Exception {
        DiccionarioService d = DiccionarioService.getInstance();
        Ubicacion ub = new Ubicacion(new TipoConcepto("1"), "Mail Parcela", "x", "C");
        ConceptoNegocio cn = ConceptoNegocioTest.concepto("Mail Superficie", "F", "1");
        Uso uso = new Uso(new TipoConcepto("2"), "Mail Uso", "x");
        uso.setDestinatarioConcepto(new ArrayList<>());
        for (Concepto c : List.of(ub, cn, uso)) {
            d.guardarConcepto(c);
        }
        SeguroTree s = OrganizadorTest.arbol(5001, 0, 0, "Mail Seguro", ub, cn, uso, "S");
        OrganizadorService.getInstance().guardarSeguro(s, "no");
        // Clearing the locations before `modificar` checks both that the empty tree is stored and
        // that the mail is still sent.
        s.getUbicacionList().clear();
        OrganizadorService.getInstance().modificar(s, "USUARIO07");
        assertTrue(((SeguroTree) OrganizadorService.getInstance().obtenerSeguro(s.getId())).getUbicacionList().isEmpty());
        // Two recipients give two received copies of the one message.
        MimeMessage m = recibido(2);
        assertEquals("Modificación en Organizador", m.getSubject());
        assertEquals(List.of("remitente@empresa.example", "destinatario@empresa.example"), para(m));
        assertTrue(((String) parte(m, 0).getContent()).startsWith("Se ha modificado el Seguro " + s.getId() + "-Mail Seguro"));
        // The attachment name is "DefinicionSeguroInforme" followed by 14 digits and ".pdf".
        assertTrue(parte(m, 1).getFileName().matches("DefinicionSeguroInforme\\d{14}\\.pdf"));
    }

    @Test
    void send3EnviaElCalendarioYLaDescripcion() throws Exception {
        // Takes no arguments. The calendar is sent first and the description second.
        new Mail().send3();
        MimeMessage m = recibido(1);
        assertEquals("PETICION DE CONCEPTO", m.getSubject());
        String calendario = GreenMailUtil.getBody(parte(m, 0));
        assertTrue(calendario.startsWith("BEGIN:VCALENDAR"), calendario);
        // DTSTART must be 8 digits, T and 6 digits, followed later by the location text.
        assertTrue(calendario.matches("(?s).*DTSTART:\\d{8}T\\d{6}\\s.*PETICION DE CONCEPTO-LOCATION.*"), calendario);
        assertEquals("Prueba de concepto correo", GreenMailUtil.getBody(parte(m, 1)));
    }
}
