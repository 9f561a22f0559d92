/*
 * Remote view of the order session bean: load an order header by number, then fetch its line
 * items.
 */
package order;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.EJBObject;

public interface Order extends EJBObject
{
  public LineItem[] getItems()
    throws SQLException, RemoteException;
  public OrderHeader getOrder( int orderNo )
    throws SQLException, RemoteException;
}
