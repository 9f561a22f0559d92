/*
 * Home interface clients use to obtain a remote My8iEJB reference through create().
 */
package server;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface My8iEJBHome extends EJBHome {

  My8iEJB create()
  throws CreateException, RemoteException;

}
