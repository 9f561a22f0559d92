/*
 * Command-line client that looks up a remote Order object through JNDI and prints two orders. It
 * fetches order 501 and prints its header fields and each line item. It then asks for order 10000
 * and reports the SQLError that call may raise instead of printing its header.
 */
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

import cyroNix.LineItem;
import cyroNix.Order;
import cyroNix.OrderInfo;
import cyroNix.SQLError;

public class CyroNixClient {
	
	 public static void main(String args[]) throws Exception {
	
	        String serviceURL;
	        String objectName;
	        String user;
	        String password;
	
	        // Exactly four arguments are required; any other count prints the usage line and exits
	        // with status 1 before anything is read.
	        if (args.length != 4) {
	            System.out.println
	                ("usage: Client serviceURL objectName user password");
	            System.exit(1);
	        }
	
	        serviceURL = args[0];
	        objectName = args[1];
	        user = args[2];
	        password = args[3];
	
	        Hashtable env = new Hashtable();
	
	        env.put(Context.URL_PKG_PREFIXES, "oracle.aurora.jndi");
	        env.put(Context.SECURITY_PRINCIPAL, user);
	        env.put(Context.SECURITY_CREDENTIALS, password);
	        env.put(Context.SECURITY_AUTHENTICATION, "Login");
	        // The context is built from the environment above, so the user and password from the
	        // arguments are the credentials for the lookup below.
	        Context ic = new InitialContext(env);
	        // The lookup name is serviceURL and objectName joined with no separator, so any slash
	        // between them must be part of one argument. The catch covers every call in this
	        // block, the lookup and the first getOrder included; other exception types propagate
	        // out of main.
	        try { 
	        // Lookup the Order interface
	        Order order =
	           (Order)ic.lookup(serviceURL+objectName);
	
	        OrderInfo info = order.getOrder(501);
	
	        System.out.println(info.empName + " " +
	                           info.empNum  + " " +
	                           info.itemCount);
	        
	        LineItem[] li = info.items;
			
		    System.out.println("Line info:");
	
		        // The items can be null or empty; either way only the heading above is printed.
		        if(li != null && li.length != 0) {
		
	              for(int i = 0; i < li.length; i++) {
	
	              System.out.println("lineno:" + li[i].lineno);
	              System.out.println("project:" + li[i].projectno);
	              System.out.println("quantity:" + li[i].quantity);
	              System.out.println("description:" + li[i].description);
	           }
		        }
	
	           // Now let's see what happens when an exception is thrown
	           info = order.getOrder(10000);
	
	           System.out.println(info.empName + " " +
	                           info.empNum  + " " +
	                           info.itemCount);
	
	        } catch (SQLError e) {
	
	           // We caught the exception
	           System.out.println("Error retrieving order # 10000: " + e.message);
	
	        }
	           
	    }
	
	}
