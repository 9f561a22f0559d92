/*
 * Looks up the My8iEJB home through JNDI under a sess_iiop URL with a user name and password,
 * creates a bean, and prints the string the bean returns.
 */
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

import server.My8iEJB;
import server.My8iEJBHome;

public class My8iEJBClient {
	
		public static void main(String args[]) throws Exception {
	        String serviceURL = "sess_iiop://localhost:2481:ORCL";
	        String objectName = "/test/My8iEJB";
	        String user = "scott";
	        String password = "tiger";
	
	        Hashtable env = new Hashtable();
	
	        // The oracle.aurora.jndi prefix makes JNDI resolve sess_iiop URLs through the
	        // sess_iiop URL context factory, whose login reads the principal and credentials set
	        // below.
	        env.put(Context.URL_PKG_PREFIXES, "oracle.aurora.jndi");
	        env.put(Context.SECURITY_PRINCIPAL, user);
	        env.put(Context.SECURITY_CREDENTIALS, password);
	        env.put(Context.SECURITY_AUTHENTICATION, "Login");
	        Context ic =
	            new InitialContext(env);
	
	        My8iEJBHome home =
	            (My8iEJBHome)ic.lookup(serviceURL+objectName);
	
	        My8iEJB bean = home.create();
	
	        System.out.println(bean.getFirst8iEJB());
	}

}
