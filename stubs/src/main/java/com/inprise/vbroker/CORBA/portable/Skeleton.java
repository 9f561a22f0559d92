/*
 * Stand-in for VisiBroker's com.inprise.vbroker.CORBA.portable.Skeleton, the base of the generated
 * server skeletons. The in-process server stand-in calls the implementation directly, so no
 * object adapter is involved.
 */
package com.inprise.vbroker.CORBA.portable;

public abstract class Skeleton extends ObjectImpl {

    protected Skeleton() {
    }

    protected Skeleton(String poaName) {
    }
}
