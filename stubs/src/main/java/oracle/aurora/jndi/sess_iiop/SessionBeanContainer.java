/*
 * Stand-in for the Oracle server's EJB container, for session beans, in process: the home
 * creates a new bean instance for each create(), calls setSessionContext (with no context) and
 * ejbCreate, and answers with an object of the remote interface. Each remote call goes to the
 * bean's method of the same name and parameter types, and what the bean throws reaches the
 * caller as it is; remove() calls ejbRemove.
 */
package oracle.aurora.jndi.sess_iiop;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

import javax.ejb.SessionBean;

class SessionBeanContainer {

    static Object home(Class<?> beanClass, Class<?> homeInterface, Class<?> remoteInterface) {
        return proxy(homeInterface, (proxy, method, args) -> {
            if (!method.getName().equals("create")) {
                throw new RemoteException(method.getName() + " is not supported");
            }
            Object bean = beanClass.getDeclaredConstructor().newInstance();
            // no session context is rebuilt: the beans only keep it
            ((SessionBean) bean).setSessionContext(null);
            call(bean, "ejbCreate", method.getParameterTypes(), args);
            return proxy(remoteInterface, (remote, remoteMethod, remoteArgs) -> {
                if (remoteMethod.getName().equals("remove") && remoteArgs == null) {
                    ((SessionBean) bean).ejbRemove();
                    return null;
                }
                return call(bean, remoteMethod.getName(), remoteMethod.getParameterTypes(), remoteArgs);
            });
        });
    }

    private static Object proxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    private static Object call(Object bean, String name, Class<?>[] types, Object[] args)
            throws Throwable {
        Method method = bean.getClass().getMethod(name, types);
        try {
            return method.invoke(bean, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
