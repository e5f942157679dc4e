/*
 * Client-side Binder proxy with two calls that send the same four fields (stub, string, version,
 * peer stub) in that order. They differ only in the call code passed to the inherited G(): 2 or 3.
 * Each reads a strong binder from the reply, wraps it as a SessionBinder and recycles the reply
 * afterwards.
 */
package app.appset;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.x_2;

import parcels.ParcelHelper;
import remote.SessionBinder;
import remote.SessionBinderStub;

public final class SecondaryServiceProxy extends x_2 {

    public final SessionBinder getSecondarySessionBinder(SessionBinderStub sessionBinderStub, String str, int version, SessionBinderStub sessionBinderStub2) throws RemoteException {
        Parcel data = H();
        ParcelHelper.writeBinder(data, sessionBinderStub);
        data.writeString(str);
        data.writeInt(version);
        // The second stub follows the version, so sender and receiver must agree on this
        // four-field layout.
        ParcelHelper.writeBinder(data, sessionBinderStub2);
        Parcel reply = G(2, data);
        SessionBinder binder = SessionBinderStub.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return binder;
    }

    public final SessionBinder getSecondarySessionBinderWithPeer(SessionBinderStub sessionBinderStub, String str, int version, SessionBinderStub sessionBinderStub2) throws RemoteException {
        Parcel data = H();
        ParcelHelper.writeBinder(data, sessionBinderStub);
        data.writeString(str);
        data.writeInt(version);
        ParcelHelper.writeBinder(data, sessionBinderStub2);
        Parcel reply = G(3, data);
        SessionBinder binder = SessionBinderStub.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return binder;
    }

    public SecondaryServiceProxy(IBinder iBinder, String str, int version) {
        super(iBinder, str, version);
    }
}
