/*
 * Stand-in for Oracle's SQLJ runtime class oracle.sqlj.runtime.Oracle: opens SQLJ connection
 * contexts through the Oracle JDBC driver stand-in.
 */
package oracle.sqlj.runtime;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import oracle.jdbc.driver.OracleDriver;
import sqlj.runtime.ref.DefaultContext;

public class Oracle {

    /** A new connection context, with auto-commit off, as Oracle documents. */
    public static DefaultContext getConnection(String url, String user, String password)
            throws SQLException {
        Properties info = new Properties();
        info.put("user", user);
        info.put("password", password);
        Connection connection = new OracleDriver().connect(url, info);
        connection.setAutoCommit(false);
        return new DefaultContext(connection);
    }
}
