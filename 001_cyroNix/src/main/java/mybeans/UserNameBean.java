/*
 * Holds a user name that starts empty. noUser reports true when the name is null or empty.
 */
package mybeans;

/**
 *
 * Simple wrapper for ID handling
 */

public class UserNameBean {


  String userName = "";

  public UserNameBean() {
  }

  public String getUserName()
  {
    return(userName);
  }

  public boolean noUser()
  {
    return( userName==null || userName.equals(""));
  }

  public void setUserName(String newValue)
  {
	userName = newValue;
  }
}
