/*
 * Stand-in for the SQLJ runtime's SerializedProfile: a profile class giving its SQL statements,
 * here one statement a line, in index order.
 */
package sqlj.runtime.profile;

import java.io.IOException;
import java.io.InputStream;

public interface SerializedProfile {

    InputStream getProfileAsStream() throws IOException;
}
