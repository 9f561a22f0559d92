/*
 * Lazily builds one holder that asks the SQLJ runtime for the profile key of the
 * OrderEJBImpl_SJProfile0 class, using a loader for this class.
 */
package order;

class OrderEJBImpl_SJProfileKeys
{
    private static OrderEJBImpl_SJProfileKeys inst = null;

    private final sqlj.runtime.profile.Loader loader;
    private Object[] keys;

    private OrderEJBImpl_SJProfileKeys() throws java.sql.SQLException
    {
        loader = sqlj.runtime.RuntimeContext.getRuntime().getLoaderForClass(this.getClass());
        keys = new Object[1];
        keys[0] = sqlj.runtime.ref.DefaultContext.getProfileKey(loader, "order.OrderEJBImpl_SJProfile0");
    }

    public static Object getKey(int idx) throws java.sql.SQLException
    {
        // The first call does the loader and key lookup; later calls reuse that instance.
        if (inst == null)
            inst = new OrderEJBImpl_SJProfileKeys();
        // Only index 0 is filled, so any other index throws ArrayIndexOutOfBoundsException.
        return inst.keys[idx];
    }
}
