/*
 * Stand-in for the SQLJ runtime's RuntimeRefErrors: the errors that translated SQLJ code raises.
 */
package sqlj.runtime.error;

import java.sql.SQLException;

public class RuntimeRefErrors {

    public static void raise_NULL_CONN_CTX() throws SQLException {
        throw new SQLException("found null connection context");
    }

    public static void raise_NULL_EXEC_CTX() throws SQLException {
        throw new SQLException("found null execution context");
    }

    public static void raise_NO_ROW_SELECT_INTO() throws SQLException {
        throw new SQLException("no rows found for select into statement");
    }

    public static void raise_MULTI_ROW_SELECT_INTO() throws SQLException {
        throw new SQLException("multiple rows found for select into statement");
    }
}
