/*
 * Stand-in for Oracle's JDBC driver: it takes jdbc:oracle: URLs and hands on to H2 in Oracle mode,
 * at the JDBC URL that the system property oracle.h2.url names. The default is an in-memory
 * database kept for the life of the JVM, which starts with the project's schema script
 * (schema.sql on the class path). Oracle's login is not rebuilt: any user and password open it.
 */
package oracle.jdbc.driver;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import org.h2.tools.RunScript;

public class OracleDriver implements Driver {

    public static final String URL_PROPERTY = "oracle.h2.url";
    public static final String DEFAULT_URL = "jdbc:h2:mem:orcl;MODE=Oracle;DB_CLOSE_DELAY=-1";

    private static boolean started;

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) return null;
        String h2Url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        // H2 is called directly: inside a web application DriverManager may not find it
        Connection connection = new org.h2.Driver().connect(h2Url, new Properties());
        synchronized (OracleDriver.class) {
            if (!started && h2Url.equals(DEFAULT_URL)) {
                InputStream script = OracleDriver.class.getResourceAsStream("/schema.sql");
                if (script != null) {
                    RunScript.execute(connection, new InputStreamReader(script, StandardCharsets.UTF_8));
                    started = true;
                }
            }
        }
        return connection;
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith("jdbc:oracle:");
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 8;
    }

    public int getMinorVersion() {
        return 1;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
