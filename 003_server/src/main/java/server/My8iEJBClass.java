/*
 * Session bean that implements the remote business method; its lifecycle callbacks do nothing, so
 * it keeps no state or resources between calls.
 */
package server;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class My8iEJBClass implements SessionBean {
  public void ejbActivate() throws RemoteException {}
 
  public void ejbCreate() throws RemoteException, CreateException {} 
 
  public void ejbPassivate() throws RemoteException {} 
 
  public void ejbRemove() throws RemoteException {} 

  /**
   * Builds a fixed message by concatenating literals; no input or database access is involved.
   */
  public String getFirst8iEJB() throws RemoteException {
    return "First EJB application from " +
                    " stored in the datai " +
                    "Oracle8i database " +
                    " from the Oracle8i Java Component Programming " +
                    " with EJB, CORBA, and JSP book.";
  }

  public void setSessionContext(SessionContext ctx) throws RemoteException {}


}
