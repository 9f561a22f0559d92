package mybeans;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import oracle.sqlj.runtime.Oracle;

import sqlj.runtime.ConnectionContext;
import sqlj.runtime.ExecutionContext;
import sqlj.runtime.error.RuntimeRefErrors;
import sqlj.runtime.profile.RTResultSet;
import sqlj.runtime.profile.RTStatement;
import sqlj.runtime.ref.DefaultContext;
import sqlj.runtime.ref.ResultSetIterImpl;

public class DBInsertBean  {
  private String empNum = null;
  private String projNum = null;
  private DefaultContext dctx = null;
  /**
   * Holds the request number read by the first statement; processOrder puts it in its message.
   */
  private int requestno;

  /**
   * First, the request number of the new order is selected into the requestno field.
   * Then, a new request row is inserted with the request number and the employee number.
   * Finally, for each item of the list a line item is inserted with the request number
   * and the project number, followed by a second update statement.
   * @param itemsPurchased ArrayList
   * @throws SQLException
   */
  private void DBInsert(final ArrayList itemsPurchased) throws SQLException {

    // select the request number of the order; the result is placed in the requestno field.
    {
      final ConnectionContext selCtx = dctx;
      if (selCtx == null)  RuntimeRefErrors.raise_NULL_CONN_CTX ();

      final ExecutionContext selExecutionContext = selCtx.getExecutionContext();
      if (selExecutionContext == null) RuntimeRefErrors.raise_NULL_EXEC_CTX ();

      RTResultSet selResults = null;
      // Register, execute and release must run as one unit on the shared execution context.
      // Release is in finally so the context stays usable after a failed query.
      synchronized (selExecutionContext) {
        selExecutionContext.registerStatement (selCtx, DBInsertBean_SJProfileKeys.getKey (0), 0);
        try {
          selResults = selExecutionContext.executeQuery();
        }
        finally {
          selExecutionContext.releaseStatement();
        }
      }

       try
       {
         // Select-into rule: exactly one column and exactly one row, otherwise an error is raised.
         ResultSetIterImpl.checkColumns(selResults, 1);
         if (!(selResults.next ()))  RuntimeRefErrors.raise_NO_ROW_SELECT_INTO ();

         requestno = selResults.getIntNoNull (1);

         if (selResults.next())  RuntimeRefErrors.raise_MULTI_ROW_SELECT_INTO ();
       }
       finally
       {
         // Closed even when the row checks raise, so the cursor is not left open.
         selResults.close ();
       }
    }

    // insert new row into request table
    {
    final ConnectionContext insCtx = dctx;
    if (insCtx == null)  RuntimeRefErrors.raise_NULL_CONN_CTX ();

    final ExecutionContext insExecutionContext = insCtx.getExecutionContext();
    if (insExecutionContext == null) RuntimeRefErrors.raise_NULL_EXEC_CTX ();

    final int arg1 = requestno;
    final String arg2 = empNum;

    synchronized (insExecutionContext) {
      RTStatement insStatement = insExecutionContext.registerStatement (insCtx, DBInsertBean_SJProfileKeys.getKey (0), 1);
      try {
        insStatement.setInt (1, arg1);
        insStatement.setString (2, arg2);

        insExecutionContext.executeUpdate();
      }
      finally {
        insExecutionContext.releaseStatement();
      }
    }
    }

    // Every line item is inserted with this request number, linking it to the request row above.
    int req = requestno;

    // One insert plus one follow-up update per list entry; three items run six statements.
    for (int i=0; i < itemsPurchased.size(); i++) {
      // add line item entries based on single project choices
      {
      final ConnectionContext insCtx = dctx;
      if (insCtx == null)  RuntimeRefErrors.raise_NULL_CONN_CTX ();

      final ExecutionContext insExecutionContext = insCtx.getExecutionContext();
      if (insExecutionContext == null) RuntimeRefErrors.raise_NULL_EXEC_CTX ();

      final int arg1 = req;
      final String arg2 = projNum;
      final Object arg3 = itemsPurchased.get(i);

      synchronized (insExecutionContext) {
        RTStatement insStatement = insExecutionContext.registerStatement (insCtx, DBInsertBean_SJProfileKeys.getKey (0), 2);
        try {
          insStatement.setInt (1, arg1);
          insStatement.setString (2, arg2);
          // The item is bound as an Object, so its Java type decides the SQL type sent.
          insStatement.setObject (3, arg3);

          insExecutionContext.executeUpdate();
        }
        finally {
          insExecutionContext.releaseStatement();
        }
      }
      }

      // run the follow-up update statement for this line item
      {
      final ConnectionContext insCtx = dctx;
      if (insCtx == null)  RuntimeRefErrors.raise_NULL_CONN_CTX ();

      final ExecutionContext insExecutionContext = insCtx.getExecutionContext();
      if (insExecutionContext == null) RuntimeRefErrors.raise_NULL_EXEC_CTX ();

      synchronized (insExecutionContext) {
        insExecutionContext.registerStatement (insCtx, DBInsertBean_SJProfileKeys.getKey (0), 3);
        try {
          insExecutionContext.executeUpdate();
        }
        finally {
          insExecutionContext.releaseStatement();
        }
      }
      }
    } // end loop
  }


  /**
   * Opens connection, calls DBInsert and closes connection
   * @param itemsPurchased ArrayList
   * @return String
   */
  public synchronized String processOrder(ArrayList itemsPurchased){
      String output = "";

      // check order
      if (itemsPurchased == null || itemsPurchased.size() == 0 ) return "No order items to insert!";

      try {
      
        ResourceBundle login = ResourceBundle.getBundle("logins");
        // A new connection is opened for each order and closed in the finally block below.
        dctx = Oracle.getConnection("jdbc:oracle:oci8:@", login.getString("beans.user"), login.getString("beans.password"));
          
        // insert
        DBInsert(itemsPurchased);
        output = "Purchase order processed successfully! <BR> Your request number is: " + requestno;
      }
      catch (SQLException e) {
        output = "SQL Error:" + e.getMessage();
      }
      finally {
        try {
          // A failure while closing is ignored so the result message is still returned.
          if (dctx != null) dctx.close();
        }
        catch (SQLException e ) { }
      }

      return output;
  }

  public synchronized void setEmpNum(String value){
     empNum= value;
  }

  public synchronized void setProjNum(String value){
     projNum= value;
  }
}
