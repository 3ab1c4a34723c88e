/*
 * Database-free tests of three rules. Both factories choose the bean or the DAO by the concept
 * type id, and an unknown id gives null. The tree concept maps "S"/"N" flags to booleans in both
 * directions and trims its formula. An Acceso of type "1" supplies four "?" parameters, while
 * other types return the list the caller set.
 */
package agro.scoi.diccionario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import agro.condicionado.TipoConcepto;
import agro.scoi.diccionario.bean.Acceso;
import agro.scoi.diccionario.bean.ConceptoNegocio;
import agro.scoi.diccionario.bean.FactoriaConceptos;
import agro.scoi.diccionario.bean.Ubicacion;
import agro.scoi.diccionario.bean.Uso;
import agro.scoi.diccionario.dao.ConceptoNegocioDao;
import agro.scoi.diccionario.dao.FactoriaConceptosDao;
import agro.scoi.diccionario.dao.ObjetoAseguradoDao;
import agro.scoi.diccionario.dao.UbicacionDao;
import agro.scoi.diccionario.dao.UsoDao;
import agro.scoi.organizador.bean.ConceptoNegocioTree;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ReglasConceptosTest {

    @Test
    void lasFactoriasEligenPorTipo() {
        FactoriaConceptos f = FactoriaConceptos.getInstance();
        assertInstanceOf(Ubicacion.class, f.obtenerConcepto(new TipoConcepto("1")));
        assertInstanceOf(Uso.class, f.obtenerConcepto(new TipoConcepto("2")));
        assertInstanceOf(ConceptoNegocio.class, f.obtenerConcepto(new TipoConcepto("3")));
        // Type "9" has no mapping, so both factories are expected to return null rather than
        // throw. The bean factory is not asked for type "4" here, but the DAO factory is.
        assertNull(f.obtenerConcepto(new TipoConcepto("9")));
        FactoriaConceptosDao d = FactoriaConceptosDao.getInstance();
        // assertSame shows that each DAO factory result is that DAO's singleton, not a new
        // instance.
        assertSame(UbicacionDao.getInstance(), d.obtenerConceptoDao(new TipoConcepto("1")));
        assertSame(UsoDao.getInstance(), d.obtenerConceptoDao(new TipoConcepto("2")));
        assertSame(ConceptoNegocioDao.getInstance(), d.obtenerConceptoDao(new TipoConcepto("3")));
        assertSame(ObjetoAseguradoDao.getInstance(), d.obtenerConceptoDao(new TipoConcepto("4")));
        assertNull(d.obtenerConceptoDao(new TipoConcepto("9")));
    }

    @Test
    void lasMarcasSNDelConceptoDelArbolVanALosBooleanos() {
        ConceptoNegocioTree c = new ConceptoNegocioTree();
        // Lowercase "s" also reads as true, so the flag check ignores case. Setting a boolean
        // writes back uppercase "S" or "N".
        c.setOpcional("s");
        c.setVariable("N");
        c.setMultiple("S");
        assertTrue(c.isOpcionalBol());
        assertFalse(c.isVariableBol());
        assertTrue(c.isMultipleBol());
        c.setOpcionalBol(false);
        c.setVariableBol(true);
        assertEquals("N", c.getOpcional());
        assertEquals("S", c.getVariable());
        // Surrounding spaces are expected to be trimmed, so "  A+B " gives "A+B".
        c.setFormulacion("  A+B ");
        assertEquals("A+B", c.getFormulacion());
    }

    @Test
    void elAccesoDeTipoUnoAnadeCuatroParametros() {
        Acceso a = new Acceso();
        a.setTipoAcceso("1");
        // A second call still yields four elements, so repeated calls must not keep adding
        // placeholders. For type "2" the caller's list is returned as the same object.
        assertEquals(List.of("?", "?", "?", "?"), a.getParametros());
        assertEquals(List.of("?", "?", "?", "?"), a.getParametros());
        Acceso b = new Acceso();
        b.setTipoAcceso("2");
        ArrayList<String> propios = new ArrayList<>(List.of("x"));
        b.setParametros(propios);
        assertSame(propios, b.getParametros());
    }
}
