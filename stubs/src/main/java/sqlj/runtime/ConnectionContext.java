/*
 * Stand-in for the SQLJ runtime's ConnectionContext: a database connection that translated SQLJ
 * code runs its statements on, with its execution context.
 */
package sqlj.runtime;

import java.sql.Connection;
import java.sql.SQLException;

public interface ConnectionContext {

    Connection getConnection();

    ExecutionContext getExecutionContext();

    void close() throws SQLException;
}
