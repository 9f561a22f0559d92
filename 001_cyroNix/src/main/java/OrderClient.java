/*
 * Client that reads its login from the logins resource bundle, looks up an order home at a fixed
 * local service URL, creates an Order bean and prints order 501. The header comes back from
 * getOrder, while the line items come from a second call, getItems, on the same bean instance.
 */
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;

import order.LineItem;
import order.Order;
import order.OrderHeader;
import order.OrderHome;

public class OrderClient {
	
		public static void main(String args[]) throws Exception {
	        String serviceURL = "sess_iiop://localhost:2222:jisade";
	        String objectName = "/test/OrderEJB";
	        // getBundle and getString throw MissingResourceException if the bundle or either of
	        // the client.user and client.password keys is absent.
	        ResourceBundle login = ResourceBundle.getBundle("logins");
	        String user = login.getString("client.user");
	        String password = login.getString("client.password");
	
	        Hashtable env = new Hashtable();
	
	        env.put(Context.URL_PKG_PREFIXES, "oracle.aurora.jndi");
	        env.put(Context.SECURITY_PRINCIPAL, user);
	        env.put(Context.SECURITY_CREDENTIALS, password);
	        env.put(Context.SECURITY_AUTHENTICATION, "Login");
	        Context ic =
	            new InitialContext(env);
	
	        OrderHome home =
	            (OrderHome)ic.lookup(serviceURL+objectName);
	
	         Order orderBean = home.create();
	        
           
		  OrderHeader orderInfo;
			orderInfo = orderBean.getOrder(501);
			
			   System.out.print("Order for:" + orderInfo.empName);
		       System.out.print(",Emp #:" + orderInfo.empNum);
		       System.out.println("," + orderInfo.itemCount + " items.");
		
		       LineItem[] li = orderBean.getItems();
		
		       // With no items, neither the Line info heading nor any rows are printed.
		       if(li != null && li.length != 0) {
		
		          System.out.println("Line info:");
		
		          for(int i = 0; i < li.length; i++) {
		
		             System.out.println("lineno:" + li[i].lineno);
		             System.out.println("project:" + li[i].projectno);
		             System.out.println("quantity:" + li[i].quantity);
		             System.out.println("description:" + li[i].description);
		             }
		          }
			          
	}

}
