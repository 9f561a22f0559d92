/*
 * Builds an HTML page for one order. queryOrder opens a connection if none is held, and DBQuery
 * selects the single order header row for requestNum. DBQuery then opens a LineItems iterator over
 * that order's line items, and formatHTML appends them as a table. The finished page is stored in
 * result, so repeated queryOrder calls return it without using the database until setRequestNum
 * clears it. The connection in dctx is reused across calls and closed in valueUnbound. The
 * employee and description text go through escapeHtml before they are placed in the markup.
 */
package mybeans;

import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import oracle.sqlj.runtime.Oracle;

import sqlj.runtime.ConnectionContext;
import sqlj.runtime.ExecutionContext;
import sqlj.runtime.NamedIterator;
import sqlj.runtime.error.RuntimeRefErrors;
import sqlj.runtime.profile.RTResultSet;
import sqlj.runtime.profile.RTStatement;
import sqlj.runtime.ref.DefaultContext;
import sqlj.runtime.ref.ResultSetIterImpl;

public class DBQueryBean implements HttpSessionBindingListener {

  /**
   * Bound as the only string parameter of both the header query and the line-item query.
   */
  String requestNum = null;
  /**
   * When this is non-null, queryOrder returns it as is.
   */
  private StringBuffer result = null;
  private DefaultContext dctx = null;
  /**
   * Opened by DBQuery, read by formatHTML, then closed by DBQuery.
   */
  private LineItems li = null;

  /**
     * Named iterator over the line items of an order
     */
    static class LineItems extends ResultSetIterImpl implements NamedIterator {
      /**
       * Column positions are found by name once in the constructor, so each accessor reads by
       * index.
       */
      private int linenoNdx, projectnoNdx, quantityNdx, descriptionNdx;

      public LineItems(RTResultSet rs) throws SQLException {
          super(rs);
          linenoNdx        = findColumn ("lineno");
          projectnoNdx     = findColumn ("projectno");
          quantityNdx      = findColumn ("quantity");
          descriptionNdx   = findColumn ("description");
      }

      public int lineno() throws SQLException {
          // getIntNoNull throws on a SQL NULL instead of returning 0, because a primitive int
          // cannot hold NULL.
          return resultSet.getIntNoNull (linenoNdx);
      }

      public int projectno() throws SQLException {
          return resultSet.getIntNoNull (projectnoNdx);
      }

      public int quantity() throws SQLException {
          return resultSet.getIntNoNull (quantityNdx);
      }

      public String description() throws SQLException {
          // A NULL description comes back as null, and escapeHtml passes null through. String
          // concatenation then shows it as the text "null".
          return resultSet.getString (descriptionNdx);
      }
    }

   // Query the database
   // the order header and the line items of the order are fetched in two queries

   // We reuse the connection between the two selects
   private String DBQuery() {
     String employee = null;
     int requestno = 0;

     try {

       // select the order header
       {
       final ConnectionContext selCtx = dctx;
       if (selCtx == null)  RuntimeRefErrors.raise_NULL_CONN_CTX ();

       final ExecutionContext selExecutionContext = selCtx.getExecutionContext();
       if (selExecutionContext == null) RuntimeRefErrors.raise_NULL_EXEC_CTX ();

       final String arg1 = requestNum;

       RTResultSet selResults = null;
       synchronized (selExecutionContext) {
         // Statement 0 of the profile is the header select, which takes one string parameter.
         RTStatement selStatement = selExecutionContext.registerStatement (selCtx, DBQueryBean_SJProfileKeys.getKey (0), 0);
         try {
           selStatement.setString (1, arg1);

           selResults = selExecutionContext.executeQuery();
         }
         finally {
           // This runs in finally, so the statement is released even when executeQuery throws.
           selExecutionContext.releaseStatement();
         }
       }

        try
        {
          // The header query must return exactly two columns and exactly one row. No row or a
          // second row raises an error, which lands in the SQLException catch below.
          ResultSetIterImpl.checkColumns(selResults, 2);
          if (!(selResults.next ()))  RuntimeRefErrors.raise_NO_ROW_SELECT_INTO ();

          requestno = selResults.getIntNoNull (1);
          employee  = selResults.getString(2);

          if (selResults.next())  RuntimeRefErrors.raise_MULTI_ROW_SELECT_INTO ();
        }
        finally
        {
          // The result set is closed even when one of the checks above raises.
          selResults.close ();
        }
       }


       result = new StringBuffer();
       // For example, employee "A&B" with request number 7 gives "Employee: A&amp;B , number:
       // 7<BR><BR>".
       result.append("Employee: " + escapeHtml(employee) + " , number: " + requestno + "<BR><BR>");

       // select the line items
       {
       final ConnectionContext selCtx = dctx;
       if (selCtx == null)  RuntimeRefErrors.raise_NULL_CONN_CTX ();

       final ExecutionContext selExecutionContext = selCtx.getExecutionContext();
       if (selExecutionContext == null) RuntimeRefErrors.raise_NULL_EXEC_CTX ();

       final String arg1 = requestNum;

       synchronized (selExecutionContext) {
         // Statement 1 is the line-item select, which uses the same requestNum parameter.
         RTStatement selStatement = selExecutionContext.registerStatement (selCtx, DBQueryBean_SJProfileKeys.getKey (0), 1);
         RTResultSet selResults = null;
         try {
           selStatement.setString (1, arg1);

           selResults = selExecutionContext.executeQuery();

           // The iterator stays open after releaseStatement and is read later in formatHTML.
           li = new LineItems(selResults);
         }
         finally {
           selExecutionContext.releaseStatement();
         }
       }
       }


       try {
         formatHTML();  // lineitemsiter li is set...
       }
       finally {
         // The iterator is closed even if formatHTML throws.
         li.close();
       }

       return result.toString();
     } // end try

     catch (SQLException e) {
       result = null;  // no partial page is kept for the next call
       // This error text is returned in place of the page. Because result is null, the next
       // queryOrder call queries again.
       return "Error on DB Query: " + e.getMessage();
     }
   }

   private void formatHTML() throws SQLException {

     // The first next() both tests for rows and moves to the first row, so the do-while reads that
     // row before advancing. Zero rows give "No matching rows.", and three rows give the header
     // cells plus three TR rows.
     if (li != null && li.next() ) {
       result.append("<TABLE BORDER>\n");
       result.append("<TH><I> Line # </I></TH>");
       result.append("<TH><I> Project # </I></TH>");
       result.append("<TH><I> Quantity </I></TH>");
       result.append("<TH><I> Description </I></TH>");

       do {
         result.append("<TR>\n");
         result.append("<TD>" + li.lineno() + " </TD>");
         result.append("<TD>" + li.projectno() + " </TD>");
         result.append("<TD>" + li.quantity() + " </TD>");
         result.append("<TD>" + escapeHtml(li.description()) + " </TD>");
         result.append("</TR>");
       } while (li.next());
       result.append("</TABLE>");
     }
     else {
       result.append("<P> No matching rows.<P>\n");
     }
   }

   /**
    * Replaces the five HTML-special characters and leaves everything else as it is. For example,
    * <a href='x'> becomes &lt;a href=&#39;x&#39;&gt;.
    */
   private static String escapeHtml(String s) {
     if (s == null) return null;
     StringBuffer sb = new StringBuffer(s.length());
     for (int i = 0; i < s.length(); i++) {
       char c = s.charAt(i);
       switch (c) {
         case '<':  sb.append("&lt;"); break;
         case '>':  sb.append("&gt;"); break;
         case '&':  sb.append("&amp;"); break;
         case '"':  sb.append("&quot;"); break;
         case '\'': sb.append("&#39;"); break;
         default:   sb.append(c);
       }
     }
     return sb.toString();
   }

   /**
    * Uses DBQuery()
    * @return String
    */
   public synchronized String queryOrder(){

     if (result != null) {
       return result.toString();
     }

     try {
       // The connection is opened only once per bean. A missing bundle or key throws an unchecked
       // MissingResourceException, which this catch does not handle.
       if (dctx == null) {
          ResourceBundle login = ResourceBundle.getBundle("logins");
          dctx = Oracle.getConnection("jdbc:oracle:oci8:@" , login.getString("beans.user") , login.getString("beans.password"));
       }

       return DBQuery();
     }
	   catch (SQLException e) {
	     // This catch mainly sees connection failures, because DBQuery catches its own
	     // SQLExceptions.
	     return "Error in querying: " + e.getMessage();
	   }		
   }

   public synchronized void setRequestNum(String value){
     requestNum = value;
     // result is cleared even when the value is unchanged, so the next query always goes to the
     // database.
     result = null;
   }

   // implementing the HttpSessionBindingListener interface enables
   // to release the connection when the object is destroyed by the session object
   // (upon session.removeValue( objectname ) or session.invalidate() )

   public void valueBound(HttpSessionBindingEvent e) { }

   public synchronized void valueUnbound(HttpSessionBindingEvent e) {
     if (dctx != null)
	     try {
	       // A failure while closing is ignored.
	       dctx.close();
	     }
	     catch (SQLException ex) { }
   }
}
