/*
 * Connects the app to a media player service in another process and relays commands and events
 * both ways. getInstance creates one instance, which binds at once. mServiceConnection stores the
 * IRegistMediaPlay proxy on connect; on disconnect it clears the proxy, rebinds and reports an
 * error to every player. createDmpPlayer stores each listener in handlerMap under the id the
 * service returns, and all players share one callback stub. That stub runs on binder threads and
 * posts events to clientHandler, which calls the listeners on the main thread.
 */
package com.huawei.clientplayer;

import G0.b_2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import androidx.compose.animation.c_2;
import androidx.compose.material3.e_2;

import com.google.android.gms.common.api.h_2;
import com.huawei.dmpbase.DmpLog;
import com.huawei.remoteplayer.IMediaPlayCallBack;
import com.huawei.remoteplayer.IRegistMediaPlay;
import com.huawei.remoteplayer.Pair;
import com.huawei.remoteplayer.RemoteParameter;
import com.huawei.remoteplayer.RemoteService;
import com.huawei.remoteplayer.SQMExecuteParameter;
import com.huawei.sqm.SQMManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public final class ClientBinder {
    public static final String ACTION_BIND_MEDIASERVICE = "com.huawei.remoteplayer.startservice";
    /**
     * Message codes for relayed onError and onInfo events. They are kept apart from the event keys
     * 1006–1013, which callBack posts as their own message code.
     */
    private static final int MSG_CALLBACK_ERROR = 2011;
    private static final int MSG_CALLBACK_INFO = 2012;
    /**
     * These are the values serviceStatus holds; the field is read only for the log line in
     * releaseDmpPlayer.
     */
    private static final int SERVICE_STATUS_CONNECTED = 1;
    private static final int SERVICE_STATUS_DISCONNECTED = 2;
    private static final int SERVICE_STATUS_UN_INITED = 0;
    private static final String TAG = "ClientBinder";
    /**
     * Set once by getInstance while holding the class lock.
     */
    private static ClientBinder g_Instance;
    private static final String Line_Break = System.lineSeparator();
    private static final String mediaServerError = b_2.n(" mediaServer is null: please add remoteService in AndroidManifest.xml and invoke DmpBase.open() in Application.onCreate()", Line_Break);
    private static String manifestXML = h_2.k(e_2.t("        <service android:name=\"com.huawei.remoteplayer.RemoteService\" ", Line_Break, " android:process=\":player\"", Line_Break, "android:enabled=\"true\"> "), Line_Break, "</service>");
    /**
     * Text of the RemoteException that getMediaServer throws when no proxy is held; log also
     * writes it in that case. It is built once at class load from the error text plus a manifest
     * service snippet.
     */
    private static final String mediaServerException = c_2.u(mediaServerError).append(manifestXML).toString();
    /**
     * Keyed by the player id that createMediaPlayer returns. It is a concurrent map because binder
     * threads read it in the callback stub while createDmpPlayer and releaseDmpPlayer change it.
     */
    private Map<Integer, DmpListener> handlerMap = new ConcurrentHashMap<>(20);
    private Context context = null;
    private IRegistMediaPlay mediaServer = null;
    private int serviceStatus = 0;
    /**
     * Bound to the main looper, so every listener callback runs on the main thread whichever
     * binder thread the event came in on. arg1 always carries the player id.
     */
    Handler clientHandler = new Handler(Looper.getMainLooper()) {

        public void handleMessage(Message message) {
            DmpListener dmpListener = (DmpListener) ClientBinder.this.handlerMap.get(Integer.valueOf(message.arg1));
            // Messages for players already released, or never registered, are dropped here.
            if (dmpListener == null) {
                DmpLog.eLogcat(ClientBinder.TAG, "mediaPlayCallBack():null");
                return;
            }
            int what = message.what;
            // For error and info messages, arg2 holds the event code and obj is a Pair of the
            // extra value and the RemoteParameter payload.
            if (what == ClientBinder.MSG_CALLBACK_ERROR) {
                int playerId = message.arg1;
                int errorWhat = message.arg2;
                Pair pair = (Pair) message.obj;
                int extra = ((Integer) pair.first).intValue();
                if (ClientBinder.this.handlerMap.containsKey(Integer.valueOf(playerId))) {
                    DmpListener errorListener = (DmpListener) ClientBinder.this.handlerMap.get(Integer.valueOf(playerId));
                    errorListener.onError(errorListener.getDmpPlayer(), errorWhat, extra, ((RemoteParameter) pair.second).getInnerData());
                }
            } else if (what == ClientBinder.MSG_CALLBACK_INFO) {
                int playerId = message.arg1;
                int infoWhat = message.arg2;
                Pair pair = (Pair) message.obj;
                int extra = ((Integer) pair.first).intValue();
                DmpLog.dLogcat(ClientBinder.TAG, "handleMessage onInfo what:" + infoWhat + " extra:" + extra);
                if (ClientBinder.this.handlerMap.containsKey(Integer.valueOf(playerId))) {
                    DmpListener infoListener = (DmpListener) ClientBinder.this.handlerMap.get(Integer.valueOf(playerId));
                    infoListener.onInfo(infoListener.getDmpPlayer(), infoWhat, extra, ((RemoteParameter) pair.second).getInnerData());
                }
            } else {
                // Here what is the event key and obj is the bare RemoteParameter. For example, key
                // 1008 carries an Integer buffering value, and key 1012 carries a Rect whose width
                // and height become the new video size.
                RemoteParameter remoteParameter = (RemoteParameter) message.obj;
                switch (message.what) {
                    case 1006:
                        dmpListener.onPrepared(dmpListener.getDmpPlayer());
                        return;
                    case 1007:
                        dmpListener.onCompletion(dmpListener.getDmpPlayer());
                        return;
                    case 1008:
                        dmpListener.onBufferingUpdate(dmpListener.getDmpPlayer(), ((Integer) remoteParameter.getInnerData()).intValue());
                        return;
                    case 1009:
                        dmpListener.onStartPlaying(dmpListener.getDmpPlayer());
                        return;
                    case 1010:
                        dmpListener.onSeekComplete(dmpListener.getDmpPlayer());
                        return;
                    case 1011:
                        // SQMManager is told about the seek before the listener hears of it.
                        SQMManager.notifySeek();
                        dmpListener.onSeekStart(dmpListener.getDmpPlayer());
                        return;
                    case 1012:
                        Rect rect = (Rect) remoteParameter.getInnerData();
                        dmpListener.onVideoSizeChanged(dmpListener.getDmpPlayer(), rect.width(), rect.height());
                        return;
                    case 1013:
                        dmpListener.onPreparing(dmpListener.getDmpPlayer());
                        return;
                    // Keys not listed are ignored without a log.
                    default:
                        return;
                }
            }
        }
    };
    /**
     * One stub is shared by all players. The service passes the playerId with each event so it can
     * be routed through handlerMap.
     */
    private IMediaPlayCallBack.Stub callback = new IMediaPlayCallBack.Stub() {

        @Override
        public void callBack(int playerId, int key, RemoteParameter remoteParameter) throws RemoteException {
            DmpLog.dLogcat(ClientBinder.TAG, "mediaPlayCallBack() key:" + key + " value:" + remoteParameter.getInnerData());
            DmpListener dmpListener = (DmpListener) ClientBinder.this.handlerMap.get(Integer.valueOf(playerId));
            // Events for an id with no stored listener are dropped, including any that arrive
            // before createDmpPlayer stores the listener.
            if (dmpListener == null) {
                DmpLog.eLogcat(ClientBinder.TAG, "mediaPlayCallBack():null");
                return;
            }
            Handler handler = ClientBinder.this.clientHandler;
            // key goes into both what and arg2, and handleMessage switches on what.
            handler.sendMessage(handler.obtainMessage(key, playerId, key, remoteParameter));
            // The buffering value also goes straight to the listener's SQM hook on this binder
            // thread, so this call is not ordered with the posted onBufferingUpdate. The cast
            // requires the listener to be a DmpClient.
            if (key == 1008) {
                ((DmpClient) dmpListener).onSQMBufferUpdate(((Integer) remoteParameter.getInnerData()).intValue());
            }
        }

        @Override
        public boolean onError(int playerId, int what, int extra, RemoteParameter remoteParameter) throws RemoteException {
            DmpLog.iLogcat(ClientBinder.TAG, "onError what:" + what + " extra:" + extra);
            Handler handler = ClientBinder.this.clientHandler;
            handler.sendMessage(handler.obtainMessage(ClientBinder.MSG_CALLBACK_ERROR, playerId, what, new Pair(Integer.valueOf(extra), remoteParameter)));
            return true;
        }

        @Override
        public boolean onInfo(int playerId, int what, int extra, RemoteParameter remoteParameter) throws RemoteException {
            DmpLog.iLogcat(ClientBinder.TAG, "onInfo what:" + what + " extra:" + extra);
            // Codes 1102 and 1101 are consumed here by SQMManager, with 1101 passing extra as the
            // bitrate, and never reach the player listener.
            if (what == 1102) {
                SQMManager.notifyActionMayBuffer();
            } else if (what == 1101) {
                SQMManager.notifyBitrateUpdate(extra);
            } else {
                Handler handler = ClientBinder.this.clientHandler;
                handler.sendMessage(handler.obtainMessage(ClientBinder.MSG_CALLBACK_INFO, playerId, what, new Pair(Integer.valueOf(extra), remoteParameter)));
            }
            return true;
        }

        @Override
        public boolean isClientAlive() throws RemoteException {
            DmpLog.iLogcat(ClientBinder.TAG, "isClientAlive():");
            return true;
        }
    };
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            String className = componentName.getClassName();
            DmpLog.iLogcat(ClientBinder.TAG, "onServiceConnected.");
            // Only a connection to RemoteService sets the proxy; any other component is logged and
            // leaves mediaServer unchanged.
            if (className.equals("com.huawei.remoteplayer.RemoteService")) {
                ClientBinder.this.serviceStatus = 1;
                ClientBinder.this.mediaServer = IRegistMediaPlay.Stub.asInterface(iBinder);
                return;
            }
            DmpLog.eLogcat(ClientBinder.TAG, "onServiceConnected:" + componentName + ", but it is invalid.");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            DmpLog.iLogcat(ClientBinder.TAG, "onServiceDisconnected:" + componentName);
            ClientBinder.this.serviceStatus = 2;
            ClientBinder.this.mediaServer = null;
            ClientBinder clientBinder = ClientBinder.this;
            // Rebinds at once with the context saved by the constructor. Commands fail through
            // getMediaServer until onServiceConnected runs again.
            clientBinder.bindServce(clientBinder.context);
            // Report a lost-service error to every registered player
            for (Integer num : ClientBinder.this.handlerMap.keySet()) {
                int playerId = num.intValue();
                RemoteParameter remoteParameter = new RemoteParameter(Integer.valueOf(0));
                Handler handler = ClientBinder.this.clientHandler;
                // Posted as an ordinary error message with code 100 and extra 0, so it reaches
                // each listener's onError on the main thread. Players stay in handlerMap.
                handler.sendMessage(handler.obtainMessage(ClientBinder.MSG_CALLBACK_ERROR, playerId, 100, new Pair(Integer.valueOf(0), remoteParameter)));
            }
        }
    };

    /**
     * Private, so it is reached only through getInstance.
     */
    private ClientBinder(Context context) {
        DmpLog.iLogcat(TAG, "new ClientBinder:" + context);
        this.context = context;
        bindServce(context);
    }

    private void bindServce(Context context) {
        DmpLog.iLogcat(TAG, "bindServce");
        Intent intent = new Intent(context, RemoteService.class);
        intent.setPackage(context.getPackageName());
        // Binding is asynchronous: mediaServer stays null until onServiceConnected runs, so calls
        // made right after construction fail through getMediaServer.
        context.bindService(intent, this.mServiceConnection, 65);
    }

    /**
     * The first call with a non-null context creates the instance, and later contexts are ignored.
     * A call made before any instance exists, with a null context, returns null.
     */
    public static ClientBinder getInstance(Context context) {
        synchronized (ClientBinder.class) {
            if (g_Instance == null && context != null) {
                g_Instance = new ClientBinder(context);
            }
        }
        return g_Instance;
    }

    public int createDmpPlayer(DmpListener dmpListener, int mode, String param) {
        int playerId = 0;
        try {
            // Passes the app's data directory plus "/lib/" to the service. If no proxy is held,
            // getMediaServer throws, the method returns 0 and no listener is stored.
            playerId = getMediaServer().createMediaPlayer(this.context.getApplicationInfo().dataDir + "/lib/", mode, param, this.callback);
            // The listener is stored only after the service has returned the id.
            this.handlerMap.put(Integer.valueOf(playerId), dmpListener);
            return playerId;
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "createDmpPlayer", e);
            return playerId;
        }
    }

    public String dmpExecute(int action, RemoteParameter remoteParameter) {
        try {
            return getMediaServer().dmpExecute(action, remoteParameter);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "dmpExecute", e);
            // Any failure, including no connection, comes back as the string "-1000" rather than
            // an exception.
            return "-1000";
        }
    }

    public String downloadExecute(int id, int action, String key, String value) {
        try {
            return getMediaServer().downloadExecute(id, action, key, value);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "downloadExecute", e);
            // A failure here comes back as a text message rather than the "-1000" used by the
            // other execute methods.
            return "Library is crashed";
        }
    }

    public IRegistMediaPlay getMediaServer() throws RemoteException {
        // The field is read once into a local, so a disconnect that nulls it between the check and
        // the return cannot hand back null.
        IRegistMediaPlay server = this.mediaServer;
        if (server != null) {
            return server;
        }
        throw new RemoteException(mediaServerException);
    }

    public void log(int level, String tag, String location, int line, String message) {
        IRegistMediaPlay server = this.mediaServer;
        // Without a proxy, the message goes to local logcat under the given tag, followed by the
        // mediaServerException text.
        if (server == null) {
            DmpLog.iLogcat(tag, message);
            DmpLog.eLogcat(TAG, mediaServerException);
            return;
        }
        try {
            server.log(level, tag, location, line, message);
        } catch (RemoteException e) {
            DmpLog.eLogcat(TAG, "log", e);
        }
    }

    public void releaseDmpPlayer(int playerId) {
        try {
            // The listener is removed only after release succeeds. If release throws, the listener
            // stays in handlerMap and can still receive events.
            getMediaServer().release(playerId);
            DmpLog.iLogcat(TAG, "releaseDmpPlayer: " + this.handlerMap.remove(Integer.valueOf(playerId)) + " serviceStatus:" + this.serviceStatus);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "releaseDmpPlayer", e);
        }
    }

    public String sqmExecute(int id, int action, String key, String value) {
        try {
            return getMediaServer().sqmExecute(id, action, key, value);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "sqmExecute", e);
            return "-1000";
        }
    }

    public String sqmExecute(SQMExecuteParameter sqmExecuteParameter) {
        DmpLog.dLogcat(TAG, "sqmExecuteNew: action :" + sqmExecuteParameter.toString());
        try {
            // Forwards to the service's sqmExecuteNew and returns "-1000" on any failure.
            return getMediaServer().sqmExecuteNew(sqmExecuteParameter);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "sqmExecute", e);
            return "-1000";
        }
    }

    public String dmpExecute(SQMExecuteParameter sqmExecuteParameter) {
        DmpLog.dLogcat(TAG, "dmpExecuteNew: action :" + sqmExecuteParameter.toString());
        try {
            // Uses the same sqmExecuteNew service call as sqmExecute(SQMExecuteParameter), with
            // the same "-1000" fallback.
            return getMediaServer().sqmExecuteNew(sqmExecuteParameter);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "dmpExecuteNew", e);
            return "-1000";
        }
    }
}
