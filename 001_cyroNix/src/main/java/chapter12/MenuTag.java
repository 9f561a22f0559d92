/*
 * Body tag that treats its trimmed body text as an SQL query, runs it on a fresh connection and
 * writes one OPTION element per row, taken from the first column, to the enclosing writer. The
 * login comes from the logins bundle, and the finally block closes the statement and the
 * connection whether the query succeeds or throws.
 */
package chapter12;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import oracle.jdbc.driver.OracleDriver;

/**
 * Create a generic "OPTION" menu in an HTML form.
 */
public class MenuTag extends BodyTagSupport {

       private static final OracleDriver driver = new OracleDriver();  // one instance, which DriverManager lists once
       private Connection conn = null;
       int maxRows = 100;
       
       /**
        * Any exception, from the bundle lookup to the query, becomes a JspTagException carrying
        * its message; a query with no rows writes nothing. SKIP_BODY means the body is processed
        * only once.
        */
       public int doAfterBody() throws JspTagException {	

          BodyContent body = getBodyContent();
          String query = body.getString().trim();


          Connection conn = null;
          Statement  stmt = null;
          ResultSet  rset = null;

          try { 

              DriverManager.registerDriver
                           (driver);
              ResourceBundle login = ResourceBundle.getBundle("logins");
              conn = DriverManager.getConnection
                         ("jdbc:oracle:oci8:@", login.getString("web.user"), login.getString("web.password"));
              stmt  = conn.createStatement();
              rset  = stmt.executeQuery(query);

              if (rset.next()) 
                  body.getEnclosingWriter().println(makeMenu(rset));

          } catch (Exception e) {

            throw new JspTagException("Error in Menu tag: "
                             + e.getMessage()); 
          }
          finally {
             try { 
                    if (stmt != null) stmt.close();
                    if (conn != null) conn.close(); 

             }catch (SQLException ignored) {}
          }

          return SKIP_BODY;
       }

       /**
        * Called with the cursor already on the first row. The first row is always appended, so
        * with maxRows 2 and five rows it writes two options, and with maxRows 0 it still writes
        * one.
        */
       private String makeMenu(ResultSet rset) throws Exception {

          int num = 0;
          StringBuffer sb = new StringBuffer();

          do {
              sb.append("<OPTION> "+ rset.getString(1) +" </OPTION>\n");
              num++;
          } while (rset.next() && (num < maxRows) );
          if (rset != null) rset.close();
          
          return sb.toString();
       } 

       public void setMaxRows(int max) { this.maxRows = max; }

}
