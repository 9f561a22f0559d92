/*
 * Runs the CORBA and EJB clients' main methods with standard output captured and checks the exact
 * text each prints for order 501, plus the error line the CORBA client prints for order 10000.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ClientsTest {

    /**
     * These are the item lines of order 501, which both clients are expected to print in the same
     * form.
     */
    static final String ORDER_501_ITEMS =
        "lineno:1\nproject:300\nquantity:2\ndescription:Laptop computer\n"
        + "lineno:2\nproject:300\nquantity:1\ndescription:Laser printer\n"
        + "lineno:3\nproject:410\nquantity:5\ndescription:Office chair\n";

    interface Main {
        void run() throws Exception;
    }

    /**
     * Swaps System.out for a buffer while main runs and restores it in finally, even when main
     * throws; line separators become \n so the expected strings hold on any platform.
     */
    static String output(Main main) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            main.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString().replace(System.lineSeparator(), "\n");
    }

    @Test
    public void corbaClientPrintsOrderThenSQLError() throws Exception {
        assertEquals("Adams Smith 7369 3\nLine info:\n" + ORDER_501_ITEMS
                     + "Error retrieving order # 10000: no rows found for select into statement\n",
                     output(() -> CyroNixClient.main(new String[] {
                         "sess_iiop://localhost:2481:ORCL", "/test/CyroNix", "scott", "tiger"})));
    }

    @Test
    public void ejbClientPrintsOrder() throws Exception {
        assertEquals("Order for:Adams Smith,Emp #:7369,3 items.\nLine info:\n" + ORDER_501_ITEMS,
                     output(() -> OrderClient.main(new String[0])));
    }
}
