package agro.scoi;

import agro.scoi.dao.SCOIDao;
import java.sql.Connection;
import java.sql.PreparedStatement;

/** Inserts the rows a test needs in tables that no service writes, on the database of the default settings. */
public final class BaseDatos {

    private BaseDatos() {
    }

    /** Runs one statement and commits; returns the count of rows it changed. */
    public static int ejecutar(String sql, Object... valores) throws Exception {
        try (Connection c = SCOIDao.getSqlMap().getDataSource().getConnection();
             PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            int filas = ps.executeUpdate();
            c.commit();
            return filas;
        }
    }
}
