/*
 * Stand-in for VisiBroker's ORB class, as far as the generated helpers call it: bind, which finds an
 * object by repository id and name. No VisiBroker ORB runs here, so nothing implements it.
 */
package com.visigenic.vbroker.orb;

import org.omg.CORBA.BindOptions;

public abstract class ORB extends org.omg.CORBA.ORB {

    public abstract org.omg.CORBA.Object bind(String repositoryId, String objectName, String host,
            BindOptions options);
}
