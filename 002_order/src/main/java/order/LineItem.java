/*
 * Holds one order line's number, project number, quantity and description as public fields,
 * serializable for remote return.
 */
package order;

import java.io.Serializable;

public class LineItem implements Serializable
{
  public int lineno;
  public int projectno;
  public int quantity;
  public String description;

  public LineItem( int lineno, int projectno, int quantity, String description )
  {
    this.lineno = lineno;
    this.projectno = projectno;
    this.quantity = quantity;
    this.description = description;
  }
}
