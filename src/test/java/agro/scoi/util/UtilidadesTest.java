/*
 * Unit tests pin the behaviour of the static helpers in Utilidades: rounding with bounds, parsing
 * text into numbers, length checks on numeric strings, and editing pipe-separated sample lists.
 */
package agro.scoi.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UtilidadesTest {

    @Test
    void redondeaYAcotaLosResultados() {
        assertEquals(3.14, Utilidades.redondear(3.14159, 2));
        // redondear gives 0.0 for -2.5 and for 12345678.0, yet redondearIntermedio keeps
        // 12345678.0.
        assertEquals(0.0, Utilidades.redondear(-2.5, 1));
        assertEquals(0.0, Utilidades.redondear(12345678.0, 0));
        assertEquals(12345678.0, Utilidades.redondearIntermedio(12345678.0, 0));
        // For the same 150.0, redondearPorcentaje caps at 100.0 while calcularPorcentaje gives
        // 0.0.
        assertEquals(100.0, Utilidades.redondearPorcentaje(150.0, 2));
        assertEquals(0.0, Utilidades.calcularPorcentaje(150.0));
        assertEquals(2.5, Utilidades.calcularAbsoluto(-2.5));
    }

    @Test
    void convierteTextosANumeros() {
        // The dot is read as a thousands separator and the comma as the decimal mark; unparseable
        // text yields 0.0.
        assertEquals(1234.5, Utilidades.doble("1.234,5"));
        assertEquals(0.0, Utilidades.doble("abc"));
        assertEquals(0L, Utilidades.enteroLargo(null));
        assertEquals(42, Utilidades.entero("42"));
        // 3.9 becomes "3", truncated, not rounded.
        assertEquals("3", Utilidades.enteroAString(3.9));
        assertEquals("", Utilidades.evitaNull("null"));
    }

    @Test
    void validaNumerosPorLongitud() {
        assertTrue(Utilidades.isNumericoValido("123", 3));
        assertFalse(Utilidades.isNumericoValido("12a", 3));
        // With true, "0" and "" fail; with false, "" passes.
        assertFalse(Utilidades.isNumericoValido("0", 3, true));
        assertFalse(Utilidades.isNumericoValido("", 3, true));
        assertTrue(Utilidades.isNumericoValido("", 3, false));
        assertFalse(Utilidades.isNumericoValido("1234", 3));
        assertFalse(Utilidades.isNumericoValido("1234", 3, true));
        assertFalse(Utilidades.isNumericoValido("1234", 3, false));
    }

    @Test
    void modificaBorraYObtieneMuestras() {
        // Positions count from 1; a blank value is written as "0".
        assertEquals("|1|9|3", Utilidades.modificarMuestreo("|1|2|3", "9", 2));
        assertEquals("|1|0|3", Utilidades.modificarMuestreo("|1|2|3", " ", 2));
        assertEquals("|1|3", Utilidades.borrarMuestreo("|1|2|3", 2));
        assertEquals("2", Utilidades.obtenerMuestrasAEliminar("|1|2|3", 2));
        // A position past the last sample gives "0".
        assertEquals("0", Utilidades.obtenerMuestrasAEliminar("|1|2|3", 5));
    }
}
