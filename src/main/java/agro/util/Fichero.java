package agro.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Fichero generado por la aplicacion.
 */
public class Fichero extends File {
    private static final long serialVersionUID = 1L;

    public Fichero(File file) {
        super(file.getPath());
    }

    /**
     * Crea un directorio temporal nuevo dentro de padre (null: el directorio temporal del sistema).
     */
    public static Fichero crearDirTemp(String prefijo, File padre) throws IOException {
        File dir = padre == null ? Files.createTempDirectory(prefijo).toFile()
                : Files.createTempDirectory(padre.toPath(), prefijo).toFile();
        return new Fichero(dir);
    }

    /**
     * Solo en una JVM de IBM i (OS/400) el fichero esta en el IFS.
     */
    public static boolean isIFSJava(File file) {
        return "OS/400".equals(System.getProperty("os.name"));
    }
}
