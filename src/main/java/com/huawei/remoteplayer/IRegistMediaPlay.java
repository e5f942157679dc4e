/*
 * Defines a Binder contract for driving media players in another process, most calls addressed by
 * an int handle passed first. A caller turns an IBinder into an IRegistMediaPlay with
 * Stub.asInterface, which returns the local object when the binder lives in the same process and
 * otherwise wraps it in Proxy. Each Proxy method writes the interface token and its arguments into
 * a Parcel in a fixed order, sends them under a transaction code, then reads the exception status
 * and any result. Stub.onTransact reads the same fields in the same order and calls the concrete
 * implementation. If transact returns false and a fallback was registered through setDefaultImpl,
 * Proxy hands the call to that fallback; Default is a do-nothing implementation that returns 0 or
 * null.
 */
package com.huawei.remoteplayer;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

/**
 * Contract shared by the client-side Proxy, the server-side Stub subclass and the do-nothing
 * Default; every method may throw RemoteException when the call crosses processes.
 */
public interface IRegistMediaPlay extends IInterface {

    /**
     * Server-side base class: a concrete subclass implements the interface methods, and this class
     * turns incoming transactions back into calls on them, while asInterface and the nested Proxy
     * serve the calling side.
     */
    public abstract class Stub extends Binder implements IRegistMediaPlay {
        /**
         * Written as the interface token at the head of every request and checked by
         * enforceInterface in onTransact, and also the key under which attachInterface registers a
         * local object, so both processes must use exactly this string.
         */
        private static final String DESCRIPTOR = "com.huawei.remoteplayer.IRegistMediaPlay";

        /**
         * Transaction codes shared by Proxy and onTransact; they are not in declaration order, and
         * changing any number breaks calls between peers that were built with different numbering,
         * because the receiver would dispatch the parcel to the wrong method.
         */
        static final int TRANSACTION_createMediaPlayer = 1;

        static final int TRANSACTION_dmpExecute = 23;

        static final int TRANSACTION_downloadExecute = 19;

        static final int TRANSACTION_getLastError = 10;

        static final int TRANSACTION_getParameter = 18;

        static final int TRANSACTION_getVideoHeightByBitrate = 15;

        static final int TRANSACTION_getVideoWidthByBitrate = 16;

        static final int TRANSACTION_log = 22;

        static final int TRANSACTION_pause = 8;

        static final int TRANSACTION_prepare = 6;

        static final int TRANSACTION_redrawSurface = 14;

        static final int TRANSACTION_release = 5;

        static final int TRANSACTION_resume = 13;

        static final int TRANSACTION_seek = 11;

        static final int TRANSACTION_setMediaUrl = 2;

        static final int TRANSACTION_setMultiMediaJsonString = 3;

        static final int TRANSACTION_setParameter = 17;

        static final int TRANSACTION_setSurfaceSize = 4;

        static final int TRANSACTION_sqmExecute = 20;

        static final int TRANSACTION_sqmExecuteNew = 21;

        static final int TRANSACTION_start = 7;

        static final int TRANSACTION_stop = 9;

        static final int TRANSACTION_suspend = 12;

        public static class Proxy implements IRegistMediaPlay {
            /**
             * Static, so one fallback is shared by every Proxy instance in the process; only
             * setDefaultImpl writes it, and only once.
             */
            public static IRegistMediaPlay sDefaultImpl;
            /**
             * Binder of the remote Stub; every transact in this class goes through it.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Sends name, mode, params and the callback's binder, then reads back the int result;
             * a null callBack is sent as a null binder, so the callee receives no callback object.
             */
            public int createMediaPlayer(String name, int mode, String params, IMediaPlayCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    data.writeInt(mode);
                    data.writeString(params);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    // The reply is read when the transaction went through, or when no fallback
                    // exists; only a failed transact with a registered fallback reroutes the call
                    // to Stub.getDefaultImpl().
                    if (mRemote.transact(TRANSACTION_createMediaPlayer, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        // Rethrows any exception the remote side recorded; it must come before
                        // readInt because the status header sits ahead of the result in the reply.
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().createMediaPlayer(name, mode, params, callBack);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A nullable Parcelable is sent as a presence flag followed by its fields. For
             * example, a null remoteParameter with handle 7 writes 7 then 0, and case 23 of
             * onTransact reads 7, sees 0 and passes null.
             */
            public String dmpExecute(int handle, RemoteParameter remoteParameter) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    if (remoteParameter != null) {
                        data.writeInt(1);
                        remoteParameter.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (mRemote.transact(TRANSACTION_dmpExecute, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().dmpExecute(handle, remoteParameter);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends handle, command, input and extra in that order and returns the remote's
             * string; sqmExecute uses the same layout under a different code.
             */
            public String downloadExecute(int handle, int command, String input, String extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    data.writeInt(command);
                    data.writeString(input);
                    data.writeString(extra);
                    if (mRemote.transact(TRANSACTION_downloadExecute, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().downloadExecute(handle, command, input, extra);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * The remote writes the result with writeLong, so it must be read with readLong;
             * reading an int here would take only half the value and leave the reply misaligned.
             */
            public long getLastError(int handle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    if (mRemote.transact(TRANSACTION_getLastError, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        long readLong = reply.readLong();
                        return readLong;
                    }
                    long lastError = Stub.getDefaultImpl().getLastError(handle);
                    return lastError;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The reply carries a presence flag before the object: 0 leaves the result null, and
             * any other value rebuilds a RemoteParameter from the rest of the reply.
             */
            public RemoteParameter getParameter(int handle, int key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                RemoteParameter remoteParameter = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    data.writeInt(key);
                    if (mRemote.transact(TRANSACTION_getParameter, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            remoteParameter = RemoteParameter.CREATOR.createFromParcel(reply);
                        }
                    } else {
                        // Fallback path: the result comes straight from the registered default
                        // implementation, with no parcel involved.
                        remoteParameter = Stub.getDefaultImpl().getParameter(handle, key);
                    }
                    return remoteParameter;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends handle and bitrate and returns the int the remote computes.
             */
            public int getVideoHeightByBitrate(int handle, int bitrate) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    data.writeInt(bitrate);
                    if (mRemote.transact(TRANSACTION_getVideoHeightByBitrate, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().getVideoHeightByBitrate(handle, bitrate);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same layout as getVideoHeightByBitrate, with a different transaction code.
             */
            public int getVideoWidthByBitrate(int handle, int bitrate) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    data.writeInt(bitrate);
                    if (mRemote.transact(TRANSACTION_getVideoWidthByBitrate, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().getVideoWidthByBitrate(handle, bitrate);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Forwards one log record as level, tag, source, line and message; the call is still
             * synchronous, so it waits for the remote's status before returning.
             */
            public void log(int level, String tag, String source, int line, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(level);
                    data.writeString(tag);
                    data.writeString(source);
                    data.writeInt(line);
                    data.writeString(message);
                    if (mRemote.transact(TRANSACTION_log, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // No result follows the status header, so nothing more is read from the
                        // reply.
                        return;
                    }
                    Stub.getDefaultImpl().log(level, tag, source, line, message);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends only the handle; on success the reply holds nothing but the exception status.
             */
            public void pause(int handle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    if (mRemote.transact(TRANSACTION_pause, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().pause(handle);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Handle-only call that follows the same path as pause.
             */
            public void prepare(int handle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    if (mRemote.transact(TRANSACTION_prepare, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().prepare(handle);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Rect is optional: a flag of 1 precedes its fields and 0 stands for null, matching
             * case 14 of onTransact.
             */
            public void redrawSurface(int handle, Rect rect) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    if (rect != null) {
                        data.writeInt(1);
                        rect.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (mRemote.transact(TRANSACTION_redrawSurface, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().redrawSurface(handle, rect);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Handle-only call that follows the same path as pause.
             */
            public void release(int handle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    if (mRemote.transact(TRANSACTION_release, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().release(handle);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends handle then mode; the Stub reads the two ints in that order, so swapping them
             * here would swap their meaning without any error.
             */
            public void resume(int handle, int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    data.writeInt(mode);
                    if (mRemote.transact(TRANSACTION_resume, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().resume(handle, mode);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes handle, position and mode; because all three are ints, a change in order on
             * either side would still parse but would pass a position as the mode.
             */
            public void seek(int handle, int position, int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    data.writeInt(position);
                    data.writeInt(mode);
                    if (mRemote.transact(TRANSACTION_seek, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().seek(handle, position, mode);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the handle and the URL string; a null url is carried through writeString as
             * null.
             */
            public void setMediaUrl(int handle, String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    data.writeString(url);
                    if (mRemote.transact(TRANSACTION_setMediaUrl, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setMediaUrl(handle, url);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the handle and the JSON text and returns the int status from the remote.
             */
            public int setMultiMediaJsonString(int handle, String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    data.writeString(json);
                    if (mRemote.transact(TRANSACTION_setMultiMediaJsonString, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().setMultiMediaJsonString(handle, json);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Order is handle, key, presence flag, then the parameter's fields; the Stub reads the
             * flag only after both ints.
             */
            public int setParameter(int handle, int key, RemoteParameter remoteParameter) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    data.writeInt(key);
                    if (remoteParameter != null) {
                        data.writeInt(1);
                        remoteParameter.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (mRemote.transact(TRANSACTION_setParameter, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().setParameter(handle, key, remoteParameter);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Each object carries its own flag. For example, a non-null surface with a null rect
             * writes the handle, 1, the surface fields and then 0, and case 4 rebuilds the surface
             * and passes a null rect.
             */
            public void setSurfaceSize(int handle, Surface surface, Rect rect) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    if (surface != null) {
                        data.writeInt(1);
                        surface.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (rect != null) {
                        data.writeInt(1);
                        rect.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (mRemote.transact(TRANSACTION_setSurfaceSize, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setSurfaceSize(handle, surface, rect);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same four-field layout as downloadExecute, sent under its own transaction code.
             */
            public String sqmExecute(int handle, int command, String input, String extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    data.writeInt(command);
                    data.writeString(input);
                    data.writeString(extra);
                    if (mRemote.transact(TRANSACTION_sqmExecute, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().sqmExecute(handle, command, input, extra);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Takes no handle: the request is only the flag and the parcelable, whose fields carry
             * whatever the call needs.
             */
            public String sqmExecuteNew(SQMExecuteParameter executeParameter) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (executeParameter != null) {
                        data.writeInt(1);
                        executeParameter.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (mRemote.transact(TRANSACTION_sqmExecuteNew, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().sqmExecuteNew(executeParameter);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Handle-only call that follows the same path as pause.
             */
            public void start(int handle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    if (mRemote.transact(TRANSACTION_start, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().start(handle);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Handle-only call that follows the same path as pause.
             */
            public void stop(int handle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    if (mRemote.transact(TRANSACTION_stop, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().stop(handle);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Handle-only call that follows the same path as pause.
             */
            public void suspend(int handle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(handle);
                    if (mRemote.transact(TRANSACTION_suspend, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().suspend(handle);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Registers this object under DESCRIPTOR, so that queryLocalInterface on it returns the
         * object itself and asInterface can skip marshalling inside the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the object itself when it is local, and otherwise
         * wraps the binder in a new Proxy on each call.
         */
        public static IRegistMediaPlay asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IRegistMediaPlay)) {
                return new Proxy(binder);
            }
            return (IRegistMediaPlay) localInterface;
        }

        /**
         * Reads the shared fallback that Proxy methods use when transact returns false.
         */
        public static IRegistMediaPlay getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * First non-null value wins: the method returns false and changes nothing if a fallback is
         * already set or impl is null, so a fallback cannot be replaced or cleared through it.
         */
        public static boolean setDefaultImpl(IRegistMediaPlay impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        /**
         * A Stub is its own binder, which is what attachInterface and asInterface rely on.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the interface token, reads the arguments in the order Proxy wrote them,
         * calls the implementation, and writes the no-exception header before any result;
         * returning true marks the code as handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION, the platform's descriptor query, is answered below the
            // switch, and every other code is dispatched through the switch.
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_createMediaPlayer /*1*/:
                        data.enforceInterface(DESCRIPTOR);
                        // Java evaluates arguments from left to right, so the reads happen in the
                        // order name, mode, params, binder, which is the order Proxy wrote them.
                        int createMediaPlayer = createMediaPlayer(data.readString(), data.readInt(), data.readString(), IMediaPlayCallBack.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeInt(createMediaPlayer);
                        return true;
                    case TRANSACTION_setMediaUrl /*2*/:
                        data.enforceInterface(DESCRIPTOR);
                        setMediaUrl(data.readInt(), data.readString());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setMultiMediaJsonString /*3*/:
                        data.enforceInterface(DESCRIPTOR);
                        int setMultiMediaJsonString = setMultiMediaJsonString(data.readInt(), data.readString());
                        reply.writeNoException();
                        reply.writeInt(setMultiMediaJsonString);
                        return true;
                    case TRANSACTION_setSurfaceSize /*4*/:
                        // Locals declared for this case only; each is set from its own presence
                        // flag, read in the same order Proxy wrote them.
                        Surface surface;
                        Rect rect;
                        data.enforceInterface(DESCRIPTOR);
                        int surfaceHandle = data.readInt();
                        if (data.readInt() != 0) {
                            surface = Surface.CREATOR.createFromParcel(data);
                        } else {
                            surface = null;
                        }
                        if (data.readInt() != 0) {
                            rect = Rect.CREATOR.createFromParcel(data);
                        } else {
                            rect = null;
                        }
                        setSurfaceSize(surfaceHandle, surface, rect);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_release /*5*/:
                        data.enforceInterface(DESCRIPTOR);
                        release(data.readInt());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_prepare /*6*/:
                        data.enforceInterface(DESCRIPTOR);
                        prepare(data.readInt());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_start /*7*/:
                        data.enforceInterface(DESCRIPTOR);
                        start(data.readInt());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_pause /*8*/:
                        data.enforceInterface(DESCRIPTOR);
                        pause(data.readInt());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_stop /*9*/:
                        data.enforceInterface(DESCRIPTOR);
                        stop(data.readInt());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_getLastError /*10*/:
                        data.enforceInterface(DESCRIPTOR);
                        long lastError = getLastError(data.readInt());
                        reply.writeNoException();
                        reply.writeLong(lastError);
                        return true;
                    case TRANSACTION_seek /*11*/:
                        data.enforceInterface(DESCRIPTOR);
                        seek(data.readInt(), data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_suspend /*12*/:
                        data.enforceInterface(DESCRIPTOR);
                        suspend(data.readInt());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_resume /*13*/:
                        data.enforceInterface(DESCRIPTOR);
                        resume(data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_redrawSurface /*14*/:
                        data.enforceInterface(DESCRIPTOR);
                        // The handle is read before the flag because it is the earlier argument,
                        // which matches the layout redrawSurface writes.
                        redrawSurface(data.readInt(), data.readInt() != 0 ? Rect.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_getVideoHeightByBitrate /*15*/:
                        data.enforceInterface(DESCRIPTOR);
                        int videoHeightByBitrate = getVideoHeightByBitrate(data.readInt(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(videoHeightByBitrate);
                        return true;
                    case TRANSACTION_getVideoWidthByBitrate /*16*/:
                        data.enforceInterface(DESCRIPTOR);
                        int videoWidthByBitrate = getVideoWidthByBitrate(data.readInt(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(videoWidthByBitrate);
                        return true;
                    case TRANSACTION_setParameter /*17*/:
                        data.enforceInterface(DESCRIPTOR);
                        // The two ints are read before the flag, so handle and key come first, as
                        // in Proxy.setParameter.
                        int setParameter = setParameter(data.readInt(), data.readInt(), data.readInt() != 0 ? RemoteParameter.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        reply.writeInt(setParameter);
                        return true;
                    case TRANSACTION_getParameter /*18*/:
                        data.enforceInterface(DESCRIPTOR);
                        RemoteParameter parameter = getParameter(data.readInt(), data.readInt());
                        reply.writeNoException();
                        // Mirrors Proxy.getParameter: the flag 1 or 0 tells the caller whether an
                        // object follows.
                        if (parameter != null) {
                            reply.writeInt(1);
                            // Flag value 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking
                            // the object as a return value.
                            parameter.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_downloadExecute /*19*/:
                        data.enforceInterface(DESCRIPTOR);
                        String downloadExecute = downloadExecute(data.readInt(), data.readInt(), data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeString(downloadExecute);
                        return true;
                    case TRANSACTION_sqmExecute /*20*/:
                        data.enforceInterface(DESCRIPTOR);
                        String sqmExecute = sqmExecute(data.readInt(), data.readInt(), data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeString(sqmExecute);
                        return true;
                    case TRANSACTION_sqmExecuteNew /*21*/:
                        data.enforceInterface(DESCRIPTOR);
                        // Reuses the local declared in case 20, which Java allows because every
                        // case shares the switch's scope; the local is assigned here before it is
                        // read.
                        sqmExecute = sqmExecuteNew(data.readInt() != 0 ? SQMExecuteParameter.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        reply.writeString(sqmExecute);
                        return true;
                    case TRANSACTION_log /*22*/:
                        data.enforceInterface(DESCRIPTOR);
                        log(data.readInt(), data.readString(), data.readString(), data.readInt(), data.readString());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_dmpExecute /*23*/:
                        RemoteParameter remoteParameter;
                        data.enforceInterface(DESCRIPTOR);
                        // The handle has to be read first, since it precedes the presence flag in
                        // the request.
                        int dmpHandle = data.readInt();
                        if (data.readInt() != 0) {
                            remoteParameter = RemoteParameter.CREATOR.createFromParcel(data);
                        } else {
                            remoteParameter = null;
                        }
                        String dmpExecute = dmpExecute(dmpHandle, remoteParameter);
                        reply.writeNoException();
                        reply.writeString(dmpExecute);
                        return true;
                    // Codes not listed here go to Binder.onTransact.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // Answers the descriptor query so the caller can check which interface this binder
            // implements.
            reply.writeString(DESCRIPTOR);
            return true;
        }
    }

    /**
     * Do-nothing implementation: void calls return at once, numeric calls return 0, and object
     * calls return null; asBinder gives null because no binder stands behind it.
     */
    class Default implements IRegistMediaPlay {
        public IBinder asBinder() {
            return null;
        }

        /**
         * Returns 0 without creating anything.
         */
        public int createMediaPlayer(String name, int mode, String params, IMediaPlayCallBack callBack) throws RemoteException {
            return 0;
        }

        public String dmpExecute(int handle, RemoteParameter remoteParameter) throws RemoteException {
            return null;
        }

        public String downloadExecute(int handle, int command, String input, String extra) throws RemoteException {
            return null;
        }

        /**
         * Returns 0 for any handle.
         */
        public long getLastError(int handle) throws RemoteException {
            return 0;
        }

        /**
         * Returns null, which callers see the same way as a remote reply whose flag was 0.
         */
        public RemoteParameter getParameter(int handle, int key) throws RemoteException {
            return null;
        }

        public int getVideoHeightByBitrate(int handle, int bitrate) throws RemoteException {
            return 0;
        }

        public int getVideoWidthByBitrate(int handle, int bitrate) throws RemoteException {
            return 0;
        }

        public void log(int level, String tag, String source, int line, String message) throws RemoteException {
        }

        public void pause(int handle) throws RemoteException {
        }

        public void prepare(int handle) throws RemoteException {
        }

        public void redrawSurface(int handle, Rect rect) throws RemoteException {
        }

        public void release(int handle) throws RemoteException {
        }

        public void resume(int handle, int mode) throws RemoteException {
        }

        public void seek(int handle, int position, int mode) throws RemoteException {
        }

        public void setMediaUrl(int handle, String url) throws RemoteException {
        }

        public int setMultiMediaJsonString(int handle, String json) throws RemoteException {
            return 0;
        }

        public int setParameter(int handle, int key, RemoteParameter remoteParameter) throws RemoteException {
            return 0;
        }

        public void setSurfaceSize(int handle, Surface surface, Rect rect) throws RemoteException {
        }

        public String sqmExecute(int handle, int command, String input, String extra) throws RemoteException {
            return null;
        }

        public String sqmExecuteNew(SQMExecuteParameter executeParameter) throws RemoteException {
            return null;
        }

        public void start(int handle) throws RemoteException {
        }

        public void stop(int handle) throws RemoteException {
        }

        public void suspend(int handle) throws RemoteException {
        }
    }

    /**
     * Returns the remote's int result; Default returns 0.
     */
    int createMediaPlayer(String name, int mode, String params, IMediaPlayCallBack callBack) throws RemoteException;

    /**
     * Returns the remote's string; null is possible, and is what Default returns.
     */
    String dmpExecute(int handle, RemoteParameter remoteParameter) throws RemoteException;

    String downloadExecute(int handle, int command, String input, String extra) throws RemoteException;

    /**
     * The result is a long, unlike the other numeric calls, which return int.
     */
    long getLastError(int handle) throws RemoteException;

    /**
     * A null result is legal and travels as a 0 flag in the reply.
     */
    RemoteParameter getParameter(int handle, int key) throws RemoteException;

    int getVideoHeightByBitrate(int handle, int bitrate) throws RemoteException;

    int getVideoWidthByBitrate(int handle, int bitrate) throws RemoteException;

    /**
     * Takes no handle; the five fields travel in the order shown.
     */
    void log(int level, String tag, String source, int line, String message) throws RemoteException;

    void pause(int handle) throws RemoteException;

    void prepare(int handle) throws RemoteException;

    void redrawSurface(int handle, Rect rect) throws RemoteException;

    void release(int handle) throws RemoteException;

    void resume(int handle, int mode) throws RemoteException;

    /**
     * Argument order is handle, position, mode, and every implementation and peer must agree on
     * it.
     */
    void seek(int handle, int position, int mode) throws RemoteException;

    void setMediaUrl(int handle, String url) throws RemoteException;

    int setMultiMediaJsonString(int handle, String json) throws RemoteException;

    int setParameter(int handle, int key, RemoteParameter remoteParameter) throws RemoteException;

    /**
     * Either surface or rect may be null; each is flagged separately on the wire.
     */
    void setSurfaceSize(int handle, Surface surface, Rect rect) throws RemoteException;

    String sqmExecute(int handle, int command, String input, String extra) throws RemoteException;

    /**
     * The only call besides log and createMediaPlayer whose first argument is not an int.
     */
    String sqmExecuteNew(SQMExecuteParameter executeParameter) throws RemoteException;

    void start(int handle) throws RemoteException;

    void stop(int handle) throws RemoteException;

    /**
     * Handle-only call, answered with just an exception status.
     */
    void suspend(int handle) throws RemoteException;
}
