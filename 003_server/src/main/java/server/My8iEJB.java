/*
 * Remote EJB interface through which clients call one string-returning business method.
 */
package server;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface My8iEJB extends EJBObject {

  String getFirst8iEJB() throws RemoteException;

}
