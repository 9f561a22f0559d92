/*
 * Stand-in for VisiBroker's com.inprise.vbroker.CORBA.Object: the object reference type that the
 * IDL-generated cyroNix classes extend.
 */
package com.inprise.vbroker.CORBA;

public interface Object extends org.omg.CORBA.Object {
}
