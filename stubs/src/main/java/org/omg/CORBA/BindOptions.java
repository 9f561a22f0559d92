/*
 * Stand-in for VisiBroker's org.omg.CORBA.BindOptions, the options of a bind, which the generated
 * helpers pass on.
 */
package org.omg.CORBA;

public class BindOptions {
}
