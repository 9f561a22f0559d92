package mybeans;

import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import order.LineItem;
import order.Order;
import order.OrderHeader;
import order.OrderHome;

/**
 *
 * The OrderEJBWrapper bean accesses an EJB Object
 * running from the server.
 * The EJB session object is removed in the callback method valueUnbound(),
 * when the bean is unbound from the session.
 *
 */

public class OrderEJBWrapper  implements HttpSessionBindingListener {

  /**
   * Defaults to 0, so fetching before setOrderNumber asks for order 0.
   */
  private int orderNumber = 0;
  private Order orderEJB = null;
  private OrderHeader orderHeader = null;
  private LineItem[] itemsArray = null;

  /**
   * The item array is cached until the order number changes.
   */
  public synchronized LineItem[] getItems() throws Exception {

     if (itemsArray != null) return itemsArray;

     // getOrder is called only to create the EJB; as a side effect it also fetches and caches the
     // header.
     if (orderEJB == null) {
	       getOrder();
     }

     itemsArray = orderEJB.getItems();
     return itemsArray;

  }

  public synchronized OrderHeader getOrder() throws Exception {

    // A cached header is returned while the order number is unchanged.
    if (orderHeader != null) return orderHeader;

    if (orderEJB == null) {

      String   serviceURL = "sess_iiop://localhost:2481:ORCL" ;  // local IIOP server and port
      String   objectName = "/test/OrderEJB" ;
      ResourceBundle login = ResourceBundle.getBundle("logins");
      String   user       = login.getString("wrappers.user") ;
      String   password   = login.getString("wrappers.password") ;

      //set the environment in a hashtable
      Hashtable env = new Hashtable();

      env.put("java.naming.factory.url.pkgs", "oracle.aurora.jndi") ;
      env.put("java.naming.security.principal", user) ;
      env.put("java.naming.security.credentials",  password) ;
      env.put("java.naming.security.authentication", "Login") ;

      Context ic = new InitialContext (env) ; // environment with security set

      OrderHome orderHome = (OrderHome) ic.lookup(serviceURL + objectName);
      // The session EJB is created once and kept until the bean is unbound.
      orderEJB = orderHome.create();
    }

    orderHeader = orderEJB.getOrder(orderNumber);
    return orderHeader;
  }

  public int getOrderNumber() {

    return orderNumber;

  }

  public synchronized void setOrderNumber(int value) {

     // Only a real change drops both the cached header and the cached items.
     if (orderNumber != value) {
        orderHeader = null;
        itemsArray = null;
        orderNumber = value ;
     }

  }

  // implements HttpSessionBindingListener: the EJB is removed when the bean leaves the session

  public void valueBound(HttpSessionBindingEvent e) { }

  public synchronized void valueUnbound(HttpSessionBindingEvent e) {
	  try {
	     // Errors during removal are ignored so unbinding always completes.
	     if (orderEJB != null) orderEJB.remove();
	  } catch (Exception e2) {}
  }
}
