/*
 * Stand-in for a Play-services internal: the base of a binder proxy. It keeps the remote binder
 * and its interface descriptor, starts each call's data with the interface token and returns the
 * reply once the remote side's exception, if any, is read and thrown.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class bmz implements IInterface {

    private final IBinder a;
    private final String b;

    protected bmz(IBinder iBinder, String descriptor) {
        a = iBinder;
        b = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }

    protected final Parcel i_() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(b);
        return parcel;
    }

    protected final Parcel a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
