/*
 * Drives the web application over HTTP on localhost port 18088 with one cookie-keeping client, so
 * pages that hold session state, such as the user name and the cart, see one session across a
 * test's requests. The tests cover servlet output, the JDBC query servlet with matching and
 * non-matching conditions, the user page with its date line, the cart's add, remove, order and
 * clear steps with the order read back through query.jsp, and the CORBA and EJB order pages.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The web application as Jetty serves it for the integration tests (see the pom). */
public class WebIT {

    /**
     * JUnit makes a new instance for each test, so each test starts with its own CookieManager and
     * therefore a fresh session.
     */
    private final HttpClient session = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    /** Posts the form fields, given as name, value, name, value, ... */
    private String post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        // Fields come in name and value pairs, so their count must be even, or fields[i + 1]
        // throws. Only values are URL-encoded; for example ("cond", "firstname like 'A%'") gives
        // cond=firstname+like+%27A%25%27.
        for (int i = 0; i < fields.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:18088" + path))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
        HttpResponse<String> response = session.send(request, HttpResponse.BodyHandlers.ofString());
        // Any status other than 200 fails the test with the page body as the message.
        assertTrue(response.body(), response.statusCode() == 200);
        return response.body();
    }

    /**
     * Unlike post, get does not check the status, so the body of an error page comes back as the
     * page.
     */
    private String get(String path) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:18088" + path)).build();
        return session.send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    private static void assertContains(String page, String... parts) {
        // Each part is checked on its own, so the parts may appear in any order; a failure shows
        // the missing part and the whole page.
        for (String part : parts) assertTrue(part + " not in:\n" + page, page.contains(part));
    }

    @Test
    public void servlets() throws Exception {
        assertContains(get("/CallJSP"), "I am the CallJSP Servlet.",
                       "Hello, I am CalledJSP. I was called for the user jspuser.", "Now you are back to CallJSP servlet.");
        assertContains(get("/CalledServlet"), "Hello, I am CalledServlet.", "The current time is:");
        assertContains(post("/JDBCQueryServlet", "cond", "firstname like 'A%'"),
                       "<TR><TD>Adams</TD><TD>Smith</TD><TD>650-506-7369</TD></TR>\n"
                       + "<TR><TD>Allen</TD><TD>Ward</TD><TD>650-506-7499</TD></TR>\n"
                       + "<TR><TD>Anna</TD><TD>King</TD><TD>650-506-7782</TD></TR>\n</TABLE>",
                       "VALUE=\"firstname like 'A%'\"");
        assertContains(post("/JDBCQueryServlet", "cond", "firstname = 'Nobody'"), "No such employee!");
        assertContains(post("/JDBCQueryServlet", "cond", "lastname = 'O'Neil'"), "No such employee!");
    }

    @Test
    public void userNameAndDateTimeTag() throws Exception {
        String page = get("/jsp/user.jsp");
        // This matches only if the page formats today's date in the same long style and locale as
        // the test's JVM; the time after " at " is not checked.
        assertContains(page, "Today is " + DateFormat.getDateInstance(DateFormat.LONG).format(new Date()) + " at ",
                       "NAME=\"userName\"");
        assertContains(post("/jsp/user.jsp", "userName", "Maria"), "Welcome, Maria!");
        // Once a name has been posted in this session, the page is expected to stop showing the
        // userName input.
        assertFalse(get("/jsp/user.jsp").contains("NAME=\"userName\""));
    }

    @Test
    public void cartOrderAndQuery() throws Exception {
        assertContains(get("/jsp/cart.jsp"), "<OPTION> Laser printer </OPTION>\n<OPTION> Office chair </OPTION>");
        // Repeating itemsSelected sends several items in one post.
        post("/jsp/cart.jsp", "action", "Add", "itemsSelected", "Desk lamp", "itemsSelected", "Whiteboard");
        String cart = post("/jsp/cart.jsp", "action", "Remove", "itemsSelected", "Desk lamp");
        assertContains(cart, "<OL>\n\n<LI>Whiteboard</LI>\n\n</OL>");

        // The request number is read from the answer and queried back; the one item gets lineno 1
        // and quantity 1, since the insert statement fixes quantity at 1.
        String answer = post("/jsp/cart.jsp", "empNum", "7782", "projNum", "730", "order", "Order");
        Matcher m = Pattern.compile("Your request number is: (\\d+)").matcher(answer);
        assertTrue(answer, m.find());
        assertContains(post("/jsp/query.jsp", "requestNum", m.group(1)), "Employee: Anna King , number: " + m.group(1),
                       "<TD>1 </TD><TD>730 </TD><TD>1 </TD><TD>Whiteboard </TD></TR></TABLE>");

        // After Clear the cart is empty, so ordering gives the no-items message instead of a
        // request number.
        post("/jsp/cart.jsp", "action", "Clear");
        assertContains(post("/jsp/cart.jsp", "empNum", "7782", "projNum", "730", "order", "Order"),
                       "No order items to insert!");
    }

    @Test
    public void orderPagesThroughCorbaAndEjb() throws Exception {
        String items = "<TR><TD>3</TD><TD>410</TD><TD>5</TD><TD>Office chair</TD></TR>";
        assertContains(post("/jsp/corba.jsp", "orderNumber", "501"),
                       "Employee: Adams Smith, number: 7369, 3 items", items);
        // Orders 10000 and 4242 are expected not to exist, so both pages show the SQLJ runtime's
        // no-rows select-into message.
        assertContains(post("/jsp/corba.jsp", "orderNumber", "10000"),
                       "Error: no rows found for select into statement");
        assertContains(post("/jsp/ejb.jsp", "orderNumber", "4242"), "Error: no rows found for select into statement");
        assertContains(post("/jsp/ejb.jsp", "orderNumber", "501"),
                       "Order 501 for: Adams Smith, Emp #: 7369, 3 items", items);
    }
}
