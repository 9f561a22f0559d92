/*
 * Servlet that writes an HTML page around an included JSP: first its head and heading, then the
 * output of CalledJSP.jsp, then a closing line.
 */
package chapter10;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CallJSP extends HttpServlet 
{

    public void doGet(HttpServletRequest request,
                      HttpServletResponse response)
    throws IOException, ServletException
    {
        response.setContentType("text/html");
        PrintWriter out = response.getWriter();
        out.println("<html><body bgcolor=\"white\">");
        out.println("<head><title>The CallJSP Servlet</title>");
        out.println("</head><body>");
        out.println("<H3>I am the CallJSP Servlet.</H3>");
        out.println("<B>I will now include the CalledJSP page..</B>");
        out.println("<BR><BR><HR><i>");

            request.setAttribute("username", "jspuser");
            getServletContext().getRequestDispatcher("/jsp/chapter10/CalledJSP.jsp").
                                 include(request, response); 

        out.println("</I><HR><BR>");
        out.println("<P><B>Now you are back to CallJSP servlet.</B>");
        out.println("</body>");
        out.println("</html>");
    }
}
