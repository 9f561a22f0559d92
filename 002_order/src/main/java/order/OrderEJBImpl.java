/*
 * Session bean that looks up an order through embedded SQL. getOrder first stores the order number
 * and selects exactly one header row (employee number and name). It then calls getItemCount, which
 * writes the item count into a field. getItems later reuses both fields: it sizes an array from
 * the count and fills it from a cursor of line rows. So getOrder must run before getItems, or
 * getItems sees the zero defaults and returns an empty array. Each query binds and runs its
 * statement while holding the lock of the default connection's execution context.
 */
package order;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import sqlj.runtime.ConnectionContext;
import sqlj.runtime.ExecutionContext;
import sqlj.runtime.NamedIterator;
import sqlj.runtime.error.RuntimeRefErrors;
import sqlj.runtime.profile.RTResultSet;
import sqlj.runtime.profile.RTStatement;
import sqlj.runtime.ref.DefaultContext;
import sqlj.runtime.ref.ResultSetIterImpl;

public class OrderEJBImpl implements SessionBean
{
  public void ejbActivate()
  {
  }

  public void ejbCreate()
    throws CreateException, RemoteException
  {
  }

  public void ejbPassivate()
  {
  }

  public void ejbRemove()
  {
  }

  /**
   * Runs the count query for the stored orderNumber, writes the result into itemCount as well as
   * returning it, and raises if zero or several rows come back.
   */
  private int getItemCount()
    throws SQLException
  {
    ConnectionContext __ctx = DefaultContext.getDefaultContext();
    if( __ctx == null ) {
      RuntimeRefErrors.raise_NULL_CONN_CTX();
    }
    ExecutionContext __execCtx = __ctx.getExecutionContext();
    if( __execCtx == null ) {
      RuntimeRefErrors.raise_NULL_EXEC_CTX();
    }
    int __orderNumber = this.orderNumber;
    RTResultSet __rs;
    // The lock stops another thread from registering its own statement between this register, bind
    // and execute; the result set is read after the lock is released.
    synchronized( __execCtx ) {
      // statement 1 of the profile: item count of the order
      RTStatement __stmt = __execCtx.registerStatement( __ctx,
          OrderEJBImpl_SJProfileKeys.getKey( 0 ), 1 );
      try {
        __stmt.setInt( 1, __orderNumber );
        __rs = __execCtx.executeQuery();
      }
      finally {
        __execCtx.releaseStatement();
      }
    }

    // select into: exactly one row expected
    try {
      ResultSetIterImpl.checkColumns( __rs, 1 );
      if( !__rs.next() ) {
        RuntimeRefErrors.raise_NO_ROW_SELECT_INTO();
      }
      itemCount = __rs.getIntNoNull( 1 );
      if( __rs.next() ) {
        RuntimeRefErrors.raise_MULTI_ROW_SELECT_INTO();
      }
    }
    finally {
      // Closed in finally so the result set is released even when a row check raises.
      __rs.close();
    }
    return itemCount;
  }

  public LineItem[] getItems()
    throws SQLException
  {
    ConnectionContext __ctx = DefaultContext.getDefaultContext();
    if( __ctx == null ) {
      RuntimeRefErrors.raise_NULL_CONN_CTX();
    }
    ExecutionContext __execCtx = __ctx.getExecutionContext();
    if( __execCtx == null ) {
      RuntimeRefErrors.raise_NULL_EXEC_CTX();
    }
    int __orderNumber = this.orderNumber;
    LineItemsIter __iter;
    synchronized( __execCtx ) {
      // statement 2 of the profile: line items of the order
      RTStatement __stmt = __execCtx.registerStatement( __ctx,
          OrderEJBImpl_SJProfileKeys.getKey( 0 ), 2 );
      try {
        __stmt.setInt( 1, __orderNumber );
        RTResultSet __rs = __execCtx.executeQuery();
        // The iterator takes over the result set before the statement is released, and rows are
        // read outside the lock.
        __iter = new LineItemsIter( this, __rs );
      }
      finally {
        __execCtx.releaseStatement();
      }
    }

    // itemCount is set by getOrder() through getItemCount()
    LineItem[] items = new LineItem[ itemCount ];
    try {
      // Exactly itemCount rows are read, so with itemCount 3 the array gets indexes 0 to 2 from
      // the first three cursor rows.
      for( int i = 0; i < itemCount; i++ ) {
        __iter.next();
        items[ i ] = new LineItem( __iter.lineno(), __iter.projectno(),
                                    __iter.quantity(), __iter.description() );
      }
    }
    finally {
      // closed on every path, so the cursor is released when reading a row raises
      __iter.close();
    }
    return items;
  }

  public OrderHeader getOrder( int orderNumber )
    throws SQLException, RemoteException
  {
    // Stored before the queries so that getItemCount, and any later getItems call, bind this same
    // order number.
    this.orderNumber = orderNumber;
    ConnectionContext __ctx = DefaultContext.getDefaultContext();
    if( __ctx == null ) {
      RuntimeRefErrors.raise_NULL_CONN_CTX();
    }
    ExecutionContext __execCtx = __ctx.getExecutionContext();
    if( __execCtx == null ) {
      RuntimeRefErrors.raise_NULL_EXEC_CTX();
    }
    int __orderNumber = orderNumber;
    RTResultSet __rs;
    synchronized( __execCtx ) {
      // statement 0 of the profile: order header
      RTStatement __stmt = __execCtx.registerStatement( __ctx,
          OrderEJBImpl_SJProfileKeys.getKey( 0 ), 0 );
      try {
        __stmt.setInt( 1, __orderNumber );
        __rs = __execCtx.executeQuery();
      }
      finally {
        __execCtx.releaseStatement();
      }
    }

    int empNum;
    String empName;
    // select into: exactly one row expected
    try {
      // Two columns are required, in this order: employee number, then name.
      ResultSetIterImpl.checkColumns( __rs, 2 );
      if( !__rs.next() ) {
        RuntimeRefErrors.raise_NO_ROW_SELECT_INTO();
      }
      empNum = __rs.getIntNoNull( 1 );
      // The name may come back null; the employee number must not be SQL NULL.
      empName = __rs.getString( 2 );
      if( __rs.next() ) {
        RuntimeRefErrors.raise_MULTI_ROW_SELECT_INTO();
      }
    }
    finally {
      __rs.close();
    }
    // getItemCount runs only after the header row was read and its result set closed, and it also
    // sets itemCount for getItems.
    return new OrderHeader( empName, empNum, getItemCount() );
  }

  /**
   * Named cursor over the line rows; the constructor looks up each column's position by name once,
   * so the accessors read by index on every row.
   */
  static class LineItemsIter extends ResultSetIterImpl implements NamedIterator {

    public LineItemsIter(OrderEJBImpl _ref, RTResultSet _rs)
      throws SQLException {
      super(_rs);
      _owner = _ref;
      __lineno = findColumn("lineno");
      __projectno = findColumn("projectno");
      __quantity = findColumn("quantity");
      __description = findColumn("description");
    }

    private final OrderEJBImpl _owner;
    private int __lineno;
    private int __projectno;
    private int __quantity;
    private int __description;

    public String description()
      throws SQLException {
      return resultSet.getString(__description);
    }

    public int lineno()
      throws SQLException {
      return resultSet.getIntNoNull(__lineno);
    }

    public int projectno()
      throws SQLException {
      return resultSet.getIntNoNull(__projectno);
    }

    public int quantity()
      throws SQLException {
      return resultSet.getIntNoNull(__quantity);
    }
  }

  public void setSessionContext( SessionContext sc ) {
    ctx = sc;
  }

  SessionContext ctx;
  /**
   * Zero until getOrder is called; read by getItemCount and getItems.
   */
  private int orderNumber = 0;
  /**
   * Written only by getItemCount; sizes the array in getItems.
   */
  private int itemCount = 0;
}
