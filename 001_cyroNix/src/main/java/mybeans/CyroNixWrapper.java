/*
 * Looks up a remote Order object through JNDI, using a user and password read from the "logins"
 * resource bundle, and asks it for the OrderInfo of the stored order number. Call setOrderNumber
 * before getOrder, or the default order number 0 is used. The Order reference is kept in a field,
 * so only the first successful call does the lookup. Both session binding callbacks do nothing.
 */
package mybeans;

import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import cyroNix.Order;
import cyroNix.OrderInfo;

/**
 *
 * The CyroNixWrapper bean accesses a CORBA Object
 * running from the server.
 *
 */

public class CyroNixWrapper  implements HttpSessionBindingListener  {

  private Order order   = null;
  private OrderInfo orderInfo = null;
  private int orderNumber;

  public OrderInfo getOrder() throws Exception {

	  if (orderInfo != null) return orderInfo;

    // If getBundle, getString or lookup throws, order stays null and the next call tries the
    // lookup again.
    if (order == null) {

      String   serviceURL = "sess_iiop://localhost:2481:ORCL" ;  // local IIOP server and port
      String   objectName = "/test/CyroNix" ;
      ResourceBundle login = ResourceBundle.getBundle("logins");
      String   user       = login.getString("wrappers.user") ;
      String   password   = login.getString("wrappers.password") ;

      //set the environment in a hashtable
      Hashtable env = new Hashtable();

      // These are the standard JNDI environment keys for the URL package prefixes, principal,
      // credentials and authentication type.
      env.put("java.naming.factory.url.pkgs", "oracle.aurora.jndi") ;
      env.put("java.naming.security.principal", user) ;
      env.put("java.naming.security.credentials",  password) ;
      env.put("java.naming.security.authentication", "Login") ;

      Context ic = new InitialContext (env) ; // environment with security set
      order = (Order) ic.lookup (serviceURL+objectName) ;
    }

    OrderInfo orderInfo = order.getOrder(orderNumber);
    return orderInfo;
  }

  public void setOrderNumber(int value) {

     // Setting the current number again, for example 5 and then 5, keeps orderInfo. Setting a
     // different number clears it.
     if (orderNumber != value) {
        orderInfo = null;
        orderNumber = value;
     }
  }

  // implements HttpSessionBindingListener

  public void valueBound(HttpSessionBindingEvent e) { }

  public synchronized void valueUnbound(HttpSessionBindingEvent e) {}
}
