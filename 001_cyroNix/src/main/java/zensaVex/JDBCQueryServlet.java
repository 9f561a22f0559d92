/*
 * Servlet for an employee phone lookup: a form for a search condition and, once a condition is
 * posted, a table of matching first name, last name and phone. init opens one connection that
 * every request shares, doQuery serializes its use, and destroy closes it. A condition must be a
 * column, = or like, and a quoted or numeric value, which is bound as a parameter; an empty
 * condition lists all rows.
 */
package zensaVex;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.jdbc.driver.OracleDriver;

public class JDBCQueryServlet extends HttpServlet {

	/**
	 * Null until init succeeds and reset to null if the connection fails; doQuery then reports the
	 * missing connection instead of querying.
	 */
	Connection conn=null;
	// a search condition: column, operator and value, which is bound as a parameter
	private static final Pattern CONDITION =
	  Pattern.compile("\\s*(\\w+)\\s*(=|\\slike)\\s*(?:'(.*)'|(\\d+))\\s*", Pattern.CASE_INSENSITIVE);
	// release resources
	public void destroy (){
	  try { if (conn != null){ conn.close ();} }
	  catch (SQLException ignored) {} 
	} 

	/**
	 * GET is handled exactly as POST, so a cond in the query string also runs a search.
	 */
	public void doGet(HttpServletRequest request,
	                  HttpServletResponse response)
	  throws ServletException, IOException {

	  doPost(request, response); 
	} 


	public void doPost(HttpServletRequest request,
	                   HttpServletResponse response)  
	  throws ServletException, IOException {

	  PrintWriter    out;
	  
	  out = response.getWriter();
	  response.setContentType("text/html");
	  out.println("<HTML>");
	  out.println("<HEAD> <TITLE> The JDBCQueryServlet"
	               + "  </TITLE> </HEAD>");
	  out.println("<BODY>");
	  
	  String cond = request.getParameter("cond");

	  // Without a cond parameter only the form is shown; an empty cond runs the unfiltered query.
	  if (cond != null) {
	    
	     out.println("<H3> Search results for " +
	                  " <I>" + escapeHtml(cond) + " </I> </H3><B>");
	     doQuery(cond, out);
	     out.println(" </B> <HR><BR>");
	  } // endif
	  // printForm writes the closing BODY and HTML tags, so it must follow any results, and the
	  // writer is closed only after it.
	  printForm(out);
	  out.close();	  
	} // end doPost()


	/**
	 * synchronized because all requests share the single conn.
	 */
	private synchronized void doQuery(String cond,
	                                  PrintWriter out) {
	   
	  if (conn == null) {
	    out.println("No database connection!");
	    return; 
	  }
	  PreparedStatement stmt = null;
	  ResultSet      rs   = null; 

	  try {		
	    Matcher m = CONDITION.matcher(cond);
	    // matches must succeed before group can be read; for an empty condition it is not called
	    // and no group is used.
	    if (cond.length() > 0 && !m.matches())
	      throw new SQLException("a search condition reads: column like 'value' or column = 'value'");

	    // For firstname like 'A%', group 1 is firstname, group 2 is " like" trimmed to like, and
	    // group 3 is A%, giving WHERE firstname like ? with A% bound.
	    String query = "SELECT firstname, lastname, phone "
	                   + "FROM employee_list " +
	                    ((cond.length()==0) ? "" : "WHERE "+ m.group(1) + " " + m.group(2).trim() + " ?")
	                   + " ORDER BY firstname";

	    stmt = conn.prepareStatement(query);
	    // A quoted value has each doubled quote turned into one, so 'O''Neil' binds O'Neil; a bare
	    // number from group 4 is bound as a string.
	    if (cond.length() > 0)
	      stmt.setString(1, m.group(3) != null ? m.group(3).replace("''", "'") : m.group(4));
	    rs = stmt.executeQuery();
	    printResult(rs, out);

	   } catch (SQLException e) {
	    // SQL errors, including a condition the pattern rejects, are shown in the page rather than
	    // thrown.
	    out.println("<P> SQL error: <PRE> "
	                       + e + " </PRE> </P>\n");
	   }
	   finally {
	     try {
	       if (rs   != null) rs.close();
	       if (stmt != null) stmt.close();
	     } catch (SQLException ignored) {} }
	}


	// setup database connection
	public void init() throws ServletException {

	  try {
	    DriverManager.registerDriver
	                 (new OracleDriver());
	    ResourceBundle login = ResourceBundle.getBundle("logins");
	    conn = DriverManager.getConnection("jdbc:oracle:oci8:@",
	                                       login.getString("web.user"), login.getString("web.password"));
	  } catch (SQLException e) {
	     // The failure is rethrown as a ServletException carrying the SQL message.
	     conn = null;
	     throw new ServletException(e.getMessage());
	  }
	}


	private void printForm(PrintWriter out) {

	  out.println("<B>Search condition:</B>");
	  out.println("<FORM METHOD=POST> ");

	  out.println("<INPUT TYPE=\"text\" NAME=\"cond\" SIZE=30 " +
	              "VALUE=\"firstname like 'A%'\">");
	  out.println("<INPUT TYPE=\"submit\" VALUE=\"Lookup Phone\">");
	  out.println ("  </FORM>");	   
	  out.println(" </BODY>");
	  out.println("</HTML>");
	}

	private void printResult(ResultSet rs, PrintWriter out)
	  throws SQLException {

	  // The first next both detects an empty result and moves to row one, which the do-while then
	  // prints before advancing.
	  if (!rs.next()) {
	    out.println("<P> No such employee!<P>\n");
	    return; 
	  }

	  out.println("<TABLE BORDER>");
	  out.println("<TH>First Name</TH>");
	  out.println("<TH>Last Name</TH>");
	  out.println("<TH>Phone</TH>");
	  do {
	       out.println("<TR><TD>" + rs.getString(1) + "</TD>"
	        + "<TD>" + rs.getString(2) + "</TD>"
	        + "<TD>" + rs.getString(3) + "</TD>"
	        + "</TR>");
	   } while (rs.next());

	   out.println("</TABLE>");
	} 

	// escape user text before echoing it into the page
	private static String escapeHtml(String s) {
	  // Replaces the five HTML-special characters with entities, so a<b becomes a&lt;b.
	  StringBuffer sb = new StringBuffer();
	  for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    switch (c) {
	      case '<':  sb.append("&lt;");   break;
	      case '>':  sb.append("&gt;");   break;
	      case '&':  sb.append("&amp;");  break;
	      case '"':  sb.append("&quot;"); break;
	      case '\'': sb.append("&#39;");  break;
	      default:   sb.append(c);
	    }
	  }
	  return sb.toString();
	}
}// end class JDBCQueryServlet
