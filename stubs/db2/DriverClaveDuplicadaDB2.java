/*
 * STAND-IN for the DB2 server's duplicate-key error code. The production database was DB2, which
 * reports a duplicate key as an SQLException with error code -803; the DAOs test for that code.
 * Here the database is H2, which reports SQLState 23505 with a code of its own. This JDBC driver
 * hands every call on to H2 (URL "jdbc:db2h2:..." opens "jdbc:h2:...") and rethrows an
 * SQLException with SQLState 23505 as one with error code -803. It adds nothing else.
 */
package db2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class DriverClaveDuplicadaDB2 implements Driver {
    private static final String PREFIJO = "jdbc:db2h2:";
    private static final int CLAVE_DUPLICADA_DB2 = -803;

    static {
        try {
            DriverManager.registerDriver(new DriverClaveDuplicadaDB2());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final Driver h2 = new org.h2.Driver();

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Connection c = h2.connect("jdbc:h2:" + url.substring(PREFIJO.length()), info);
        return envolver(c, Connection.class);
    }

    /** Wraps a connection or statement so that its SQLExceptions carry DB2's duplicate-key code. */
    private static <T> T envolver(T destino, Class<T> tipo) {
        InvocationHandler h = (proxy, metodo, args) -> {
            Object r;
            try {
                r = metodo.invoke(destino, args);
            } catch (InvocationTargetException e) {
                Throwable causa = e.getCause();
                if (causa instanceof SQLException s && "23505".equals(s.getSQLState())) {
                    throw new SQLException(s.getMessage(), s.getSQLState(), CLAVE_DUPLICADA_DB2, s);
                }
                throw causa;
            }
            if (r instanceof CallableStatement cs) {
                return envolver(cs, CallableStatement.class);
            }
            if (r instanceof PreparedStatement ps) {
                return envolver(ps, PreparedStatement.class);
            }
            if (r instanceof Statement st) {
                return envolver(st, Statement.class);
            }
            return r;
        };
        return tipo.cast(Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[] {tipo}, h));
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIJO);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        return h2.getPropertyInfo("jdbc:h2:" + url.substring(PREFIJO.length()), info);
    }

    public int getMajorVersion() {
        return h2.getMajorVersion();
    }

    public int getMinorVersion() {
        return h2.getMinorVersion();
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
