/*
 * Stand-in for the SQLJ runtime's profile Loader: loads profile classes.
 */
package sqlj.runtime.profile;

public class Loader {

    private final ClassLoader classLoader;

    public Loader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public Class loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, classLoader);
    }
}
