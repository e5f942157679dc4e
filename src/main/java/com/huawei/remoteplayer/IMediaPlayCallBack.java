/*
 * Defines a binder interface through which the player side notifies a client. callBack carries a
 * plain event, onError and onInfo carry an event plus two ints and return the client's boolean,
 * and isClientAlive lets the caller probe whether the client is still there. Stub is the receiving
 * side: a client subclasses it, and onTransact unpacks each incoming parcel by transaction code
 * and calls the matching method. Proxy is the sending side: asInterface wraps a remote binder in a
 * Proxy, whose methods write the interface token and arguments in a fixed order, transact
 * synchronously and read the reply. A nullable RemoteParameter always travels as a 0 or 1 presence
 * flag followed by the object.
 */
package com.huawei.remoteplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMediaPlayCallBack extends IInterface {
    /**
     * As BinderHandler calls it, the first argument is the player id and the second is the event
     * code.
     */
    void callBack(int type, int param, RemoteParameter arg) throws RemoteException;

    boolean isClientAlive() throws RemoteException;

    /**
     * The returned boolean is written back into the reply parcel, so the caller blocks until the
     * client answers.
     */
    boolean onError(int type, int param1, int param2, RemoteParameter arg) throws RemoteException;

    boolean onInfo(int type, int param1, int param2, RemoteParameter arg) throws RemoteException;

    public static abstract class Stub extends Binder implements IMediaPlayCallBack {
        /**
         * Proxy writes this string as the interface token, onTransact checks it with
         * enforceInterface, and attachInterface and queryLocalInterface use it as the lookup key.
         */
        private static final String DESCRIPTOR = "com.huawei.remoteplayer.IMediaPlayCallBack";
        /**
         * Proxy and onTransact must use the same number for each method. These numbers are
         * identifiers on the wire and carry no order.
         */
        static final int TRANSACTION_callBack = 1;
        static final int TRANSACTION_isClientAlive = 4;
        static final int TRANSACTION_onError = 2;
        static final int TRANSACTION_onInfo = 3;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface hand back this object directly
            // when caller and Stub share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the Stub itself when the binder is local, so
         * calls skip parceling. Otherwise it wraps the binder in a new Proxy.
         */
        public static IMediaPlayCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (iIn == null || !(iIn instanceof IMediaPlayCallBack)) {
                return new Proxy(obj);
            }
            return (IMediaPlayCallBack) iIn;
        }

        public static IMediaPlayCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The default can be set only once. A second call, or a null argument, is refused with
         * false.
         */
        public static boolean setDefaultImpl(IMediaPlayCallBack impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            RemoteParameter _arg3;
            if (code != TRANSACTION_callBack) {
                if (code == TRANSACTION_onError) {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    // A presence flag of 0 means the sender passed a null RemoteParameter, so no
                    // object follows.
                    if (data.readInt() != 0) {
                        _arg3 = RemoteParameter.CREATOR.createFromParcel(data);
                    } else {
                        _arg3 = null;
                    }
                    boolean _result = onError(_arg0, _arg1, _arg2, _arg3);
                    // The no-exception marker must come before the result, because Proxy calls
                    // readException first and then readInt.
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                } else if (code == TRANSACTION_onInfo) {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    if (data.readInt() != 0) {
                        _arg3 = RemoteParameter.CREATOR.createFromParcel(data);
                    } else {
                        _arg3 = null;
                    }
                    boolean _result = onInfo(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                } else if (code == TRANSACTION_isClientAlive) {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isClientAlive();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                } else if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                if (data.readInt() != 0) {
                    _arg3 = RemoteParameter.CREATOR.createFromParcel(data);
                } else {
                    _arg3 = null;
                }
                // callBack has no return value, so the reply holds only the no-exception marker.
                callBack(_arg0, _arg1, _arg3);
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements IMediaPlayCallBack {
            /**
             * Static, so one fallback is shared by every Proxy. It is consulted only when transact
             * returns false.
             */
            public static IMediaPlayCallBack sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.huawei.remoteplayer.IMediaPlayCallBack
            public void callBack(int type, int playerId, RemoteParameter arg) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeInt(playerId);
                    if (arg != null) {
                        _data.writeInt(1);
                        arg.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // When transact returns true, or no default is registered, the reply is read.
                    // Only when transact reports failure and a default exists does the call go to
                    // the default implementation instead.
                    if (this.mRemote.transact(Stub.TRANSACTION_callBack, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().callBack(type, playerId, arg);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.huawei.remoteplayer.IMediaPlayCallBack
            public boolean onError(int type, int playerId, int arg, RemoteParameter obj) throws RemoteException {
                boolean _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeInt(playerId);
                    _data.writeInt(arg);
                    if (obj != null) {
                        _data.writeInt(1);
                        obj.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The Stub writes 1 for true and 0 for false, so any nonzero value is read
                        // as true.
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().onError(type, playerId, arg, obj);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.huawei.remoteplayer.IMediaPlayCallBack
            public boolean onInfo(int type, int playerId, int arg, RemoteParameter obj) throws RemoteException {
                boolean _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeInt(playerId);
                    _data.writeInt(arg);
                    if (obj != null) {
                        _data.writeInt(1);
                        obj.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.mRemote.transact(Stub.TRANSACTION_onInfo, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().onInfo(type, playerId, arg, obj);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.huawei.remoteplayer.IMediaPlayCallBack
            public boolean isClientAlive() throws RemoteException {
                boolean _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // No arguments follow the token. The reply carries just the exception marker
                    // and a 0 or 1 result.
                    if (this.mRemote.transact(Stub.TRANSACTION_isClientAlive, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().isClientAlive();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Implements every method as a no-op that answers false, and returns no binder. It is suitable
     * as the fallback passed to setDefaultImpl.
     */
    class Default implements IMediaPlayCallBack {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.huawei.remoteplayer.IMediaPlayCallBack
        public void callBack(int type, int playerId, RemoteParameter arg) throws RemoteException {
        }

        @Override // com.huawei.remoteplayer.IMediaPlayCallBack
        public boolean onError(int type, int playerId, int arg, RemoteParameter obj) throws RemoteException {
            return false;
        }

        @Override // com.huawei.remoteplayer.IMediaPlayCallBack
        public boolean onInfo(int type, int playerId, int arg, RemoteParameter obj) throws RemoteException {
            return false;
        }

        @Override // com.huawei.remoteplayer.IMediaPlayCallBack
        public boolean isClientAlive() throws RemoteException {
            return false;
        }
    }
}
