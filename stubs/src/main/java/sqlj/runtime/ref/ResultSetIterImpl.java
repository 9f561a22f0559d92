/*
 * Stand-in for the SQLJ runtime's ResultSetIterImpl: the base of the iterators that translated
 * SQLJ code declares.
 */
package sqlj.runtime.ref;

import java.sql.SQLException;

import sqlj.runtime.profile.RTResultSet;

public class ResultSetIterImpl {

    protected RTResultSet resultSet;

    public ResultSetIterImpl(RTResultSet resultSet) throws SQLException {
        this.resultSet = resultSet;
    }

    /** Raises when the query does not give the number of columns that the code reads. */
    public static void checkColumns(RTResultSet resultSet, int expected) throws SQLException {
        int columns = resultSet.getColumnCount();
        if (columns != expected) {
            throw new SQLException("expected " + expected + " columns, the query gave " + columns);
        }
    }

    public int findColumn(String name) throws SQLException {
        return resultSet.findColumn(name);
    }

    public boolean next() throws SQLException {
        return resultSet.next();
    }

    public void close() throws SQLException {
        resultSet.close();
    }
}
