package chapter10;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A servlet that writes a greeting and the current time, meant to be
 * included into another page.
 */
public class CalledServlet extends HttpServlet 
{

    /**
     * No content type is set here. When included, the headers are the including servlet's, and an
     * included resource cannot change them.
     */
    public void doGet(HttpServletRequest request,
                      HttpServletResponse response)
    throws IOException
    {
        PrintWriter out = response.getWriter();
        out.println("Hello, I am CalledServlet.");
        out.println("<BR>The current time is:" + new Date() + "<BR>");
        out.println("Now returning to calling page..");
    }
}
