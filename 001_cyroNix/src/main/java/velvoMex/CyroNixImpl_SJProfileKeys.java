/*
 * Looks up, once and on demand, the profile key for CyroNixImpl_SJProfile0 using the class loader
 * that the SQLJ runtime reports for this class, and returns keys by index.
 */
package velvoMex;

import java.sql.SQLException;

import sqlj.runtime.RuntimeContext;
import sqlj.runtime.profile.Loader;
import sqlj.runtime.ref.DefaultContext;

class CyroNixImpl_SJProfileKeys {

  private static CyroNixImpl_SJProfileKeys inst = null;

  private final Loader loader;

  private Object[] keys;

  private CyroNixImpl_SJProfileKeys()
    throws SQLException
  {
    loader = RuntimeContext.getRuntime().getLoaderForClass(getClass());
    keys = new Object[1];
    keys[0] = DefaultContext.getProfileKey(
          loader, 
          "velvoMex.CyroNixImpl_SJProfile0");
  }

  public static Object getKey(int index) throws SQLException
  {
    // The holder is built on the first call and reused afterwards; keys has a single slot, so only
    // index 0 is valid.
    if (inst == null) inst = new CyroNixImpl_SJProfileKeys();
    return inst.keys[index];
  }

}
