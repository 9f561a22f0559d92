/*
 * Supplies the SQL that inserting an order runs, as UTF-8 text with one statement per line; a
 * line's position is the index the statement is prepared by.
 */
package mybeans;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import sqlj.runtime.profile.SerializedProfile;

public class DBInsertBean_SJProfile0 implements SerializedProfile{

  /**
   * Each item gets a lineno one past the request's highest, so the first gets 1 because NVL turns
   * the empty MAX into 0.
   */
  private static final String m_profile = 
  "SELECT request_seq.NEXTVAL FROM DUAL\n" +
  "INSERT INTO purchase_request (requestno, empno) VALUES (?, ?)\n" +
  "INSERT INTO line_item (requestno, lineno, projectno, quantity, description) SELECT ?1, NVL(MAX(lineno), 0) + 1, ?2, 1, ?3 FROM line_item WHERE requestno = ?1\n" +
  "COMMIT\n";

  public InputStream getProfileAsStream()
    throws IOException
  {
    return (new ByteArrayInputStream(
      m_profile.getBytes("UTF-8")));
  }

}
