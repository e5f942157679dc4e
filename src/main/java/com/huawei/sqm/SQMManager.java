/*
 * Wraps a native quality-monitoring module that is reached through a shared ClientBinder, whose
 * sqmExecute call takes an action code, a sub-code, a handle string and a value string, and
 * returns a string. sqmInit gets a handle, pushes credentials and settings, registers with a
 * server and starts a polling thread. Once that poll reads state 1, the mSqmIsWorking flag opens
 * most of the report, set and get methods; until then they log and return -1, "" or TYPE_NOTHING.
 * Player notifications such as notifyCreate, notifyPrepare, notifyPlay, notifyStartBuffer,
 * notifyBufferFinish and notifyRelease update a bit-flag player state, start-up timing and stall
 * records, all kept in static fields that every caller shares. getParamThroughSQM is the main read
 * path: it either forwards a key to the module or returns a local counter, and many counters reset
 * when read, with separate "cycle" and "once" totals.
 */
package com.huawei.sqm;

import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLog;
import com.huawei.download.DownloadManager;
import com.huawei.remoteplayer.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SQM管理类，通过 binder.sqmExecute(动作码, 参数码, 句柄, 值) 调用底层SQM模块
 */
public class SQMManager {
    /**
     * Set only when checkInitResult reads 1. Nearly every call into the module checks it first.
     * clearAllData and sqmClear clear it.
     */
    private static boolean mSqmIsWorking;
    /**
     * sqmInit sets this to true and clears it again when the handle comes back null. While it is
     * false, setParamThroughSQM logs and sends nothing.
     */
    private static boolean isLoaded;
    public static final int KARDUN_EVENT_CODE = 1000;
    /**
     * Player state bit flags. UN_INIT is 0 and the others are single bits that are ORed into
     * mPlayerState, so several can hold at once. For example, INIT|PLAYING|ERROR = 7, which
     * getResult reports as an error during play.
     */
    private static final int UN_INIT = 0;
    private static final int INIT = 1;
    private static final int PLAYING = 1 << 1;
    private static final int ERROR = 1 << 2;

    private static final int COMPLETE = 1 << 3;
    private static final int SEEKING = 1 << 4;
    private static final String TAG = "SQM_MANAGER";
    /**
     * Milliseconds from notifyPrepare to the first notifyPlay. Reading SQM_GET_STARTUP_TIME
     * returns it and sets it back to 0, so a second read gives 0.
     */
    private static long startUpTime;
    /**
     * Rises and falls counted by notifyBitrateUpdate since the last drain. getBitrateUpTimesOnce
     * and getBitrateDownTimesOnce move them into the profile switch totals and zero them.
     */
    private static int bitrateUpTimes = 0;
    private static int bitrateDownTimes = 0;
    /**
     * Previous positive bitrate. 0 means there is no baseline yet, so the next update only records
     * the bitrate and counts nothing.
     */
    private static int lastBitrate = 0;
    /**
     * Loop condition of the init polling thread. sqmRelease and sqmClear set it to false, which
     * stops the thread at its next check.
     */
    private static boolean needQuery = false;
    /**
     * True once the init poll reads 1 or 2, whether or not the module is working. isSQMInitedOK
     * reports this value.
     */
    private static boolean hasInited = false;
    /**
     * clearAllData, sqmInit, calcSegment and the UvMos methods fetch this again, and every other
     * method uses whatever instance was stored last.
     */
    private static ClientBinder binder = ClientBinder.getInstance(null);
    /**
     * Profile switch totals kept as "once" and "cycle" pairs. Reading one window adds the freshly
     * drained count to the other window, so counts read from one window are not lost to the other.
     */
    private static int mProfileSwitchDown;
    private static int mProfileSwitchUp;
    private static int mProfileSwitchDownCycle;
    private static int mProfileSwitchUpCycle;
    /**
     * Histograms built by sqmInit, each with its own fixed id. They stay null before sqmInit and
     * again after clearAllData, so code that reads them depends on sqmInit having run.
     */
    private static Histogram sQualityHistogram;
    private static Histogram sInteractionHistogram;
    private static Histogram sPlayDurationHistogram;
    private static Histogram sMosHistogram;
    private static Histogram sViewHistogram;
    private static Histogram sStallingHistogram;
    private static Histogram sDownloadSpeedHistogram;
    /**
     * Polling thread started by getInitState. Each sqmInit that registers replaces it with a new
     * thread.
     */
    static Thread mThread;
    /**
     * elapsedRealtime value at which the current counted stall began. 0 means no stall is open.
     */
    private static long bufferStartTime = 0;
    /**
     * 0 until the first notifyPlay after notifyCreate. Because of this, only the first frame sets
     * startUpTime and startUpEvent.
     */
    private static long firstFrameTime = 0;
    /**
     * Stalls counted since the last SQM_STALLINGCOUNT_NUMBER read, which zeroes this counter.
     */
    private static int mStallingCountCycle = 0;
    /**
     * Server redirect totals for the "once" and "cycle" windows. They are filled from the module
     * reply when either window is read.
     */
    private static int mRedirectTimes = 0;
    private static int mRedirectTimesCycle = 0;
    /**
     * Set by notifyPrepare and used as the base for start-up time and for stall offsets. 0 means
     * the player is not prepared, which blocks both.
     */
    private static long mSwitchChannelTime = 0;
    private static int mPlayerState = UN_INIT;
    /**
     * Cached start-up event string. An empty value makes SQM_GET_STARTUP_EVENT fetch it again.
     * notifyCreate empties it.
     */
    private static String startUpEvent = "";
    /**
     * Session handle returned by the module in sqmInit and passed to most calls. It is null when
     * there is no session.
     */
    private static String g_hanlder;
    /**
     * Holds one "secondsFromPrepare,durationMs" entry for each stall longer than 200 ms while the
     * module is working.
     */
    private static ArrayList<String> stallingTrack = new ArrayList<>();
    /**
     * Stall milliseconds added up by reportEveryBufferTime. Each value is zeroed when its window
     * is read.
     */
    private static int mStallingDuration = 0;
    private static int mStallingDurationCycle = 0;
    /**
     * Set by notifyActionMayBuffer. While it is set, notifyStartBuffer does not open a stall.
     * notifyPlay and notifyRelease clear it.
     */
    private static boolean actionCauseBuffer = false;
    private static OnInitStateCallBack mCallBack;
    /**
     * Byte counter and time at the last speed reading, one node per window. Speed is computed from
     * the change since the node's values.
     */
    static DownloadNode downloadNodeCycle = null;
    static DownloadNode downloadNodeOnce = null;
    /**
     * Running sum and sample count of positive MOS values, one pair per window. Each pair is reset
     * when its average is read.
     */
    private static Pair<Double,Integer> mosAverage =  new Pair<Double, Integer>(0.0,0);
    private static Pair<Double,Integer> mosAverageCycle =  new Pair<Double, Integer>(0.0,0);
    /**
     * Returned for unknown keys, for null results, and when the module is not working.
     */
    private static final int TYPE_NOTHING = -2;
    /**
     * Play result codes that getResult returns.
     */
    private static final int SQM_PLAY_RESULT_NOT_INITED = 0;
    private static final int SQM_PLAY_RESULT_INPLAY = 1;
    private static final int SQM_PLAY_RESULT_FAIL_START = 2;
    private static final int SQM_PLAY_RESULT_ERROR_INPLAY = 3;
    private static final int SQM_PLAY_RESULT_SUCCEED_END = 4;

    /**
     * Holder for sqmInit settings. Null string fields are skipped, while the three booleans are
     * always sent as 1 or 0. The init data and server URL are stored in content and url.
     */
    public static class SQMInitParam {
        private String url;
        private String content;
        private String userName;
        private String password;
        private String caFile;
        private boolean useHttps;
        private boolean useHttpsCert;
        private boolean useDigestAuthenticate;
        private String sessionId;
        private String token;
        private String deviceId;
        private String subscribeId;
        private String dispatchInfo;
        private String carrierID;

        public String getCarrierID() {
            return carrierID;
        }

        public void setCarrierID(String carrierID) {
            this.carrierID = carrierID;
        }

        public String getDispatchInfo() {
            return dispatchInfo;
        }

        public void setDispatchInfo(String dispatchInfo) {
            this.dispatchInfo = dispatchInfo;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getSubscribeId() {
            return subscribeId;
        }

        public void setSubscribeId(String subscribeId) {
            this.subscribeId = subscribeId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getCaFile() {
            return caFile;
        }

        public void setCaFile(String caFile) {
            this.caFile = caFile;
        }

        public boolean isUseHttps() {
            return useHttps;
        }

        public void setUseHttps(boolean useHttps) {
            this.useHttps = useHttps;
        }

        public boolean isUseHttpsCert() {
            return useHttpsCert;
        }

        public void setUseHttpsCert(boolean useHttpsCert) {
            this.useHttpsCert = useHttpsCert;
        }

        public boolean isUseDigestAuthenticate() {
            return useDigestAuthenticate;
        }

        public void setUseDigestAuthenticate(boolean useDigestAuthenticate) {
            this.useDigestAuthenticate = useDigestAuthenticate;
        }

        /**
         * sqmInit registers only when this value is non-empty.
         */
        public String getInitData() {
            return content;
        }

        public void setInitData(String content) {
            this.content = content;
        }

        /**
         * sqmInit joins this value with the init data using "&_&".
         */
        public String getServerUrl() {
            return url;
        }

        public void setServerUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Resets the session counters, player state, stall records and histograms, and fetches the
     * binder again. It leaves needQuery, hasInited, g_hanlder, mCallBack, the MOS pairs, the
     * download nodes and the bitrate counters unchanged. Because the handle survives this call,
     * sqmRelease can still free it afterwards.
     */
    private static void clearAllData() {
        mSqmIsWorking = false;
        mSwitchChannelTime = 0;
        startUpTime = 0;
        bufferStartTime = 0;
        mPlayerState = UN_INIT;
        mStallingCountCycle = 0;
        mRedirectTimes = 0;
        mRedirectTimesCycle = 0;
        mProfileSwitchDown = 0;
        mProfileSwitchDownCycle = 0;
        mProfileSwitchUp = 0;
        mProfileSwitchUpCycle = 0;
        mStallingDuration = 0;
        mStallingDurationCycle = 0;
        isLoaded = false;
        sQualityHistogram = null;
        sViewHistogram = null;
        sInteractionHistogram = null;
        sDownloadSpeedHistogram = null;
        sMosHistogram = null;
        sStallingHistogram = null;
        sPlayDurationHistogram = null;
        stallingTrack.clear();
        binder = ClientBinder.getInstance(null);
    }

    /**
     * Order matters here. Clearing comes first, then the handle is obtained, then settings are
     * pushed through setParamThroughSQM, which needs both isLoaded and the handle. After that the
     * callback is stored, registration and polling start, and the histograms are built last.
     */
    public static void sqmInit(SQMInitParam params, OnInitStateCallBack callback) {
        clearAllData();
        // clearAllData has just cleared this flag, and it must be true again before the
        // setParamThroughSQM calls below, which would otherwise return early.
        isLoaded = true;
        binder = ClientBinder.getInstance(null);
        // Returning here leaves every histogram null and mSqmIsWorking false.
        if (binder == null) {
            DmpLog.eLogcat(TAG, "binder is null");
            return ;
        }
        // The returned string is the handle that later calls pass as their third argument.
        g_hanlder = binder.sqmExecute(201, 0, "",
                "");
        DmpLog.i(TAG, "sqm init -g_hanlder :" + g_hanlder);
        // With a null handle every setParamThroughSQM call below logs and returns, and
        // registration is skipped. The histograms are still built, with a null handle.
        if (null == g_hanlder) {
            isLoaded = false;
        }
        if (null != params.getCaFile()) {
            setParamThroughSQM(SQMSetParam.SQM_HTTPS_CERT_FULLPATH,
                    params.getCaFile());
        }
        if (null != params.getUserName()) {
            setParamThroughSQM(SQMSetParam.SQM_USER_NAME,
                    params.getUserName());
        }
        if (null != params.getPassword()) {
            setParamThroughSQM(SQMSetParam.SQM_USER_PASSWORD,
                    params.getPassword());
        }
        // The boolean settings are sent on every init as 1 or 0. Only the string settings depend
        // on being non-null.
        setParamThroughSQM(SQMSetParam.SQM_USE_HTTPS,
                params.isUseHttps() ? 1 : 0);
        setParamThroughSQM(SQMSetParam.SQM_USE_HTTPS_CERT,
                params.isUseHttpsCert() ? 1 : 0);
        setParamThroughSQM(SQMSetParam.SQM_USE_DIGEST_AUTH,
                params.isUseDigestAuthenticate() ? 1 : 0);
        if (null != params.getSessionId()) {
            setParamThroughSQM(SQMSetParam.SQM_SESSIONID,
                    params.getSessionId());
        }
        if (null != params.getToken()) {
            setParamThroughSQM(SQMSetParam.SQM_TOKEN,
                    params.getToken());
        }
        if (null != params.getDeviceId()) {
            setParamThroughSQM(SQMSetParam.SQM_DEVICEID,
                    params.getDeviceId());
        }
        if (null != params.getSubscribeId()) {
            setParamThroughSQM(SQMSetParam.SQM_SUBSCRIBEID,
                    params.getSubscribeId());
        }
        if (null != params.getDispatchInfo()) {
            setParamThroughSQM(SQMSetParam.SQM_DISPATCHINFO,
                    params.getDispatchInfo());
        }
        // Stored before polling starts so that checkInitResult, which runs on the poll thread, can
        // deliver the result.
        mCallBack = callback;
        // Registration needs non-empty init data and a usable handle. For example, url "u" and
        // data "d" are sent as "u&_&d". When registration is skipped, no poll runs and
        // mSqmIsWorking stays false.
        if (!TextUtils.isEmpty(params.getInitData()) && isLoaded) {
            binder.sqmExecute(233, 0, g_hanlder,
                    params.getServerUrl() + "&_&" + params.getInitData());
            DmpLog.i(TAG, "registerSQM");
            getInitState();
            DmpLog.i(TAG, "init the sqm");
        } else {
            DmpLog.i(TAG, "init the sqm failed");
        }
        // These are built even when registration failed, so the histogram getters find objects
        // once mSqmIsWorking turns true.
        sQualityHistogram
                = new Histogram(binder, g_hanlder, 31);
        sViewHistogram
                = new Histogram(binder, g_hanlder, 32);
        sInteractionHistogram
                = new Histogram(binder, g_hanlder, 33);
        sDownloadSpeedHistogram
                = new Histogram(binder, g_hanlder, 14);
        sMosHistogram
                = new Histogram(binder, g_hanlder, 10);
        sStallingHistogram
                = new Histogram(binder, g_hanlder, 8);
        sPlayDurationHistogram
                = new Histogram(binder, g_hanlder, 15);
    }

    /**
     * Starts a thread that calls checkInitResult every 100 ms. It stops on result 1 or 2, or when
     * needQuery turns false. While it runs, the result is reported only through the callback.
     */
    private static synchronized void getInitState() {
        needQuery = true;
        mThread = new Thread(new Runnable() {
            public void run() {
                // needQuery is checked once per pass, so sqmRelease or sqmClear can end the loop
                // even when the module never reports 1 or 2.
                while (needQuery) {
                    int ret = checkInitResult();
                    // 1、2 表示初始化已完成
                    if (ret == 1 || ret == 2) {
                        return;
                    }
                    // An interrupt is only logged, and the loop goes on polling.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        DmpLog.e(TAG, e);
                    }
                }
            }
        });
        mThread.start();
    }

    /**
     * Parses the module state as an int. 1 turns on mSqmIsWorking. Both 1 and 2 set hasInited and
     * fire the callback with that code. Any other value changes nothing. Since the method is
     * public, each outside call that reads 1 or 2 fires the callback again.
     */
    public static int checkInitResult() {
        int ret = Integer.parseInt(binder.sqmExecute(
                232, 0, g_hanlder, ""));
        DmpLog.d(TAG, "sqm state is :" + ret);
        if (ret == 1) {
            mSqmIsWorking = true;
        }
        if (ret == 2 || ret == 1) {
            hasInited = true;
            if (mCallBack != null) {
                mCallBack.initCallBack(ret);
                DmpLog.i(TAG, "call back the init state code is :" + ret);
            } else {
                DmpLog.i(TAG, "OnInitStateCallBack is null");
            }
        }
        return ret;
    }

    public interface OnInitStateCallBack {
        void initCallBack(int code);
    }

    /**
     * Clears the data, stops polling and resets the init flag. Only when a handle exists does it
     * send the two release actions and then drop the handle. clearAllData keeps g_hanlder, which
     * is why that check still sees it.
     */
    public static synchronized void sqmRelease() {
        DmpLog.i(TAG, "release sqm");
        clearAllData();
        needQuery = false;
        hasInited = false;
        if (g_hanlder != null) {
            DmpLog.i(TAG, "ACTION_RELEASE");
            // Both actions use the handle before it is set to null.
            binder.sqmExecute(204, 0, g_hanlder, "");
            binder.sqmExecute(203, 0, g_hanlder, "");
            g_hanlder = null;
        }
        DmpLog.i(TAG, "release sqm after");
    }

    public static synchronized boolean isSQMInitedOK() {
        return hasInited;
    }

    /**
     * Only stops polling and turns off the working and init flags. Unlike sqmRelease it keeps the
     * handle, counters and histograms.
     */
    public static synchronized void sqmClear() {
        DmpLog.i(TAG, "release sqm");
        needQuery = false;
        mSqmIsWorking = false;
        hasInited = false;
    }

    /**
     * 注册上报
     *
     * @param key 上报数据
     * @return sqm错误码
     */
    public static int registerReport(String key) {
        // The report methods differ only in the sub-code sent with action 205: 0 here, 1 for
        // sqmReport, 2 for error, 3 for crash, 4 for realtime, 5 for alarm, 6 for alarm clear and
        // 9 for reportSqmParam. An empty key, or a module that is not working, gives -1 without
        // any call.
        if (!TextUtils.isEmpty(key) && mSqmIsWorking) {
            DmpLog.i(TAG, "register report log befo");
            String ret = binder.sqmExecute(205, 0, g_hanlder, key);
            DmpLog.i(TAG, "registersqmReport");
            // The module reply has to be a decimal integer, because parseInt throws
            // NumberFormatException otherwise.
            return Integer.parseInt(ret);
        } else {
            DmpLog.i(TAG, "report Log data  failed");
            return -1;
        }
    }

    /**
     * 注册log
     *
     * @param key log数据
     * @return sqm错误码
     */
    public static int sqmReport(String key) {
        // Same checks and result as registerReport, sent with sub-code 1.
        if (!TextUtils.isEmpty(key) && mSqmIsWorking) {
            DmpLog.i(TAG, "report log befo");
            String ret = binder.sqmExecute(205, 1, g_hanlder, key);

            DmpLog.i(TAG, "sqmReport");
            return Integer.parseInt(ret);
        } else {
            DmpLog.i(TAG, "report Log data  failed");
            return -1;
        }
    }

    /**
     * 注册crash日志
     *
     * @param key crash日志
     * @return sqm错误码
     */
    public static int sqmCrashReport(String key) {
        // Crash logs use sub-code 3. The -1 result means an empty key or a module that is not
        // working.
        if (!TextUtils.isEmpty(key) && mSqmIsWorking) {

            String ret = binder.sqmExecute(205, 3, g_hanlder, key);

            DmpLog.i(TAG, "sqmCrashReport");
            return Integer.parseInt(ret);
        } else {
            DmpLog.i(TAG, "report error data  failed ");
            return -1;
        }
    }

    /**
     * 注册实时日志
     *
     * @param key 实时日志
     * @return sqm错误码
     */
    public static int sqmRealtimeReport(String key) {
        // Realtime data uses sub-code 4. The int parsed from the module reply is returned.
        if (!TextUtils.isEmpty(key) && mSqmIsWorking) {
            DmpLog.i(TAG, "report realtime data befo");
            String ret = binder.sqmExecute(205, 4, g_hanlder, key);
            DmpLog.i(TAG, "sqmRealtimeReport");
            return Integer.parseInt(ret);
        } else {
            DmpLog.i(TAG, "report realtime data failed");
            return -1;
        }
    }

    /**
     * 注册error日志
     *
     * @param key error日志
     * @return sqm错误码
     */
    public static int sqmErrorReport(String key) {
        // Error logs use sub-code 2. This method skips the log line before the call that the other
        // report methods write.
        if (!TextUtils.isEmpty(key) && mSqmIsWorking) {
            String ret = binder.sqmExecute(205, 2, g_hanlder, key);
            DmpLog.i(TAG, "sqmErrorReport");
            return Integer.parseInt(ret);
        } else {
            DmpLog.i(TAG, "report error data  failed");
            return -1;
        }
    }

    /**
     * 注册告警日志
     *
     * @param key 告警日志
     * @return sqm错误码
     */
    public static int sqmAlarmReport(String key) {
        // Alarm data uses sub-code 5.
        if (!TextUtils.isEmpty(key) && mSqmIsWorking) {
            DmpLog.i(TAG, "report alarm data befo");
            String ret = binder.sqmExecute(205, 5, g_hanlder, key);
            DmpLog.i(TAG, "sqmAlarmReport");
            return Integer.parseInt(ret);
        } else {
            DmpLog.i(TAG, "report alarm data failed");
            return -1;
        }
    }

    /**
     * 清除告警
     *
     * @param key 告警日志
     * @return sqm错误码
     */
    public static int sqmAlarmClear(String key) {
        // Clearing an alarm uses sub-code 6, with the same key format checks as the other report
        // methods.
        if (!TextUtils.isEmpty(key) && mSqmIsWorking) {
            String ret = binder.sqmExecute(205, 6, g_hanlder, key);
            DmpLog.i(TAG, "sqmAlarmReportClear");
            return Integer.parseInt(ret);
        } else {
            DmpLog.i(TAG, "alarm report clear failed");
            return -1;
        }
    }

    /**
     * 设置sqm参数
     *
     * @param key 详见SQMSetParam枚举
     * @param value 参数值
     */
    public static void setParamThroughSQM(SQMSetParam key, Object value) {
        // Three gates run in order: the load flag, then the handle, then a null value. Passing all
        // three lets the call run during sqmInit before the module is working. Most cases send
        // value + "", so an Integer 1 becomes "1". The cert path and download value cases cast
        // value to String, and any other type throws ClassCastException.
        DmpLog.i(TAG, "setParamThroughSQM begin:" + key);
        if (isLoaded == false) {
            DmpLog.e(TAG, " load EPP.so failed setParamThroughSQM");
            return;
        }
        if (g_hanlder == null) {
            DmpLog.e(TAG, " g_hanlder is null");
            return;
        }
        if (value == null) {
            DmpLog.e(TAG, "setParamThroughSQM value is null key:" + key);
            return;
        }
        // User settings use action 211 with sub-codes 0 to 9, the subscriber switch and download
        // value use action 210, and CPU and RAM usage use action 236.
        switch (key) {
            case SQM_USER_NAME:
                binder.sqmExecute(211, 0, g_hanlder,
                        value + "");
                DmpLog.i(TAG, "SQM_USER_NAME----  g_hanlder:" + g_hanlder);
                break;
            case SQM_USER_PASSWORD:
                binder.sqmExecute(211, 1, g_hanlder,
                        value + "");
                DmpLog.i(TAG, "SQM_USER_PASSWORD------  g_hanlder:" + g_hanlder);
                break;
            case SQM_HTTPS_CERT_FULLPATH:
                binder.sqmExecute(211, 2, g_hanlder,
                        (String) value);
                DmpLog.i(TAG, "-----设置证书类型------  g_hanlder:" + g_hanlder);
                break;
            case SQM_SUBSCIBER_SWITCH:
                binder.sqmExecute(210, 113, g_hanlder,
                        value + "");
                DmpLog.i(TAG, "-----设置用户级别开关状态------  g_hanlder:" + g_hanlder);
                break;
            case SQM_UPDATE_DOWNLOAD_VALUE:
                // Only this case also needs mSqmIsWorking, so download values sent before init
                // completes are dropped.
                if (!mSqmIsWorking) {
                    DmpLog.i(TAG, "sqm not in working state");
                    return;
                }
                binder.sqmExecute(210, 14, g_hanlder,
                        (String) value);
                break;
            case SQM_SET_CPUUSAGR:
                binder.sqmExecute(
                        236, 11,
                        g_hanlder, value + "");
                break;
            case SQM_SET_RAMUSAGE:
                binder.sqmExecute(
                        236, 12,
                        g_hanlder, value + "");
                break;
            case SQM_SESSIONID:
                binder.sqmExecute(211, 5, g_hanlder,
                        value + "");
                break;
            case SQM_TOKEN:
                binder.sqmExecute(211, 6, g_hanlder,
                        value + "");
                break;
            case SQM_DEVICEID:
                binder.sqmExecute(211, 7, g_hanlder,
                        value + "");
                break;
            case SQM_SUBSCRIBEID:
                binder.sqmExecute(211, 8, g_hanlder,
                        value + "");
                break;
            case SQM_DISPATCHINFO:
                binder.sqmExecute(211, 9, g_hanlder,
                        value + "");
                break;
            // Other keys send nothing, but the end is still logged.
            default:
                break;
        }
        DmpLog.i(TAG, "setParamThroughSQM end:" + key);
    }

    /**
     *  getAGM获取的sqm信息
     * @param key agm信息
     * @return agm信息值
     */
    public static Object getAgmThroughSQM(SQMGetParam key) {
        // Does not check mSqmIsWorking and sends an empty handle. It returns a String for the
        // first two keys, an Integer for the counts, a Long for the byte count and TYPE_NOTHING
        // otherwise.
        switch (key) {
            case AGM_PLAYLIST_CONTENT:
                return binder.sqmExecute(219, 0, "",
                        "");
            case AGM_FRIST_TS_URI:
                return binder.sqmExecute(220, 0, "",
                        "");
            case AGM_REQUEST_TS_ALL_NUMBER:
                return Integer.parseInt(binder.sqmExecute(
                        221, 0, "", ""));
            case AGM_RECEIVED_TS_NUMBER:
                return Integer.parseInt(binder.sqmExecute(
                        222, 0, "", ""));
            case AGM_HTTP_REQUEST_FAILED_NUMBER:
                return Integer.parseInt(binder.sqmExecute(
                        223, 0, "", ""));
            case AGM_RECEIVED_BYTE_NUMBER:
                return Long.parseLong(binder.sqmExecute(
                        224, 0, "", ""));
            default:
                return TYPE_NOTHING;
        }
    }

   /**
     *  获取运行sqm的参数
     * @param key 详见SQMGetParam枚举
     * @return 参数值
     */
    public static Object getParamThroughSQM(SQMGetParam key) {
        // The return type depends on the key: String for action 218 and 235 values, histograms and
        // the stall track; Integer for action 217 and 234 values and local counters; Long for
        // start-up time and the download buffer; Double for MOS averages. No key is read while the
        // module is not working.
        if (!mSqmIsWorking) {
            DmpLog.i(TAG, " load EPP.so failed or The registration function sqmInit() does not call sqm");
            return TYPE_NOTHING; // -2
        }
        Object ret = 0;
        switch (key) {
            case SQM_REPORT_PARAM:
            case SQM_ERROR_EVENT_PARA:
            case SQM_ERROR_EVENT_TYPE:
            case SQM_REG_RESPONSE_PARA:
                // The enum's own key code is sent as the sub-code, which lets one case cover
                // several keys.
                ret = binder.sqmExecute(218, key.getKey(),
                        g_hanlder, "");
                break;
            case SQM_SUBSCIBER_SWITCH:
            case SQM_DEVICE_SWITCH:
            case SQM_MOS_TRIGER:
            case SQM_REALTIME_SWITCH:
            case SQM_ALARM_SWITCH:
            case SQM_STATISTICS_CYCLE:
            case SQM_REPORT_LOG_SWITCH:
            case SQM_CRASH_LOG_SWITCH:
            case SQM_ERROR_LOG_SWITCH:
            case SQM_FROZEN_PIC_TRIGER:
            case SQM_ARTEFACT_TRIGER:
            case SQM_LIPSYNC_TRIGER:
            case SQM_THRESHOLD_PROGRAMDURATION:
            case SQM_ERROR_INTERVAL:
            case SQM_ERROR_CACHE_NUM:
                ret = Integer.parseInt(binder.sqmExecute(217, key.getKey(),
                        g_hanlder, ""));
                break;
            case DOWNLOADED_SLICE_NUMBER:
            case EXPECTED_DOWNLOAD_SLICE_NUMBER:
            case DOWNLOAD_INTERRUPT_SLICE_NUMBER:
            case DON_NOT_DOWNLOAD_SLICE_NUMBER:
            case SQM_OFFLINE_CHUNCK_RECEIVED_HISTOGRAM:
            case SQM_OFFLINE_CHUNCK_EXPECTED_HISTOGRAM:
            case SQM_OFFLINE_CHUNCK_ABORTED_HISTOGRAM:
            case SQM_OFFLINE_CHUNCK_NONE_AVAILABLE_HISTOGRAM:
            case SQM_SIGNALSTRENGTH_HISTOGRAM:
            case SQM_CPUUSAGR_HISTOGRAGE:
            case SQM_RAMUSAGE_HISTOGRAM:
            case KEY_INDEX_DELAY:
            case RECDATION_DELAY_HISTOGRAM:
            case KEY_SEARCH_DELAY_HISTOGRAM:
            case KEY_HOMEPAGE_DELAY_HISTOGRAM:
            case KEY_TVGUIDE_DElAY_HISTOGRAM:
            case KEY_VODLIST_DELAY_HISTOGRAM:
            case KEY_VODDETAIL_DELAY_HISTOGRAM:
            case LAST_SLICE_IP_ADDRESS:
            case UP_BAND_WIDTH_HISTOGRAM:
            case DOWN_BAND_WIDTH_HISTOGRAM:
            case MEDIA_CHANGED_DELAY_HISTOGRAM:
            case REALTIME_HAS_INFO:
            case RECEIVER_IP:
            case KEY_CHUNK_DELAY:
            case SQM_GET_NETWORK_RTT_ARRAY:
                // The value argument is "0" for every key that uses this action.
                ret = binder.sqmExecute(235, key.getKey(),
                        g_hanlder, "0");
                break;
            // Fetched only while empty. notifyPlay may already have filled it, and notifyCreate
            // empties it for the next play.
            case SQM_GET_STARTUP_EVENT:
                if (TextUtils.isEmpty(startUpEvent)) {
                    startUpEvent = binder
                            .sqmExecute(
                                    235,
                                    49,
                                    g_hanlder, 0 + "");
                }
                ret = startUpEvent;
                break;
            case SQM_GET_STARTUP_TIME:
                // Returned as a Long and then zeroed, so it can be read only once per start.
                ret = startUpTime;
                startUpTime = 0;
                break;
            case SQM_GET_STALLING_TRACK:
                // Formats at most the first 20 stall entries. The list itself is not cleared.
                ret = getStallingTrack();
                break;
            case KEY_INDEX_REQUEST:
            case KEY_INDEX_REQUEST_SUCCESSED:
            case KEY_INDEX_AVG_DELAY:
            case KEY_CHUNK_REQUEST:
            case KEY_CHUNK_REQUEST_SUCCESSED:
            case KEY_CHUNK_AVG_DELAY:
            case SECONDS_WITHOUT_ERROR:
            case RECEIVER_PORT:
            case ERROR_CHUNCK_PORT:
            case KEY_AVERAGE_DOWNLOAD_SPEED_VALUE:
                // The module returns text, which is parsed into an Integer here.
                String realText = binder.sqmExecute(234,
                        key.getKey(), g_hanlder, "0");
                ret = Integer.parseInt(realText);
                break;
            case PROFILE_STREAN_NUMBER:
                // Histogram keys are served from local Histogram objects, which sqmInit must have
                // built.
                ret = sPlayDurationHistogram.getHistogram(HistogramTypeId.TYPE_CYCLE);
                break;
            case PROFILE_STREAN_NUMBER_ONCE:
                ret = sPlayDurationHistogram.getHistogram(HistogramTypeId.TYPE_ONCE);
                break;
            case BITRATE_REDUCE_NUMBER:
                // The bitrate keys drain the fresh rise and fall counts. Each read also passes
                // those counts to the other window.
                ret = getProfileSwitchDownCycle();
                break;
            case BITRATE_REDUCE_NUMBER_ONCE:
                ret = getProfileSwitchDown();
                break;
            case BITRATE_INCREASE_NUMBER:
                int profileSwitchUpCycle = getProfileSwitchUpCycle();
                ret = profileSwitchUpCycle;
                break;
            case BITRATE_INCREASE_NUMBER_ONCE:
                int profileSwitchUp = getProfileSwitchUp();
                ret = profileSwitchUp;
                break;
            case SQM_NODATA_HISTOGRAM:
                ret = sStallingHistogram.getHistogram(HistogramTypeId.TYPE_CYCLE);
                break;
            case SQM_NODATA_HISTOGRAM_ONCE:
                ret = sStallingHistogram.getHistogram(HistogramTypeId.TYPE_ONCE);
                break;
            case SQM_MOS_HISTOGRAM:
                ret = sMosHistogram.getHistogram(HistogramTypeId.TYPE_CYCLE);
                break;
            case SQM_MOS_HISTOGRAM_ONCE:
                ret = sMosHistogram.getHistogram(HistogramTypeId.TYPE_ONCE);
                break;
            case SQM_MOS_AVERAGE:
                // true selects the cycle window and false selects the once window. Each read takes
                // one new sample from the module.
                ret = getMosAvg(true);
                break;
            case SQM_MOS_AVERAGE_ONCE:
                ret = getMosAvg(false);
                break;
            case SQM_REDIRECTIMES:
                ret = getRedirectTimesCycle();
                break;
            case SQM_REDIRECTIOMES_ONCE:
                ret = getRedirectTimes();
                break;
            case SQM_PLAYDURATION:
                ret = getPlayDurationCycle();
                break;
            case SQM_PLAYDURATION_ONCE:
                ret = getPlayDuration();
                break;
            case SQM_CDN_SWITCH_PLAYDURATION:
                ret = getPlayDurationCDNChange();
                break;
            case SQM_DOWNLOAD_SPEED_AVG:
                ret = getDownloadSpeedCycleAVG();
                break;
            case SQM_DOWNLOAD_SPEED_AVG_ONCE:
                ret = getDownloadSpeedAVG();
                break;
            case SQM_DOWNLOAD_SPEED_HISTOGRAM:
                ret = sDownloadSpeedHistogram.getHistogram(HistogramTypeId.TYPE_CYCLE);
                break;
            case SQM_DOWNLOAD_SPEED_HISTOGRAM_ONCE:
                ret = sDownloadSpeedHistogram.getHistogram(HistogramTypeId.TYPE_ONCE);
                break;
            case SQM_STALLINGCOUNT_NUMBER:
                ret = getStallingCountCycle();
                break;
            case SQM_STALLINGCOUNT_NUMBER_ONCE:
                ret = getStallingCount();
                break;
            case SQM_STALLINGDURATION_TIME:
                ret = getmStallingDurationCycle();
                break;
            case SQM_STALLINGDURATION_TIME_ONCE:
                ret = getmStallingDuration();
                break;
            case EOP_GET_SQM_INFO:
                // The download manager's data is parsed, pushed to the module and rebuilt. An
                // empty value gives null, which is returned as TYPE_NOTHING.
                String sqmValue = DownloadManager.getEopSqmInfo();
                DmpLog.i(TAG, "EOP sqm info is:" + sqmValue);
                if (!TextUtils.isEmpty(sqmValue)) {
                    ret = parseAndJointEopSqm(sqmValue);
                } else {
                    ret = null;
                }
                break;
            case SQM_GET_RESULT_CYCLE:
                ret = getResult(true);
                break;
            case SQM_GET_RESULT:
                ret = getResult(false);
                break;
            case SQM_GET_DOWNLOAD_BUFFER:
                // Returns 0 when no player exists, and otherwise the module's byte counter.
                ret = getDownloadBuffer();
                break;
            default:
                ret = TYPE_NOTHING;
                break;
        }
        DmpLog.d(TAG, "getParamThroughSQM() key is " + key + ","+"return value is:" + ret);
        // null results become TYPE_NOTHING, so this method never returns null.
        if (ret == null) {
            return TYPE_NOTHING;
        } else {
            return ret;
        }
    }

    /**
     * Returns 0 before notifyCreate and after notifyRelease without calling the module. Otherwise
     * it returns the module's received byte counter as a Long.
     */
    private static Long getDownloadBuffer() {
        if (mPlayerState == UN_INIT) {
            return 0L;
        }
        String strbuffer = binder.sqmExecute(
              224, 0, "", "");
        return Long.parseLong(strbuffer);
    }

    /**
     * ERROR takes precedence, then COMPLETE, then PLAYING. For example, 7 (INIT|PLAYING|ERROR)
     * gives 3, 5 (INIT|ERROR) gives 2, 11 (INIT|PLAYING|COMPLETE) gives 4, and 1 (INIT alone)
     * gives 0.
     */
    private static int getResult(boolean isCycle) {
      DmpLog.i(TAG,"getResult mPlayerState==" + mPlayerState);
      int result = SQM_PLAY_RESULT_NOT_INITED;
      if ((mPlayerState & ERROR) != 0){
          if ((mPlayerState & PLAYING) != 0) {
               result = SQM_PLAY_RESULT_ERROR_INPLAY;
          } else {
               result = SQM_PLAY_RESULT_FAIL_START;
          }
      } else if ((mPlayerState & COMPLETE) != 0){
          result = SQM_PLAY_RESULT_SUCCEED_END;
      } else if ((mPlayerState & PLAYING) != 0) {
          result = SQM_PLAY_RESULT_SUCCEED_END;
      } else {
          result = SQM_PLAY_RESULT_NOT_INITED;
      }
      DmpLog.i(TAG,"value is:" + result + " status:" + mPlayerState);
      return result;
    }

    /**
     * 访问序列接口
     */
    public static String getViewHistogram(boolean isCycle) {
        // Returns "" while the module is not working. true selects the cycle window and false
        // selects the once window.
        if (!mSqmIsWorking) {
            DmpLog.i(TAG, " load EPP.so failed or The getViewHistogram function sqmInit() does not call sqm");
            return "";
        }
        return sViewHistogram.getHistogram(isCycle ? HistogramTypeId.TYPE_CYCLE :
                HistogramTypeId.TYPE_ONCE);
    }

    /**
     * 通过用户传入ID获取统计值
     * @param id ID标记
     * @return 统计值
     */
    public static String getViewHistogramByType(HistogramTypeId id) {
        // The caller picks the window directly, which also allows types other than cycle and once.
        if (!mSqmIsWorking) {
            DmpLog.i(TAG, " load EPP.so failed or The getViewHistogramByType function sqmInit() does not call sqm");
            return "";
        }
        return sViewHistogram.getHistogram(id);
    }


    /**
     * 获取交互序列接口
     */
    public static String getInteractionHistogram(boolean isCycle) {
        // Same gate and window choice as getViewHistogram, read from the interaction histogram.
        if (!mSqmIsWorking) {
            DmpLog.i(TAG, " load EPP.so failed or The getInteractionHistogram function sqmInit() does not call sqm");
            return "";
        }
        return sInteractionHistogram.getHistogram(isCycle ? HistogramTypeId.TYPE_CYCLE :
                HistogramTypeId.TYPE_ONCE);
    }

    /**
     * 获取质量结构序列
     */
    public static String getQualityHistogram(boolean isCycle) {
        // Same gate and window choice, read from the quality histogram.
        if (!mSqmIsWorking) {
            DmpLog.i(TAG, " load EPP.so failed or The getQualityHistogram function sqmInit() does not call sqm");
            return "";
        }
        return sQualityHistogram.getHistogram(isCycle ? HistogramTypeId.TYPE_CYCLE :
                HistogramTypeId.TYPE_ONCE);
    }

    /**
     * Starts a new play. The state becomes exactly INIT, which drops any earlier flags, and the
     * start-up data is cleared. The download nodes are created only when missing, so earlier speed
     * windows survive into the new play.
     */
    public static void notifyCreate() {
        mPlayerState = INIT;
        startUpTime = 0;
        firstFrameTime = 0;
        startUpEvent = "";
        mSwitchChannelTime = 0;
        if (null == downloadNodeCycle || null == downloadNodeOnce) {
            initDownloadNode(0);
        }
        DmpLog.i(TAG, "notifyCreate:" + mPlayerState);
    }

    /**
     * Sets the reference time for start-up time and stall offsets. It also drops any open stall
     * from before.
     */
    public static void notifyPrepare() {
        bufferStartTime = 0;
        mSwitchChannelTime = SystemClock.elapsedRealtime();
        DmpLog.i(TAG, "mSwitchChannelTime：" + mSwitchChannelTime);
    }

    /**
     * Ends a play: the state returns to UN_INIT, the bitrate baseline is dropped, the stall track
     * is cleared and both speed windows restart from 0 bytes. The stalling durations and counts
     * are kept until they are read.
     */
    public static void notifyRelease() {
        actionCauseBuffer = false;
        mPlayerState = UN_INIT;
        lastBitrate = 0;
        stallingTrack.clear();
        initDownloadNode(0);
        DmpLog.i(TAG, "notifyRelease:" + mPlayerState);
    }

    /**
     * Sets SEEKING on top of the current flags. The next notifyPlay clears it.
     */
    public static void notifySeek() {
        mPlayerState |= SEEKING;
        DmpLog.i(TAG, "notifySeek:" + mPlayerState);
    }

    /**
     * Sets COMPLETE on top of the current flags, which getResult ranks below ERROR.
     */
    public static void notifyComplete() {
        mPlayerState |= COMPLETE;
        DmpLog.i(TAG, "notifyComplete:" + mPlayerState);
    }

    /**
     * Sets ERROR, which makes getResult report 2 or 3 depending on PLAYING.
     */
    public static void notifyError() {
        mPlayerState |= ERROR;
        DmpLog.i(TAG, "notifyError:" + mPlayerState);
    }

    /**
     * Makes notifyStartBuffer ignore buffering caused by a user action, and drops any stall
     * already open.
     */
    public static void notifyActionMayBuffer() {
        DmpLog.i(TAG, "notifyActionMayBuffer");
        actionCauseBuffer = true;
        bufferStartTime = 0;
    }

    /**
     * Sets PLAYING and clears SEEKING. For example, 17 (INIT|SEEKING) becomes 3. It also stops
     * ignoring action-caused buffering.
     */
    public static void notifyPlay() {
        mPlayerState = (mPlayerState | PLAYING) & (~SEEKING);
        actionCauseBuffer = false;
        DmpLog.i(TAG, "notifyCreate firstTime:" + firstFrameTime + " isSqmWorking:" + mSqmIsWorking);
        // 首帧播放时记录起播事件
        if (firstFrameTime <= 0) {
            firstFrameTime = SystemClock.elapsedRealtime();
            // Start-up time is set only after notifyPrepare. For example, prepare at 10000 ms and
            // a first frame at 11500 ms give 1500 ms.
            if (mSwitchChannelTime > 0) {
                startUpTime = firstFrameTime - mSwitchChannelTime;
            }
            // Without a working module the event stays empty, and SQM_GET_STARTUP_EVENT fetches it
            // later.
            if (mSqmIsWorking) {
                startUpEvent = binder.sqmExecute(235, 49, g_hanlder, 0 + "");
            }
        }
        DmpLog.i(TAG, "notifyPlay:" + mPlayerState);
    }

    /**
     * Sends the pair "bitrate,playTime" with action 215 and the play time alone with action 236.
     * Nothing is sent while the module is not working.
     */
    private static void reportBitrateAndPlayTime(final int bitrate, final int playTime) {
        if (mSqmIsWorking) {
            binder.sqmExecute(215, 15, g_hanlder,
                    String.valueOf(bitrate) + "," + String.valueOf(playTime));
            binder.sqmExecute(236, 24, g_hanlder,
                    String.valueOf(playTime));
        }
    }

    /**
     * Converts the bitrate with integer division by 1024, so 2,500,000 becomes 2441. The buffering
     * duration is only logged.
     */
    public static void notifyPlayStatus(final int bitrateBPS, final int playDurationSeconds, final int bufferingDuration) {
        final int bitrateKB = bitrateBPS / 1024;
        DmpLog.i(TAG, "playing bitrate is :" + bitrateKB + ",playTimeSec is:" + playDurationSeconds
                + ",bufferingTimeMs is:" + bufferingDuration);
        reportBitrateAndPlayTime(bitrateKB, playDurationSeconds);
    }

    /**
     * A value of 0 or less resets both counters and the baseline. The first positive value only
     * sets the baseline. For example, the sequence 1000, 2000, 1500, 1500 counts one rise and one
     * fall, because equal values count nothing.
     */
    public static void notifyBitrateUpdate(int bitrate) {
        DmpLog.i(TAG, "notifyStartBuffer new bitrate:" + bitrate);
        if (bitrate <= 0) {
            bitrateUpTimes = 0;
            bitrateDownTimes = 0;
            lastBitrate = 0;
            return;
        }
        if (lastBitrate == 0) {
            lastBitrate = bitrate;
            return;
        }
        if (bitrate > lastBitrate) {
            bitrateUpTimes++;
        } else if (bitrate < lastBitrate) {
            bitrateDownTimes++;
        }
        lastBitrate = bitrate;
    }

    /**
     * Only the first start of a stall is recorded, because later calls see a non-zero
     * bufferStartTime. Action-caused buffering is skipped entirely.
     */
    public static void notifyStartBuffer() {
        DmpLog.i(TAG, "_notifyStartBuffer_:" + mPlayerState
                + " bufferStartTime:" + bufferStartTime
                + " actionCauseBuffer:" + actionCauseBuffer);


        if (bufferStartTime == 0 && !actionCauseBuffer) {
            bufferStartTime = SystemClock.elapsedRealtime();
            DmpLog.i(TAG, "notifyStartBuffer recordBufferTime:" + bufferStartTime);
        }
    }

    /**
     * Needs a prepared player and an open stall. For example, prepare at 10000, stall start at
     * 25300 and finish at 26000 give 700 ms at second 15, so the track gets "15,700".
     */
    public static void notifyBufferFinish() {
        DmpLog.i(TAG, "notifyBufferFinish startUpTime" + startUpTime
                + " bufferStartTime:" + bufferStartTime);

        if (mSwitchChannelTime > 0 && bufferStartTime > 0) {
            long currentTime = SystemClock.elapsedRealtime();
            long duration = currentTime - bufferStartTime;
            // Stalls of 200 ms or less, and any stall while the module is not working, are neither
            // tracked nor counted.
            if (duration > 200 && mSqmIsWorking) {
                long timeFromStart = (bufferStartTime - mSwitchChannelTime) / 1000;
                DmpLog.i(TAG, "notifyBufferFinish:" + mPlayerState +
                        ",timeFromStart:" + timeFromStart +
                        ",mSwitchChannelTime：" + mSwitchChannelTime +
                        ",currentTime:" + currentTime +
                        ",bufferStartTime:" + bufferStartTime +
                        ",bufferedTime:" + duration);
                stallingTrack.add(timeFromStart + "," + duration);
                reportEveryBufferTime(duration);
                reportFrozenPictureEvent(duration);
            }
            // The stall is closed even when it was too short to record, so the next
            // notifyStartBuffer can open a new one.
            bufferStartTime = 0;
        }
    }

    /**
     * Returns kilobits per second since the last once-window reading: bytes × 1000 / ms gives
     * bytes per second, then × 8 / 1000 gives kbit/s. For example, 500,000 bytes in 2000 ms give
     * 250,000 B/s, which is 2000. A negative counter gives -1. A counter that went down, or
     * missing nodes, resets both windows to 0 bytes and returns 0.
     */
    private static int getDownloadSpeedAVG() {
        DmpLog.i(TAG, "getDownloadSpeedOnceAVG==");
        String downBfferValues = binder.sqmExecute(
                224, 0, "", "");
        int speedAvg = 0;
        long downLoadBuffers = Long.parseLong(downBfferValues);
        if (downLoadBuffers < 0) {
            return -1;
        }
        long currentValue;
        long currentTime;
        long now;
        long buffer = 0;
        if (null != downloadNodeCycle
                && null != downloadNodeOnce) {
            if (downLoadBuffers >= downloadNodeOnce.buffer) {
                now = SystemClock.elapsedRealtime();
                currentValue = downLoadBuffers - downloadNodeOnce.buffer;
                currentTime = now - downloadNodeOnce.time;
                buffer = downLoadBuffers - downloadNodeOnce.buffer;
            } else {
                DmpLog.i(TAG, "getDownloadSpeedOnceAVG== init 1");
                initDownloadNode(0);
                return 0;
            }
        } else {
            DmpLog.i(TAG, "getDownloadSpeedOnceAVG== init");
            initDownloadNode(0);
            return 0;
        }
        // An elapsed time of zero gives 0 instead of dividing by zero.
        int onceTimeSpeed = currentTime > 0 ? (int) (currentValue * 1000
                / currentTime) : 0;
        // Only the once node moves forward. The cycle node keeps its own baseline.
        downloadNodeOnce.time = now;
        downloadNodeOnce.buffer = downLoadBuffers;
        speedAvg = (int) (onceTimeSpeed * 8 / 1000);
        // Integer division can round a small positive rate down to 0, so any new bytes report at
        // least 1.
        if (speedAvg <= 0 && buffer > 0) {
            speedAvg = 1;
        }
        return speedAvg;
    }

    /**
     * Both nodes get the same time and byte count, but as separate objects, so each window moves
     * on its own.
     */
    private static void initDownloadNode(long buffer) {
        long currentTimes = SystemClock.elapsedRealtime();
        downloadNodeCycle = new DownloadNode(buffer, currentTimes);
        downloadNodeOnce = new DownloadNode(buffer, currentTimes);
    }

    /**
     * Same computation as getDownloadSpeedAVG, measured against the cycle node and moving only
     * that node forward. A reset still restarts both windows.
     */
    private static int getDownloadSpeedCycleAVG() {
        DmpLog.i(TAG, "getDownloadSpeedCycleAVG==");
        String downBfferValues = binder.sqmExecute(
                224, 0, "", "");
        int speedAvg = 0;
        long downLoadBuffers = Long.parseLong(downBfferValues);
        if (downLoadBuffers < 0) {
            return -1;
        }
        long currentValue;
        long currentTime;
        long now;
        long buffer = 0;
        if (null != downloadNodeCycle
                && null != downloadNodeOnce) {
            if (downLoadBuffers >= downloadNodeCycle.buffer) {
                now = SystemClock.elapsedRealtime();
                currentValue = downLoadBuffers - downloadNodeCycle.buffer;
                currentTime = now - downloadNodeCycle.time;
                buffer = downLoadBuffers - downloadNodeCycle.buffer;
            } else {
                DmpLog.i(TAG, "getDownloadSpeedCycleAVG== init1");
                initDownloadNode(0);
                return 0;
            }
        } else {
            DmpLog.i(TAG, "getDownloadSpeedCycleAVG== init");
            initDownloadNode(0);
            return 0;
        }
        int onceTimeSpeed = currentTime > 0 ? (int) (currentValue * 1000
                / currentTime) : 0;
        downloadNodeCycle.time = now;
        downloadNodeCycle.buffer = downLoadBuffers;
        speedAvg = (int) (onceTimeSpeed * 8 / 1000);
        if (speedAvg <= 0 && buffer > 0) {
            speedAvg = 1;
        }
        return speedAvg;
    }

    /** Mos评分接口
     *调用getMosAvg接口后对应的CYCLE或ONCE累计值清零
     */
    private static double getMosAvg(boolean isCycle){
        // Each call takes one sample from the module. A valid sample must contain ".", so "3.5" is
        // accepted and "4" is rejected. Positive samples are added to both windows. Then the
        // requested window's average is returned and that window is reset. For example, an earlier
        // once-sum of 7.0 over 2 samples plus a new 4.0 gives 11/3 ≈ 3.67.
        String value = binder.sqmExecute(235, 26, g_hanlder,String.valueOf(0));
        DmpLog.i(TAG,"getMosAvg isCycle:"+ isCycle + " value:" + value);
        double ret = 0.0;
        if (TextUtils.isEmpty(value) || !value.contains(".")) {
            DmpLog.e(TAG,"getMosAvg ACTION_GET_DATA_STRING is invalid number:" + value);
        } else {
            double valueDouble = Double.parseDouble(value);
            if (valueDouble > 0) {
                mosAverage = new Pair<Double, Integer>(mosAverage.first + valueDouble, mosAverage.second + 1);
                mosAverageCycle = new Pair<Double, Integer>(mosAverageCycle.first + valueDouble, mosAverageCycle.second + 1);
            }
        }
        // A window with no samples returns 0.0 and is still reset.
        if (isCycle) {
            if (mosAverageCycle.second > 0) {
                ret = mosAverageCycle.first / mosAverageCycle.second;
            }
            mosAverageCycle =  new Pair<Double, Integer>(0.0,0);
        } else {
            if (mosAverage.second > 0) {
                ret = mosAverage.first / mosAverage.second;
            }
            mosAverage =  new Pair<Double, Integer>(0.0,0);
        }
        DmpLog.i(TAG,"getMosAvg isCycle:" + isCycle + " ret:" + ret);
        return ret;
    }

    /**
     * Drains the fresh fall count, returns the cycle total plus that count, adds the count to the
     * once total and zeroes the cycle total. For example, cycle 2, once 5 and fresh 3 return 5 and
     * leave once 8 and cycle 0.
     */
    private static int getProfileSwitchDownCycle() {
        int downRatesOnce = getBitrateDownTimesOnce();
        DmpLog.i(TAG, "getProfileSwitchDownCycle == " + mProfileSwitchDownCycle
                + ";once ==" + downRatesOnce);
        int downRateCycle = mProfileSwitchDownCycle + downRatesOnce;
        mProfileSwitchDown += downRatesOnce;
        mProfileSwitchDownCycle = 0;
        return downRateCycle;
    }

    /**
     * Mirrors getProfileSwitchDownCycle with the windows swapped. The once total is returned and
     * zeroed, and the fresh count goes to the cycle total.
     */
    private static int getProfileSwitchDown() {
        int downRatesOnce = getBitrateDownTimesOnce();
        DmpLog.i(TAG, "mProfileSwitchDown ==" + mProfileSwitchDown + ";once==" + downRatesOnce);
        int downRate = mProfileSwitchDown + downRatesOnce;
        mProfileSwitchDownCycle += downRatesOnce;
        mProfileSwitchDown = 0;
        return downRate;
    }

    /**
     * Sum of the view histogram's cycle window, truncated to int.
     */
    private static int getPlayDurationCycle() {
        int durationCycle = (int) sViewHistogram.getSum(HistogramTypeId.TYPE_CYCLE);
        return durationCycle;
    }

    private static int getPlayDuration() {
        int duration = (int) sViewHistogram.getSum(HistogramTypeId.TYPE_ONCE);
        return duration;
    }

    /**
     * Reads the view histogram sum for the TYPE_OTHER window.
     */
    private static int getPlayDurationCDNChange() {
        int duration = (int) sViewHistogram.getSum(HistogramTypeId.TYPE_OTHER);
        return duration;
    }

    /**
     * Returns the stall milliseconds collected since the last read and zeroes them.
     */
    private static int getmStallingDurationCycle() {
        int duration = mStallingDurationCycle;
        mStallingDurationCycle = 0;
        return duration;
    }

    /**
     * Returns the once-window stall milliseconds and zeroes them. The cycle total is not affected.
     */
    private static int getmStallingDuration() {
        int duration = mStallingDuration;
        mStallingDuration = 0;
        return duration;
    }

    /**
     * Same drain and hand-over rule as the fall counts, applied to bitrate rises.
     */
    private static int getProfileSwitchUpCycle() {
        int upRatesOnce = getBitrateUpTimesOnce();
        DmpLog.i(TAG, "mProfileSwitchUpCycle ==" + mProfileSwitchUpCycle + ";once==" + upRatesOnce);
        int upRateCycle = mProfileSwitchUpCycle + upRatesOnce;
        mProfileSwitchUp += upRatesOnce;
        mProfileSwitchUpCycle = 0;
        return upRateCycle;
    }

    /**
     * The once window is returned and zeroed, and the fresh rises go to the cycle window.
     */
    private static int getProfileSwitchUp() {
        int upRatesOnce = getBitrateUpTimesOnce();
        DmpLog.i(TAG, "mProfileSwitchUp ==" + mProfileSwitchUp + ";once==" + upRatesOnce);
        int upRate = mProfileSwitchUp + upRatesOnce;
        mProfileSwitchUpCycle += upRatesOnce;
        mProfileSwitchUp = 0;
        return upRate;
    }

    /**
     * Read-and-zero, so each rise is drained only once.
     */
    private static int getBitrateUpTimesOnce() {
        int up = bitrateUpTimes;
        bitrateUpTimes = 0;
        return up;
    }

    private static int getBitrateDownTimesOnce() {
        int down = bitrateDownTimes;
        bitrateDownTimes = 0;
        return down;
    }

    /**
     * 加入获取服务端重定向个数的能力
     */
    private static int getRedirectTimesCycle() {
        // An empty module reply counts as 0. The fresh redirects are added to both windows, and
        // this window is zeroed after it is read.
        int ret = 0;
        String curStatistics = binder.sqmExecute(225, 0, "", "");
        if (TextUtils.isEmpty(curStatistics)) {
            curStatistics = "0";
        }
        ret = Integer.parseInt(curStatistics);
        int value = mRedirectTimesCycle + ret;
        DmpLog.i(TAG, "mRedirectTimesCycle ==" + mRedirectTimesCycle + ";once==" + ret);
        mRedirectTimes += ret;
        mRedirectTimesCycle = 0;
        return value;
    }

    /**
     * Mirror of getRedirectTimesCycle: returns and zeroes the once total, and adds the fresh count
     * to the cycle total.
     */
    private static int getRedirectTimes() {
        int ret = 0;
        String curStatistics = binder.sqmExecute(225, 0, "", "");
        if (TextUtils.isEmpty(curStatistics)) {
            curStatistics = "0";
        }
        ret = Integer.parseInt(curStatistics);
        int value = mRedirectTimes + ret;
        DmpLog.i(TAG, "mRedirectTimes ==" + mRedirectTimes + ";once==" + ret);
        mRedirectTimes = 0;
        mRedirectTimesCycle += ret;
        return value;
    }


    private static int getStallingCountCycle() {
        int countCycle = mStallingCountCycle;
        mStallingCountCycle = 0;
        return countCycle;
    }

    /**
     * Counts the entries in the stall track and does not reset on read. Only notifyRelease and
     * clearAllData empty the track.
     */
    private static int getStallingCount() {
        return stallingTrack.size();
    }

    /**
     * Joins at most the first 20 entries with ";". For example, ["15,700", "40,300"] gives
     * "15,700;40,300", and an empty track gives "".
     */
    private static String getStallingTrack() {
        String ret = "";
        List<String> list = stallingTrack;
        if (stallingTrack.size() > 20) {
            list = stallingTrack.subList(0, 20);
        }
        StringBuilder builder = new StringBuilder();
        for (String value : list) {
            builder.append(value + ";");
        }
        // Drops the trailing ";" that the loop appended.
        if (builder.length() > 1) {
            ret = builder.substring(0, builder.length() - 1);
        }
        return ret;
    }

    /**
     * Counts one stall for the cycle window, but only while the module is working.
     */
    private static void reportFrozenPictureEvent(long time) {
        if (!mSqmIsWorking) {
            DmpLog.i(TAG, "reportKartunEvent failed because sqm init failed");
            return;
        }
        mStallingCountCycle++;
    }

    /**
     * Both local totals grow before the working check, so they keep counting without a module. The
     * time is sent with action 209 only when the module is working and the time is positive.
     */
    private static void reportEveryBufferTime(long time) {

        mStallingDurationCycle += time;
        mStallingDuration += time;
        DmpLog.i(TAG, "mStallingDurationCycle==" + mStallingDurationCycle + ";  mStallingDuration==" + mStallingDuration);
        if (!mSqmIsWorking || time <= 0) {
            DmpLog.i(TAG, "report bufferTime failed reportEveryBufferTime");
            return;
        }

        binder.sqmExecute(209,
                8, g_hanlder, String.valueOf(time));
        DmpLog.i(TAG, "reportEveryBufferTime");
    }

    /**
     * 上报sqm参数
     *
     * @param keyIndex 参数数据
     * @return sqm错误码
     */
    public static int reportSqmParam(String keyIndex) {
        // Unlike the other report methods, this one does not reject an empty key. It sends the key
        // with sub-code 9 and parses the reply as an int.
        if (mSqmIsWorking) {
            String ret = binder.sqmExecute(205,
                    9, g_hanlder, keyIndex);
            DmpLog.i(TAG, "reportSqmParam");
            return Integer.parseInt(ret);
        } else {
            DmpLog.i(TAG, "reportSqmParam failed ,because SQM init is failed");
            return -1;
        }
    }

    /**
     * Sends non-empty VMOS info with action 216. Nothing is sent and nothing is returned when the
     * info is empty or the module is not working.
     */
    public static void reportVmosInfo(String vmosInfo) {
        DmpLog.i(TAG, "reportVmosInfo");
        if (!TextUtils.isEmpty(vmosInfo) && mSqmIsWorking) {
            binder.sqmExecute(216, 26,
                    g_hanlder, vmosInfo);
        } else {
            DmpLog.i(TAG, "reportVmosInfo  failed");
        }
    }

    /**
     * 上报切流时长
     *
     * @param time 切流时长
     */
    public static void reportSwitchStreamTime(long time) {
        // Only positive times are sent, and only while the module is working.
        if (mSqmIsWorking && time > 0) {
            DmpLog.i(TAG, "report switch channel time length is :" + time);
            binder.sqmExecute(212,
                    9, g_hanlder, String.valueOf(time));
            DmpLog.i(TAG, "reportSwitchStreamTime");
        } else {
            DmpLog.i(TAG, "The sqm dont working,because sqm init failed or loaded epp failed ");
        }
    }

    /**
     * 初始化下载sqm
     */
    public static void initDownloadSqm() {
        // Sends an empty handle and value, and only while the module is working.
        if (mSqmIsWorking) {
            binder.sqmExecute(202, 0, "", "");
        } else {
            DmpLog.i(TAG, "initDownloadSqm failed ,because SQM init is failed");
        }
    }

    /**
     * 设置sqm的获取下载文件情况的工作模式
     *
     * @param bitrate    码率
     * @param number     片数
     * @param reportCode 事件代码
     */
    public static void setDownloadSqmInfo(long bitrate, long number, int reportCode) {
        // The bitrate goes in the handle slot and the count goes in the value slot. The report
        // code becomes the sub-code.
        if (mSqmIsWorking) {
            binder.sqmExecute(
                    213, reportCode, String.valueOf(bitrate), String.valueOf(number));
            DmpLog.i(TAG, "setDownloadSqmInfo");
        } else {
            DmpLog.i(TAG, "set Sqm Infor failed ,because SQM init is failed");
        }
    }

    /**
     * Expects an object that maps bitrate keys to count values, and sends one call per entry. For
     * example, {"2000":"15"} sends bitrate 2000 and number 15. Only JSONException is caught here.
     */
    private static void setDownloadSqmWithJson(String json, String key, int reportCode) {
        if (TextUtils.isEmpty(json)) {
            DmpLog.i(TAG, "EOP sqm param is null");
            return;
        }
        try {
            DmpLog.i(TAG, "will parse json data is:" + json);
            JSONObject allData;
            // An empty key parses the whole string as the object. Otherwise the object is taken
            // from that member.
            if (TextUtils.isEmpty(key)) {
                allData = new JSONObject(json);
            } else {
                JSONObject jsData = new JSONObject(json);
                allData =
                        (JSONObject) jsData.get(key);
            }
            Iterator<String> allDataKey = allData.keys();
            while (allDataKey.hasNext()) {
                DmpLog.i(TAG, "eop ts value is:" + json);
                String keyValue
                        = allDataKey.next();
                DmpLog.i(TAG, "eop ts key is:" + keyValue);
                long number
                        = Long.parseLong(allData.getString(keyValue));
                long bitrate = Long.parseLong(keyValue);
                binder.sqmExecute(
                        213, reportCode, String.valueOf(bitrate), String.valueOf(number));
                DmpLog.i(TAG, "set eop ts info is:bitrate:" + bitrate + ";number" + number + ";state:" + reportCode);
            }
        } catch (JSONException e) {
            DmpLog.i(TAG, "parse eop ts histrogram failed,because is:" + e.toString());
        }
    }

    /**
     * 设置sqm的上行带宽
     *
     * @param bandWidth 带宽
     */
    public static void setUpBandWidthHistogram(int bandWidth) {
        // Uplink bandwidth goes to action 236 with sub-code 16. Nothing is sent while the module
        // is not working.
        DmpLog.i(TAG, "setUpBandWidthHistogram :" + bandWidth);
        if (mSqmIsWorking) {
            binder.sqmExecute(
                    236,
                    16,
                    g_hanlder, String.valueOf(bandWidth));
            DmpLog.i(TAG, "setUpBandWidthHistogram");
        } else {
            DmpLog.i(TAG, "set UpBandWidthHistogram failed ,because SQM init is failed");
        }
    }

    /**
     * 设置sqm的下行带宽
     *
     * @param bandWidth 带宽
     */
    public static void setDownBandWidthHistogram(int bandWidth) {
        // Downlink bandwidth uses sub-code 17 of the same action.
        DmpLog.i(TAG, "setDownBandWidthHistogram :" + bandWidth);
        if (mSqmIsWorking) {
            binder.sqmExecute(
                    236,
                    17,
                    g_hanlder, String.valueOf(bandWidth));
            DmpLog.i(TAG, "setDownBandWidthHistogram");
        } else {
            DmpLog.i(TAG, "set DownBandWidthHistogram failed ,because SQM init is failed");
        }
    }

    /**
     * 设置WiFi信号强度
     * @param newValue 信号强度
     */
    public static void setWiFiSignal(double newValue) {
        // Signal strength is sent as the text form of the double with sub-code 13.
        if(mSqmIsWorking){
            binder.sqmExecute(236, 13, g_hanlder, String.valueOf(newValue));
            DmpLog.i(TAG,"setWiFiSignal");
        }else{
            DmpLog.i(TAG, "set setWiFiSignal failed ,because SQM init is failed");
        }
    }

    /**
     * Each page delay setter sends its time as text with its own sub-code of action 236: 42 here,
     * 36 for homepage, 35 for search, 37 for TV guide, 38 for VOD list and 39 for VOD detail.
     */
    public static void setRecommendDelayTime(long time) {
        if (mSqmIsWorking) {
            binder.sqmExecute(236,
                    42, g_hanlder, String.valueOf(time));
            DmpLog.i(TAG, "setRecommendDelayTime");
        } else {
            DmpLog.i(TAG, "set RecommendDelayTime failed ,because SQM init is failed");
        }
    }

    public static void setHomepageDelayTime(long time) {
        if (mSqmIsWorking) {
            binder.sqmExecute(236,
                    36, g_hanlder, String.valueOf(time));
            DmpLog.i(TAG, "setSearchDelayTime");
        } else {
            DmpLog.i(TAG, "set SearchDelayTime failed ,because SQM init is failed");
        }
    }

    public static void setSearchDelayTime(long time) {
        if (mSqmIsWorking) {
            binder.sqmExecute(236,
                    35, g_hanlder, String.valueOf(time));
            DmpLog.i(TAG, "setSearchDelayTime");
        } else {
            DmpLog.i(TAG, "set SearchDelayTime failed ,because SQM init is failed");
        }
    }

    public static void setTVGuideDelayTime(long time) {
        if (mSqmIsWorking) {
            binder.sqmExecute(236,
                    37, g_hanlder, String.valueOf(time));
            DmpLog.i(TAG, "setTVGuideDelayTime");
        } else {
            DmpLog.i(TAG, "set TVGuideDelayTime failed ,because SQM init is failed");
        }
    }

    public static void setVODListDelayTime(long time) {
        if (mSqmIsWorking) {
            binder.sqmExecute(236,
                    38, g_hanlder, String.valueOf(time));
            DmpLog.i(TAG, "setVODListDelayTime");
        } else {
            DmpLog.i(TAG, "set VODListDelayTime failed ,because SQM init is failed");
        }
    }

    public static void setVODDetailDelayTime(long time) {
        if (mSqmIsWorking) {
            binder.sqmExecute(236,
                    39, g_hanlder, String.valueOf(time));
            DmpLog.i(TAG, "setVODDetailDelayTime");
        } else {
            DmpLog.i(TAG, "set VODDetailDelayTime failed ,because SQM init is failed");
        }
    }

    /**
     * 计算分段质量
     */
    public static String calcSegment(long record_id, String media_info_jstr) {
        // Not gated by mSqmIsWorking. It fetches the binder again, sends the record id in the
        // handle slot, and returns the module reply, or null without a binder.
        binder = ClientBinder.getInstance(null);
        if (binder == null) {
            DmpLog.eLogcat(TAG, "binder is null");
            return null;
        }
        String uvmos_result = binder.sqmExecute(
                230, 0, Long.toString(record_id),
                media_info_jstr);
        DmpLog.i(TAG, "uvmos_result:" + uvmos_result);
        return uvmos_result;
    }

    /**
     * 注册会话
     */
    public static long registerUvMos(String media_info_jstr) {
        // Returns the session id parsed from the module reply, or -1 when there is no binder.
        binder = ClientBinder.getInstance(null);
        if (binder == null) {
            DmpLog.eLogcat(TAG, "binder is null");
            return -1;
        }
        String retString = binder.sqmExecute(228, 0,
                media_info_jstr, "");
        DmpLog.i(TAG, "media_info_jstr ==" + media_info_jstr + " retString:" + retString);
        long uvmos_service = Long.parseLong(retString);
        return uvmos_service;
    }

    /**
     * 注销会话
     */
    public static void unregisterUvMos(long uvmos_service) {
        // The session id is sent as text in the handle slot. The reply is only logged.
        binder = ClientBinder.getInstance(null);
        if (binder == null) {
            DmpLog.eLogcat(TAG, "binder is null");
            return;
        }
        String retString = binder.sqmExecute(229, 0,
                String.valueOf(uvmos_service), "");
        DmpLog.i(TAG, "uvmos_service ==" + uvmos_service + " retString:" + retString);
    }

    /**
     * 计算mos评分
     */
    public static String calcNetworkPlan(String mos_triger_jstr, String uvmos_statistics_info_jstr) {
        // The sub-code is always 0. Returns the module reply, or null when there is no binder.
        int type = 0;
        binder = ClientBinder.getInstance(null);
        if (binder == null) {
            DmpLog.eLogcat(TAG, "binder is null");
            return null;
        }
        String uvmos_result = binder.sqmExecute(
                231, type, mos_triger_jstr,
                uvmos_statistics_info_jstr);
        DmpLog.i(TAG, "media_info_jstr ==" + mos_triger_jstr + "uvmos_statistics_info_jstr ==" + uvmos_statistics_info_jstr + " uvmos_result:" + uvmos_result);
        return uvmos_result;
    }

    /**
     * 通知Stun重置
     */
    public static void resetStun() {
        // Sends a reset with no value, and only while the module is working.
        if(!mSqmIsWorking){
            DmpLog.i(TAG," load EPP.so failed or The resetStun function sqmInit() does not call sqm");
            return ;
        }
        binder.sqmExecute(237,
                0,g_hanlder,"");
        DmpLog.i(TAG,"resetStun");
    }

    /**
     * An instance method, unlike the rest of the class, that returns the download manager's result
     * unchanged.
     */
    public int initEopSqm() {

        return DownloadManager.initEopSqm();
    }

    /**
     * Parses the text, pushes the four chunk maps to the module, then reads the four histograms
     * back and wraps them with the raw "DownloadAborted" slice in a new JSON string. A missing
     * member or malformed JSON is logged and gives null.
     */
    private static String parseAndJointEopSqm(String obj) {
        if (TextUtils.isEmpty(obj)) {
            return null;
        }
        String ret = null;
        try {
            JSONObject objReceived = new JSONObject(obj);
            // Throws JSONException when "DownloadPlay" is missing, which the catch turns into a
            // null result.
            JSONObject childObj = objReceived.getJSONObject("DownloadPlay");
            // Copies the raw text from the quote before "DownloadAborted" up to, but not
            // including, its last two characters. If that key is absent, null is returned.
            int abortedIndex = obj.indexOf("DownloadAborted");
            if (abortedIndex < 0) {
                DmpLog.i(TAG, "EOP sqm info has no DownloadAborted");
                return null;
            }
            String chilen = obj.substring(abortedIndex - 1,
                    obj.length() - 2);
            DmpLog.i(TAG, "get chilen String is:" + chilen);
            // The report codes 2, 1, 3 and 0 mark each chunk map, and all four are pushed before
            // any histogram is read back.
            setDownloadSqmWithJson(childObj.getString("ChunkNonavailable"),
                    null, 2);
            setDownloadSqmWithJson(childObj.getString("ChunksAborted"),
                    null, 1);
            setDownloadSqmWithJson(childObj.getString("ChunksExpected"),
                    null, 3);
            setDownloadSqmWithJson(childObj.getString("ChunksReceived"),
                    null, 0);
            // The four histogram strings become quoted fields after the copied slice.
            String recevedString = (String) getParamThroughSQM(SQMGetParam.SQM_OFFLINE_CHUNCK_RECEIVED_HISTOGRAM);
            ret
                    = "{"
                    + chilen + ","
                    + "\"ChunkNonavailable\":\"" + ((String) getParamThroughSQM(SQMGetParam.SQM_OFFLINE_CHUNCK_NONE_AVAILABLE_HISTOGRAM)) + "\","
                    + "\"ChunksAborted\":\"" + ((String) getParamThroughSQM(SQMGetParam.SQM_OFFLINE_CHUNCK_ABORTED_HISTOGRAM)) + "\","
                    + "\"ChunksExpected\":\"" + ((String) getParamThroughSQM(SQMGetParam.SQM_OFFLINE_CHUNCK_EXPECTED_HISTOGRAM)) + "\","
                    + "\"ChunksReceived\":\"" + recevedString + "\""
                    + "}";
            DmpLog.i(TAG, "Joint eop sqm data is:" + ret);
        } catch (JSONException e) {
            DmpLog.i(TAG, "parse json data failed ,because :" + e.toString());
        }
        return ret;

    }
}
