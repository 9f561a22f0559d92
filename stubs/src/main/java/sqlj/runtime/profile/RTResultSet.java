/*
 * Stand-in for the SQLJ runtime's RTResultSet: the rows of a profile's query.
 */
package sqlj.runtime.profile;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class RTResultSet {

    private final ResultSet resultSet;

    public RTResultSet(ResultSet resultSet) {
        this.resultSet = resultSet;
    }

    public boolean next() throws SQLException {
        return resultSet.next();
    }

    public String getString(int column) throws SQLException {
        return resultSet.getString(column);
    }

    /** An int column that must not be SQL NULL. */
    public int getIntNoNull(int column) throws SQLException {
        int value = resultSet.getInt(column);
        if (resultSet.wasNull()) {
            throw new SQLException("cannot fetch null into primitive int, column " + column);
        }
        return value;
    }

    public int findColumn(String name) throws SQLException {
        return resultSet.findColumn(name);
    }

    public int getColumnCount() throws SQLException {
        return resultSet.getMetaData().getColumnCount();
    }

    /** Closes the rows and the statement that gave them. */
    public void close() throws SQLException {
        Statement statement = resultSet.getStatement();
        resultSet.close();
        statement.close();
    }
}
