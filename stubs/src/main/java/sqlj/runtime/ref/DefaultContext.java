/*
 * Stand-in for the SQLJ runtime's DefaultContext: a connection context over a JDBC connection, the
 * static default context, and the loading of profiles.
 */
package sqlj.runtime.ref;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sqlj.runtime.ConnectionContext;
import sqlj.runtime.ExecutionContext;
import sqlj.runtime.profile.Loader;
import sqlj.runtime.profile.SerializedProfile;

public class DefaultContext implements ConnectionContext {

    private static DefaultContext defaultContext;

    private final Connection connection;
    private final ExecutionContext executionContext = new ExecutionContext();

    public DefaultContext(Connection connection) {
        this.connection = connection;
    }

    public static synchronized DefaultContext getDefaultContext() {
        return defaultContext;
    }

    public static synchronized void setDefaultContext(DefaultContext ctx) {
        defaultContext = ctx;
    }

    /** Loads the named profile class and gives its statements, which registerStatement takes by index. */
    public static Object getProfileKey(Loader loader, String profileName) throws SQLException {
        // Unlike the SQLJ runtime, which reads a serialized profile object from this stream, this
        // stub reads it as plain text, one statement per line, and the profile key it returns is
        // that array of strings.
        try {
            SerializedProfile profile =
                (SerializedProfile) loader.loadClass(profileName).getDeclaredConstructor().newInstance();
            BufferedReader in = new BufferedReader(
                new InputStreamReader(profile.getProfileAsStream(), StandardCharsets.UTF_8));
            List<String> statements = new ArrayList<String>();
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                statements.add(line);
            }
            return statements.toArray(new String[0]);
        } catch (Exception e) {
            throw new SQLException("cannot load profile " + profileName + ": " + e, e);
        }
    }

    public Connection getConnection() {
        return connection;
    }

    public ExecutionContext getExecutionContext() {
        return executionContext;
    }

    public void close() throws SQLException {
        connection.close();
    }
}
