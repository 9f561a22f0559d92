/*
 * Stand-in for the Oracle server's ActivatableObject: a published CORBA object that the server
 * activates, at lookup, through _initializeAuroraObject().
 */
package oracle.aurora.AuroraServices;

public interface ActivatableObject {

    org.omg.CORBA.Object _initializeAuroraObject();
}
