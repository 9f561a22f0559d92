/*
 * Stand-in for the SQLJ runtime's RuntimeContext: gives the loader that profiles are loaded with.
 */
package sqlj.runtime;

import sqlj.runtime.profile.Loader;

public class RuntimeContext {

    private static final RuntimeContext runtime = new RuntimeContext();

    public static RuntimeContext getRuntime() {
        return runtime;
    }

    public Loader getLoaderForClass(Class forClass) {
        return new Loader(forClass.getClassLoader());
    }
}
