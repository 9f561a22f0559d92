/*
 * Creates one instance on the first request, which resolves the SQLJ profile key for
 * "mybeans.DBInsertBean_SJProfile0" through the runtime loader for this class and returns keys by
 * index.
 */
package mybeans;

import java.sql.SQLException;

import sqlj.runtime.RuntimeContext;
import sqlj.runtime.profile.Loader;
import sqlj.runtime.ref.DefaultContext;

class DBInsertBean_SJProfileKeys {
    private final Loader loader;
    private Object[] keys;
    private static DBInsertBean_SJProfileKeys inst = null;

    private DBInsertBean_SJProfileKeys() throws SQLException {
        loader = RuntimeContext.getRuntime().getLoaderForClass(getClass());
        keys = new Object [1];

        keys[0] = DefaultContext.getProfileKey(loader, "mybeans.DBInsertBean_SJProfile0");

    }

    /**
     * Only index 0 is filled. If construction throws SQLException, inst stays null and the next
     * call tries again.
     */
    public static Object getKey(int n) throws SQLException {
        if (inst == null) inst = new DBInsertBean_SJProfileKeys();
        return inst.keys[n];
    }
}
