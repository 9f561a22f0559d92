/*
 * Stand-in for the SQLJ runtime's RTStatement: a prepared statement of a profile.
 */
package sqlj.runtime.profile;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class RTStatement {

    private final PreparedStatement statement;
    private boolean resultSetGiven;

    public RTStatement(PreparedStatement statement) {
        this.statement = statement;
    }

    public void setInt(int index, int value) throws SQLException {
        statement.setInt(index, value);
    }

    public void setString(int index, String value) throws SQLException {
        statement.setString(index, value);
    }

    public void setObject(int index, Object value) throws SQLException {
        statement.setObject(index, value);
    }

    public RTResultSet executeQuery() throws SQLException {
        RTResultSet resultSet = new RTResultSet(statement.executeQuery());
        resultSetGiven = true;
        return resultSet;
    }

    public int executeUpdate() throws SQLException {
        return statement.executeUpdate();
    }

    /** Closes the statement, unless it gave a result set, which closes it when it is closed. */
    public void release() throws SQLException {
        if (!resultSetGiven) statement.close();
    }
}
