package agro.depuracion;

/**
 * Informa de los errores de la aplicacion en la salida de error.
 */
public class Depuracion {

    private Depuracion() {
    }

    public static void informarExcepcion(Exception e, String texto) {
        System.err.println(texto + ": " + e);
    }
}
