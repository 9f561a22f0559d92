/*
 * Stand-in for VisiBroker's com.inprise.vbroker.CORBA.portable.ObjectImpl, the base of the
 * generated client stubs: a standard ObjectImpl with VisiBroker's two-argument _invoke.
 */
package com.inprise.vbroker.CORBA.portable;

import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public abstract class ObjectImpl extends org.omg.CORBA.portable.ObjectImpl {

    /**
     * Sends the request. A user exception's repository id is put in the holder and its body is
     * returned for the stub's helper to read; a request to remarshal is a TRANSIENT, on which the
     * stub sends the request again.
     */
    public InputStream _invoke(OutputStream output, StringHolder exception) {
        try {
            return _invoke(output);
        } catch (ApplicationException e) {
            exception.value = e.getId();
            return e.getInputStream();
        } catch (RemarshalException e) {
            throw new TRANSIENT(e.getMessage());
        }
    }
}
