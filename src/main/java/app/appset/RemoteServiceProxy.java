/*
 * Client-side Binder proxy whose four calls each fill a request Parcel from the inherited H() with
 * a caller stub, a string and then a version or flag, send it with its own call code to the
 * inherited G(), and wrap the strong binder read from the reply as a SessionBinder. The calls
 * share no state of their own and need no call order.
 */
package app.appset;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.x_2;

import parcels.ParcelHelper;
import remote.SessionBinder;
import remote.SessionBinderStub;

public final class RemoteServiceProxy extends x_2 {

    /**
     * Fields go in the order stub, string, version, and the remote side must read them in that
     * same order.
     */
    public final SessionBinder getSessionBinder(SessionBinderStub sessionBinderStub, String str, int version) throws RemoteException {
        Parcel data = H();
        ParcelHelper.writeBinder(data, sessionBinderStub);
        data.writeString(str);
        data.writeInt(version);
        Parcel reply = G(2, data);
        SessionBinder binder = SessionBinderStub.fromBinder(reply.readStrongBinder());
        // The binder has already been read from the reply, so recycling the Parcel here comes only
        // after the last read.
        reply.recycle();
        return binder;
    }

    public final SessionBinder getSessionBinderWithPeer(SessionBinderStub sessionBinderStub, String str, int version, SessionBinderStub sessionBinderStub2) throws RemoteException {
        Parcel data = H();
        ParcelHelper.writeBinder(data, sessionBinderStub);
        data.writeString(str);
        data.writeInt(version);
        // The peer stub is written last, after the version, so the receiver unpacks four fields
        // rather than three.
        ParcelHelper.writeBinder(data, sessionBinderStub2);
        Parcel reply = G(8, data);
        SessionBinder binder = SessionBinderStub.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return binder;
    }

    public final SessionBinder getSessionBinderByKey(SessionBinderStub sessionBinderStub, String str, int version) throws RemoteException {
        Parcel data = H();
        ParcelHelper.writeBinder(data, sessionBinderStub);
        data.writeString(str);
        data.writeInt(version);
        Parcel reply = G(4, data);
        SessionBinder binder = SessionBinderStub.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return binder;
    }

    public final SessionBinder getSessionBinderWithTimeout(SessionBinderStub sessionBinderStub, String str, boolean enabled, long timeout) throws RemoteException {
        Parcel data = H();
        ParcelHelper.writeBinder(data, sessionBinderStub);
        data.writeString(str);
        // The flag travels as an int, 1 for true and 0 for false, and the timeout follows as a
        // 64-bit long.
        data.writeInt(enabled ? 1 : 0);
        data.writeLong(timeout);
        Parcel reply = G(7, data);
        SessionBinder binder = SessionBinderStub.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return binder;
    }

    public RemoteServiceProxy(IBinder iBinder, String str, int version) {
        super(iBinder, str, version);
    }
}
