/*
 * Supplies three newline-separated SQL statements through the SQLJ serialized-profile interface:
 * an employee's number and full name for a request, its line-item count, and its ordered line
 * items.
 */
package order;

public class OrderEJBImpl_SJProfile0 implements sqlj.runtime.profile.SerializedProfile
{
   private final static String m_profile =
       "SELECT r.empno, e.firstname || ' ' || e.lastname FROM purchase_request r, employee_list e WHERE e.empno = r.empno AND r.requestno = ?\n" +
       "SELECT COUNT(*) FROM line_item WHERE requestno = ?\n" +
       "SELECT lineno, projectno, quantity, description FROM line_item WHERE requestno = ? ORDER BY lineno\n";

   public java.io.InputStream getProfileAsStream()
       throws java.io.IOException
   {
       // Each call returns a fresh stream over the UTF-8 bytes of the same fixed text.
       return new java.io.ByteArrayInputStream(m_profile.getBytes("UTF-8"));
   }

}
