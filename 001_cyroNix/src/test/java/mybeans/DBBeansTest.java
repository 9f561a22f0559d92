/*
 * Calls the insert and query beans directly, without the web layer. An order is inserted through
 * processOrder, its request number is parsed from the success message and queried back as HTML.
 * The tests also check the error strings for an empty item list, a project number that is not a
 * number, and a missing request.
 */
package mybeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class DBBeansTest {

    /**
     * Each call uses a fresh insert bean and passes a mutable ArrayList copy of the items.
     */
    private static String order(String empNum, String projNum, String... items) {
        DBInsertBean insert = new DBInsertBean();
        insert.setEmpNum(empNum);
        insert.setProjNum(projNum);
        return insert.processOrder(new ArrayList<String>(Arrays.asList(items)));
    }

    @Test
    public void insertedOrderIsQueriedBack() {
        String answer = order("7499", "610", "Desk lamp", "Whiteboard");
        Matcher m = Pattern.compile("Purchase order processed successfully! <BR> Your request number is: (\\d+)")
            .matcher(answer);
        assertTrue(answer, m.matches());

        DBQueryBean query = new DBQueryBean();
        query.setRequestNum(m.group(1));
        String html = query.queryOrder();
        assertTrue(html, html.startsWith("Employee: Allen Ward , number: " + m.group(1) + "<BR><BR><TABLE BORDER>"));
        assertTrue(html, html.contains("<TD>1 </TD><TD>610 </TD><TD>1 </TD><TD>Desk lamp </TD>"));
        assertTrue(html, html.contains("<TD>2 </TD><TD>610 </TD><TD>1 </TD><TD>Whiteboard </TD>"));
    }

    @Test
    public void insertErrors() {
        assertEquals("No order items to insert!", new DBInsertBean().processOrder(new ArrayList()));
        // A project number that cannot be read as a number makes processOrder return an "SQL
        // Error:" message instead of throwing.
        assertTrue(order("7499", "no number", "Desk lamp").startsWith("SQL Error:"));
    }

    @Test
    public void missingRequestGivesQueryError() {
        DBQueryBean query = new DBQueryBean();
        query.setRequestNum("99999");
        assertEquals("Error on DB Query: no rows found for select into statement", query.queryOrder());
    }
}
