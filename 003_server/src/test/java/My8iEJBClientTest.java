/*
 * Runs the client's main with System.out sent to a buffer and restored in finally, then checks
 * that the trimmed output is exactly the bean's greeting.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class My8iEJBClientTest {

    @Test
    public void clientPrintsTheBeansGreeting() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            My8iEJBClient.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("First EJB application from  stored in the datai Oracle8i database "
                     + " from the Oracle8i Java Component Programming  with EJB, CORBA, and JSP book.",
                     bytes.toString().trim());
    }
}
