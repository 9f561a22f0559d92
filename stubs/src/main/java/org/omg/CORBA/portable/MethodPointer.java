/*
 * Stand-in for VisiBroker's org.omg.CORBA.portable.MethodPointer: which interface and method of a
 * skeleton an operation dispatches to.
 */
package org.omg.CORBA.portable;

public class MethodPointer {

    public int interface_id;
    public int method_id;

    public MethodPointer(String operationName, int interfaceId, int methodId) {
        interface_id = interfaceId;
        method_id = methodId;
    }
}
