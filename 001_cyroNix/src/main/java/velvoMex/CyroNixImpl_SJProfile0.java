/*
 * Holds three SQL queries as one newline-separated string and serves them as a UTF-8 byte stream
 * through the SerializedProfile interface.
 */
package velvoMex;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import sqlj.runtime.profile.SerializedProfile;

public class CyroNixImpl_SJProfile0 implements SerializedProfile{

  /**
   * Each query takes a single request-number parameter; the first joins employee names, the second
   * counts line items, the third lists them in line order.
   */
  private static final String m_profile = 
  "SELECT r.empno, e.firstname || ' ' || e.lastname FROM purchase_request r, employee_list e WHERE e.empno = r.empno AND r.requestno = ?\n" +
  "SELECT COUNT(*) FROM line_item WHERE requestno = ?\n" +
  "SELECT lineno, projectno, quantity, description FROM line_item WHERE requestno = ? ORDER BY lineno\n";

  public InputStream getProfileAsStream()
    throws IOException
  {
    return (new ByteArrayInputStream(
      m_profile.getBytes("UTF-8")));
  }

}
