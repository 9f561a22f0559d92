/*
 * Stand-in for the Oracle server's ORB as its clients reach it: the JNDI URL context factory for
 * sess_iiop://host:port:SID/name under the URL package prefix oracle.aurora.jndi. It runs in
 * process, with no network. It serves the names that the parts publish in their
 * META-INF/published.properties ("name = class" for a CORBA object, "name = bean class, home
 * interface, remote interface" for an EJB), activates the CORBA objects and hands the EJBs to the
 * container stand-in. The lookup's login opens the session's default SQLJ connection, on which
 * the server-side code runs.
 */
package oracle.aurora.jndi.sess_iiop;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.ObjectFactory;

import oracle.aurora.AuroraServices.ActivatableObject;
import oracle.sqlj.runtime.Oracle;
import sqlj.runtime.ref.DefaultContext;

public class sess_iiopURLContextFactory implements ObjectFactory {

    /** The context that lookups of sess_iiop URLs go to. */
    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> env) {
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Context.class},
            (proxy, method, args) -> {
                if (method.getName().equals("lookup")) return lookup(String.valueOf(args[0]), env);
                if (method.getName().equals("close")) return null;
                throw new OperationNotSupportedException(method.getName());
            });
    }

    private static Object lookup(String url, Hashtable<?, ?> env) throws Exception {
        // the name is the path after host:port:SID
        String name = url.substring(url.indexOf('/', url.indexOf("//") + 2));
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Properties published = new Properties();
        for (URL file : Collections.list(loader.getResources("META-INF/published.properties"))) {
            try (InputStream in = file.openStream()) {
                published.load(in);
            }
        }
        String entry = published.getProperty(name);
        if (entry == null) throw new NameNotFoundException(name);
        login(env);
        String[] classes = entry.split("\\s*,\\s*");
        Class<?> implementation = loader.loadClass(classes[0]);
        if (classes.length == 1) {
            Object object = implementation.getDeclaredConstructor().newInstance();
            return ((ActivatableObject) object)._initializeAuroraObject();
        }
        return SessionBeanContainer.home(implementation, loader.loadClass(classes[1]),
                                         loader.loadClass(classes[2]));
    }

    /** Opens the session's default connection with the lookup's user and password. */
    private static synchronized void login(Hashtable<?, ?> env) throws SQLException {
        if (DefaultContext.getDefaultContext() == null) {
            DefaultContext.setDefaultContext(Oracle.getConnection("jdbc:oracle:kprb:",
                (String) env.get(Context.SECURITY_PRINCIPAL),
                (String) env.get(Context.SECURITY_CREDENTIALS)));
        }
    }
}
