/*
 * EJB home interface whose create method returns an Order.
 */
package order;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface OrderHome extends EJBHome {
  Order create() throws CreateException, RemoteException;
}
