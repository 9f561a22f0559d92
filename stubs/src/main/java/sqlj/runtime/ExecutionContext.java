/*
 * Stand-in for the SQLJ runtime's ExecutionContext: prepares a statement of a profile on a
 * connection, runs it and releases it.
 */
package sqlj.runtime;

import java.sql.SQLException;

import sqlj.runtime.profile.RTResultSet;
import sqlj.runtime.profile.RTStatement;

public class ExecutionContext {

    private RTStatement statement;

    /**
     * Prepares statement number index of the profile that profileKey stands for, on ctx's
     * connection.
     */
    public RTStatement registerStatement(ConnectionContext ctx, Object profileKey, int index)
            throws SQLException {
        String sql = ((String[]) profileKey)[index];
        statement = new RTStatement(ctx.getConnection().prepareStatement(sql));
        return statement;
    }

    public RTResultSet executeQuery() throws SQLException {
        return statement.executeQuery();
    }

    public int executeUpdate() throws SQLException {
        return statement.executeUpdate();
    }

    /** A result set that the statement gave stays readable; closing it closes the statement. */
    public void releaseStatement() throws SQLException {
        statement.release();
        statement = null;
    }
}
