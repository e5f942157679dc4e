/*
 * Wraps the object returned by DLNAControl.getInstance() in a facade for session, playback,
 * volume, query, remote-key and pairing commands, turning each boolean result into 0 for success
 * and -1 for failure. A static initSuccess flag, set by either init overload, guards most
 * commands: before init they log a warning and return -1, or return nothing for void methods.
 * getDeviceList, getRemoteDeviceMAC, setExpiredDeviceMonitoringInterval, switchDlnaLog and the
 * two-argument open's log switch skip that guard. The init overload taking a Context also opens a
 * private SharedPreferences store. setDeviceId(int, String) writes the connected device MAC there,
 * and getRemoteDeviceMAC reads it back. The nested listener interfaces declare the device, query
 * and pairing callbacks that the setter methods hand to DLNAControl.
 */
package com.huawei.ott.sdk.dlna.engine;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.ott.sdk.dlna.bean.OTTDLNAURLInfor;
import com.huawei.ott.sdk.dlna.bean.OTTSTBCommonEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice;
import com.huawei.ott.sdk.dlna.bean.OTTSTBPairingCheck;
import com.huawei.ott.sdk.dlna.bean.OTTSTBPlayState;
import com.huawei.ott.sdk.dlna.bean.OTTSTBPlaybillChangedEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBTrackPosition;
import com.huawei.ott.sdk.dlna.bean.OTTSTBVoiceChangedEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBVolume;
import com.huawei.ott.sdk.dlna.core.DLNAControl;
import com.huawei.ott.sdk.dlna.core.util.Debug;

import java.util.List;

public class DLNA {

    private static final String TAG = "DLNA";

    /**
     * Created lazily by getInstance; the constructor is public, so other instances can exist, but
     * they share the static initSuccess flag.
     */
    private static DLNA instance = null;
    /**
     * Static, so once any instance calls init, every instance passes the guards; no method here
     * sets it back to false, not even close().
     */
    private static boolean initSuccess = false;

    private static final String OPEN_DEVICE_NAME = "android";

    private DLNAControl dlnaControl = DLNAControl.getInstance();

    /**
     * Stays null unless init(Context, String) received a non-null context; getRemoteDeviceMAC and
     * setDeviceId(int, String) check for this and then skip the store.
     */
    private SharedPreferences sharedPreferences = null;
    /**
     * Used by the three-argument pairingRequest; the unit is whatever DLNAControl.pairingRequest
     * takes.
     */
    private final int DEFAULT_TIMEOUT = 5;

    public DLNA() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static DLNA getInstance() {
        if (null == instance) {
            instance = new DLNA();
        }
        return instance;
    }

    /**
     * Marks the SDK ready, initialises DLNAControl, then passes deviceUID to DLNAParam as the
     * device MAC; with a null context the preferences store stays null.
     */
    public void init(Context context, String deviceUID) {
        Debug.message("init()");
        if(context != null) {
            sharedPreferences = context.getSharedPreferences("DLNA_SHARE", context.MODE_PRIVATE);
        }

        initSuccess = true;
        dlnaControl.init();
        DLNAParam.setDeviceMAC(deviceUID);
        return;
    }

    /**
     * Same as the other overload, but it opens no preferences store and sets no device MAC, so
     * getRemoteDeviceMAC keeps returning an empty string.
     */
    public void init() {
        Debug.message("init()");
        initSuccess = true;
        dlnaControl.init();
        return;
    }

    /**
     * Clamps the value to 0..100 before forwarding: -5 becomes 0, 150 becomes 100 and 40 passes
     * unchanged; returns 0 only when DLNAControl.setVolume reports success.
     */
    public int adjustVolume(/*in*/int volume) {
        Debug.message("adjustVolume = " + volume);
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (volume < 0) {
            volume = 0;
        }
        if (volume > 100) {
            volume = 100;
        }

        if (dlnaControl.setVolume(volume)) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Returns nothing, so a caller cannot tell a call skipped before init from a completed one.
     */
    public void clear() {
        Debug.message("clear");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return;
        }
        dlnaControl.clear();
    }

    /**
     * Returns -1 both before init and when DLNAControl.close() reports failure.
     */
    public int close() {
        Debug.message("close");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (dlnaControl.close()) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Has no init guard and returns DLNAControl's list as is.
     */
    public List<OTTSTBDevice> getDeviceList() {
        return dlnaControl.getDeviceList();
    }

    /**
     * Reads the MAC saved by setDeviceId(int, String) under CONNECTED_DEVICE_MAC; returns an empty
     * string when nothing was saved or no store exists.
     */
    public String getRemoteDeviceMAC() {
        if (null == sharedPreferences) {
            return "";
        }
        String deviceMAC = sharedPreferences.getString("CONNECTED_DEVICE_MAC", "");
        return deviceMAC;
    }

    /**
     * Resumes playback through DLNAControl.play() and follows the same 0/-1 convention.
     */
    public int goOn() {
        Debug.message("goOn");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (dlnaControl.play()) {
            return 0;
        } else {
            return -1;
        }
    }

    public int open() {
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (dlnaControl.open()) {
            return 0;
        } else {
            return -1;
        }
    }


    /**
     * Applies the log switch before the init check in open(), so logging changes even when open()
     * then returns -1.
     */
    public int open(String name, boolean switchs) {
        Debug.message("open()");
        switchDlnaLog(switchs);
        return open();
    }

    /**
     * Forwards the pairing ID and check code; 0 only means DLNAControl.pairingCheck returned true.
     */
    public int pairingCheck(String pairingID, String checkCode) {
        Debug.message("pairingCheck");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (dlnaControl.pairingCheck(pairingID, checkCode)) {
            return 0;
        } else {
            return -1;
        }
    }

    public int pairingRequest(String devicename, String deviceID, String deviceURL) {
        // Delegates with DEFAULT_TIMEOUT, which is 5.
        return pairingRequest(devicename, deviceID, deviceURL, DEFAULT_TIMEOUT);
    }

    public int pairingRequest(String devicename, String deviceID, String deviceURL, int timeout) {
        Debug.message("pairingRequest");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (dlnaControl.pairingRequest(devicename, deviceID, deviceURL, timeout)) {
            return 0;
        } else {
            return -1;
        }
    }

    public int pause() {
        Debug.message("pause");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (dlnaControl.pause()) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * A null urlInfor gets -1 after the init check and never reaches DLNAControl.
     */
    public int push(OTTDLNAURLInfor urlInfor) {
        Debug.message("push()");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if(null == urlInfor) {
            return  -1;
        }

        if (dlnaControl.push(urlInfor)) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Both arguments go to DLNAControl unchanged, including the nulls passed by the no-argument
     * overload.
     */
    public int queryPlayerContent(String tgtContainerID, String startIndexValue) {
        Debug.message("queryPlayerContent");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (dlnaControl.getPlayerContent(tgtContainerID, startIndexValue)) {
            return 0;
        } else {
            return -1;
        }
    }

    public int queryPlayerContent() {
        return queryPlayerContent(null, null);
    }

    /**
     * The return only reports DLNAControl.queryPosition()'s boolean; position data has its own
     * callback type in STBQueryStatusListener.
     */
    public int queryPosition() {
        Debug.message("queryPosition");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (dlnaControl.queryPosition()) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Same pattern as the other query methods: 0 or -1 from DLNAControl's boolean, with no data
     * returned here.
     */
    public int queryProtocol() {
        Debug.message("queryProtocol");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (dlnaControl.queryProtocol()) {
            return 0;
        } else {
            return -1;
        }
    }

    public int queryState() {
        Debug.message("queryState");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (dlnaControl.queryState()) {
            return 0;
        } else {
            return -1;
        }
    }

    public int queryVolume() {
        Debug.message("queryVolume");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (dlnaControl.queryVolume()) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Logs only the synchronize flag, then passes the key and flag to DLNAControl.remoteKey
     * unchanged.
     */
    public int remoteKey(String key, boolean synchronize) {
        Debug.message("synchronize = " + synchronize);
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (dlnaControl.remoteKey(key, synchronize)) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * The time string is forwarded without parsing, so its format is set by DLNAControl.seek.
     */
    public int seek(String targertTime) {
        Debug.message("seek = " + targertTime);
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (dlnaControl.seek(targertTime)) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Before init the listener is dropped with only a warning, so it must be registered after
     * init.
     */
    public void setDLNAListener(DLNA.DMCListener dmcListener) {
        Debug.message("setDLNAListener");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return;
        }
        dlnaControl.setDmcListener(dmcListener);
    }

    /**
     * Same guard as setDLNAListener; a listener passed before init is never handed on.
     */
    public void setQueryStatusListener(DLNA.STBQueryStatusListener queryStatusListener) {
        Debug.message("setQueryStatusListener");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return;
        }
        dlnaControl.setQueryStatusListener(queryStatusListener);
    }

    /**
     * Logs the same message as setQueryStatusListener.
     */
    public void setSTBPairingResultListener(DLNA.STBPairingResultListener stbPairingResultListener) {
        Debug.message("setQueryStatusListener");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return;
        }
        dlnaControl.setPairingResultListener(stbPairingResultListener);
    }

    /**
     * The MAC is saved only when it is non-null and non-empty and a store exists. The write uses
     * apply(), which persists in the background, and runs before DLNAControl.setDeviceId, so the
     * saved MAC changes even when that call returns false.
     */
    public int setDeviceId(int Id, String macAddr) {
        Debug.message("setDeviceId() ");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }

        if (null != macAddr && !macAddr.isEmpty() && null != sharedPreferences) {
            sharedPreferences.edit().putString("CONNECTED_DEVICE_MAC", macAddr).apply();
        }
        if (dlnaControl.setDeviceId(Id)) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Leaves any saved MAC untouched.
     */
    public int setDeviceId(int Id) {
        Debug.message("setDeviceId() ");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (dlnaControl.setDeviceId(Id)) {
            return 0;
        } else {
            return -1;
        }
    }


    /**
     * No init guard; the interval goes to DLNAControl unchanged.
     */
    public void setExpiredDeviceMonitoringInterval(long timeout) {
        dlnaControl.setExpiredDeviceMonitoringInterval(timeout);
    }

    /**
     * Forwards the flag to DLNAControl.setMute and returns 0 or -1 by its result.
     */
    public int setMute(boolean mute) {
        Debug.message("setMute = " + mute);
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (dlnaControl.setMute(mute)) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Stops playback through DLNAControl.stop() with the same 0/-1 convention.
     */
    public int stop() {
        Debug.message("stop");
        if (!initSuccess) {
            Debug.warning("sdk init failed, Please call the loadLibraries method first");
            return -1;
        }
        if (dlnaControl.stop()) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * No init guard, so logging can be switched before init.
     */
    public void switchDlnaLog(boolean switchs) {
        dlnaControl.switchDlnaLog(switchs);
    }

    public static String getVersion() {
        return "OTT DLNA:3.0.0";
    }

    /**
     * Static; builds a fixed multi-line text, each entry ending in CRLF.
     */
    public static String getModifyNote() {
        String MODIFY_NOTICE =
                "Version:1.0.0 | Original develop : 20160520\r\n" +
                        "Version:1.0.1 | Supporting Player Version (DmpPlayer_Android_20.0.11.13_20160910182535) : 20160919\r\n" +
                        "Version:1.0.2 | add DLNA function, remotekey add syn method : 20161011\r\n" +
                        "Version:1.0.3 | Video APP support Multiple instances : 20161114\r\n" +
                        "Version:1.0.4 | HTTPCommunication add  the method for UIget the verify cert type :getVerifyCert() : 20170103\r\n" +
                        "Version:1.0.5 | HTTPCommunication add  the method for getCookieInfo : 20170110\r\n" +
                        "Version:1.0.6 | LogTrack add switch for open/close : 20170214\r\n" +
                        "Version:1.0.7 | code check for secure : 20170219\r\n" +
                        "Version:1.0.8 | modify DLNAJNI/callbackGetIpRefrence() : 20170222\r\n" +
                        "Version:1.0.9 | delete the cookie file,and add the management of cookie in memory : 20170222\r\n" +
                        "Version:1.0.10 | delete the method of getSignatureKey in VideoAPP : 20170306\r\n" +
                        "Version:1.0.11 | all the logtracker interface add timestamp : 20170315\r\n" +
                        "Version:1.0.12 | all the switch of close the logtracker disableVerifyCert : 20170330\r\n" +
                        "Version:1.0.13 | all log change to DmpLog : 20170410\r\n" +
                        "Version:2.0.0 | Decoupled with other sdk as above : 20170509\r\n" +
                        "Version:2.0.1 | add initSuccess check,if init fail,all method will not invoke to JNI : 20170914\r\n" +
                        "Version:2.0.2 | decompose DMCListener and add onCommonCallbackExclude() : 20181207\r\n" +
                        "Version:3.0.0 | change c to java  :20190520\r\n";
        return MODIFY_NOTICE;
    }

    /**
     * Passed to DLNAControl by setDLNAListener; the three onCommonCallbackRef overloads differ
     * only in the event type they carry.
     */
    public interface DMCListener {
        void onCommonCallbackRef(int type, int errorCode, OTTSTBCommonEvent commonEvent);

        void onCommonCallbackRef(int type, int errorCode, OTTSTBPlaybillChangedEvent playbillChangedEvent);

        void onCommonCallbackRef(int type, int errorCode, OTTSTBVoiceChangedEvent voiceChangedEvent);

        void onCommonCallbackExclude(int type, int errorCode, String cmd, String httpRsp);

        void onSTBOfflineCallbackRef(OTTSTBDevice device);

        void onSTBOnlineCallbackRef(OTTSTBDevice device);


        /**
         * The protocol info is delivered as a single char.
         */
        void onSTBProtocolInfoCallbackRef(char protocolInfo);

    }

    /**
     * Passed on by setQueryStatusListener; there is one callback for each of the
     * queryPlayerContent, queryPosition, queryState and queryVolume calls.
     */
    public interface STBQueryStatusListener {
        void onSTBQueryPlayerContentCallback(int errorCode, int containerType, OTTSTBCommonEvent commonEvent);

        void onSTBQueryPositionCallback(OTTSTBTrackPosition trackPosition);

        void onSTBQueryStateCallback(OTTSTBPlayState playState);

        void onSTBQueryVolumeCallback(OTTSTBVolume OTTSTBVolume);
    }

    /**
     * Passed on by setSTBPairingResultListener; it declares callbacks for the pairing check, the
     * received code and the request result.
     */
    public interface STBPairingResultListener {
        void onPairingCheckResult(OTTSTBPairingCheck pairingCheck);

        void onPairingCodeReceive(String devicename, String pairingCode);

        void onPairingRequestResult(String code);
    }

    /**
     * The values 31 and 100 equal OTTDLNA_EXEC_DMCSENDACTION and OTTDLNA_REMOTE_NOTIFICATION in
     * OTTDLNACmdEnum.
     */
    public interface CommandId {
        int NOTIFICATION = 31;
        int GET_PLAY_CONTENT = 100;
    }
}
