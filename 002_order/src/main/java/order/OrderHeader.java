/*
 * Serializable value holding an employee's name and number and an item count.
 */
package order;

import java.io.Serializable;

public class OrderHeader implements Serializable {

  public String empName;
  public int empNum;
  public int itemCount;

  public OrderHeader(String name, int num, int count) {
    empName = name;
    empNum = num;
    itemCount = count;
  }
}
