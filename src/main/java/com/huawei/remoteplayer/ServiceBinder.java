/*
 * Exposes a binder stub through which a remote client creates media players, drives them by
 * integer id, and issues process-wide commands for logging, DRM setup, the download library and
 * SQM. createMediaPlayer wraps each player in a BinderHandler stored in a concurrent map under a
 * sequential id. Each per-player command looks that id up, falls back to doing nothing or
 * returning a default for an unknown id, and logs player exceptions instead of passing them on.
 * The download library is initialised lazily under its own lock and torn down by download version
 * 110. The handle returned by SQM selector 201 is remembered, so releaseBinder can close it along
 * with every registered player before emptying the map.
 */
package com.huawei.remoteplayer;

import android.content.Context;
import android.graphics.Rect;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Surface;

import com.huawei.PEPlayerInterface.VeriMatrixCaInfo;
import com.huawei.ca.OTTCA;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.ott.eop.OTTEop;
import com.huawei.playerinterface.DmpFactory;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.PowerPlayer;
import com.huawei.playerinterface.entity.CloudLienseInitParam;
import com.huawei.playerinterface.entity.DRMInfo;
import com.huawei.playerinterface.entity.DrmCertReq;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.so.OTTProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceBinder
{
    /**
     * Callback type codes exposed to other classes; each holds a distinct value from 1006 to 1013.
     */
    public static final int CALLBACK_TYPE_BUFFER = 1008;
    public static final int CALLBACK_TYPE_COMPLETION = 1007;
    public static final int CALLBACK_TYPE_PREPARE = 1006;
    public static final int CALLBACK_TYPE_PREPARING = 1013;
    public static final int CALLBACK_TYPE_SEEK_COMPLETION = 1010;
    public static final int CALLBACK_TYPE_SEEK_START = 1011;
    public static final int CALLBACK_TYPE_SIZE_CHANGE = 1012;
    public static final int CALLBACK_TYPE_STARTING = 1009;
    
    private static final String TAG = "ServiceBinder";
    
    /**
     * Next player id to hand out. It is static, so ids keep rising across every ServiceBinder in
     * the process, starting at 10000. It is only advanced while syncniseObject is held.
     */
    private static int sequence = 10000;
    
    /**
     * Serialises createMediaPlayer, so two concurrent binder calls cannot read the same sequence
     * value or interleave player creation.
     */
    private final Object syncniseObject = new Object();
    /**
     * Guards isDownloadLibraryInited together with the native download init and release calls, so
     * an init and a release from different binder threads cannot overlap.
     */
    private final Object syncniseEOPObject = new Object();
    
    /**
     * Maps player id to handler. It is concurrent because binder calls arrive on several threads
     * and lookups happen outside syncniseObject. Entries leave only through release or
     * releaseBinder.
     */
    private Map<Integer, BinderHandler> handlerMap = new ConcurrentHashMap<Integer, BinderHandler>();
    
    private Context context = null;
    
    private boolean isDownloadLibraryInited = false;
    /**
     * Holds the string returned by SQM selector 201 and is cleared by selector 203; while it is
     * non-null, releaseSQM has a session to close.
     */
    private String sqm_handle = null;
    
    public ServiceBinder(Context context)
    {
        this.context = context;
        PlayerLog.i(TAG, "new BinderConnector");
    }
    
    /**
     * Post-increment: the first call returns 10000 and leaves 10001. The method is not
     * synchronised itself; its one caller holds syncniseObject.
     */
    private static int getSequence()
    {
        return sequence++;
    }
    
    /**
     * Returns the Wi-Fi DHCP DNS server as dotted text, preferring dns1 and falling back to dns2
     * when dns1 is zero; dns2 is formatted even if it is zero too. Returns an empty string when
     * there is no context or no DHCP info.
     */
    private String getWIFIDNS()
    {
        if (context == null)
            return "";
        
        WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        
        DhcpInfo dhcpinfo = wifi.getDhcpInfo();
        
        if (dhcpinfo != null)
        {
            if (dhcpinfo.dns1 != 0)
            {
                return Formatter.formatIpAddress(dhcpinfo.dns1);
            }
            else
            {
                return Formatter.formatIpAddress(dhcpinfo.dns2);
            }
        }
        
        return "";
    }
    
    /**
     * Starts the proxy, CA and download libraries once. Returns 1 when this call did the init, 0
     * when it was already done, and -1 when the download init reports a negative code. After a
     * failure the flag stays false, so the next call retries the whole sequence, proxy and CA
     * calls included.
     */
    private int initDownloadLibrary()
    {
        synchronized (syncniseEOPObject)
        {
            if (!isDownloadLibraryInited)
            {
                OTTProxy.native_proxy_init();
                OTTCA.getVer();
                
                if (OTTEop.eopInit() < 0)
                {
                    return -1;
                }
                
                isDownloadLibraryInited = true;
                return 1;
            }
            return 0;
        }
    }
    
    private String processStartEvent(String jsonEvent)
    {
        // The DNS lookup happens even when the input is empty and nothing gets replaced.
        String wifiDNS = getWIFIDNS();
        
        if (!TextUtils.isEmpty(jsonEvent))
        {
            String[] events = jsonEvent.split("\\),");
            
            StringBuilder result = new StringBuilder();
            
            for (String event : events)
            {
                int indexStart = event.indexOf(',');
                
                int indexEnd = event.lastIndexOf(',');
                
                // Requires at least one comma and a non-empty field between two distinct commas.
                // An event with a single comma, or with adjacent first and last commas such as
                // 'a,,b', is appended untouched.
                if (indexStart + 1 > 0 && indexEnd > indexStart + 1)
                {
                    String connectionSpeed = event.substring(indexStart + 1, indexEnd);
                    String ipAddress =
                        "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";
                    if (!connectionSpeed.matches(ipAddress))
                    {
                        // String.replace swaps every occurrence of the middle field anywhere in
                        // the event, not only the one between the commas.
                        event = event.replace(connectionSpeed, wifiDNS);
                    }
                }
                result.append(event);
                // Each event gets back the '),' that the split removed; the extra pair after the
                // last event is trimmed below.
                result.append("),");
            }
            
            // Drops the final two characters, which are the '),' appended after the last event.
            // When the input's last event already ended with ')', its own closing bracket stays in
            // place.
            jsonEvent = result.substring(0, result.length() - 2);
        }
        
        return jsonEvent;
    }
    
    /**
     * Sends selector 203 with the stored handle to close the SQM session. Does nothing when no
     * selector 201 call recorded a handle.
     */
    private void releaseSQM()
    {
        if (sqm_handle != null)
        {
            PlayerLog.i(TAG, "onUnBind releaseSQM");
            
            OTTProxy.sqmExecute(203, 0, sqm_handle, "");
        }
    }
    
    /**
     * Remote entry points. Each per-player method resolves the id through findPlayer and does
     * nothing, or returns a default, when no player is registered. Those methods also catch and
     * log any exception, so it never reaches the remote caller. createMediaPlayer, dmpExecute,
     * log, downloadExecute and sqmExecute have no such catch.
     */
    private IRegistMediaPlay.Stub mediaBinder = new IRegistMediaPlay.Stub()
    {
        // Returns the handler's player, or null when the id was never issued or has already been
        // released.
        private DmpPlayer findPlayer(int playerId)
        {
            BinderHandler binderHandler = handlerMap.get(playerId);
            
            DmpPlayer ret = null;
            
            if (binderHandler != null)
            {
                ret = binderHandler.getPlayer();
            }
            
            PlayerLog.d(TAG, "findPlayer:" + playerId + " ret:" + ret + ", playerVersion 20.0.26.04");
            
            return ret;
        }
        
        @Override
        public void suspend(int playerId) throws RemoteException
        {
            PlayerLog.i(TAG, "External command: suspend,  playerId:" + playerId);
            try
            {
                DmpPlayer player = this.findPlayer(playerId);
                if (player != null)
                {
                    player.suspend();
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
        }
        
        @Override
        public void setSurfaceSize(int playerId, Surface surface, Rect surfaceRect)
            throws RemoteException
        {
            PlayerLog.i(TAG, "External command: setSurfaceSize,  playerId:" + playerId
                + " surface:" + surface + " rect:" + surfaceRect);
            try
            {
                DmpPlayer player = this.findPlayer(playerId);
                if (player != null)
                {
                    player.setSurfaceSize(surface, surfaceRect);
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
        }
        
        @Override
        public void redrawSurface(int playerId, Rect surfaceRect) throws RemoteException
        {
            PlayerLog.i(TAG, "External command: redrawSurface,  playerId:" + playerId
                + " rect:" + surfaceRect);
            try
            {
                DmpPlayer player = this.findPlayer(playerId);
                // The cast assumes the player is a PowerPlayer. Any other DmpPlayer raises
                // ClassCastException, which is caught and logged, so the redraw is skipped.
                if (player != null)
                {
                    ((PowerPlayer)player).redrawSurface(surfaceRect);
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
        }
        
        @Override
        public void stop(int playerId)
        {
            PlayerLog.i(TAG, "External command: stop,  playerId:" + playerId);
            try
            {
                DmpPlayer player = this.findPlayer(playerId);
                if (player != null)
                {
                    player.stop();
                    PlayerLog.d(TAG, "stop---------:" + playerId);
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
        }
        
        @Override
        public void start(int playerId) throws RemoteException
        {
            PlayerLog.i(TAG, "External command: start,  playerId:" + playerId);
            try
            {
                DmpPlayer player = this.findPlayer(playerId);
                if (player != null)
                {
                    player.start();
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
        }
        
        // Creates a player and returns its new id, which the caller passes to every other
        // per-player method. Exceptions are not caught. If the factory fails, the sequence number
        // is already consumed and nothing is added to the map.
        @Override
        public int createMediaPlayer(String playerType, int mediaType, String mediaUrl,
            IMediaPlayCallBack iMediaPlayCallBack)
            throws RemoteException
        {
            synchronized (syncniseObject)
            {
                PlayerLog.i(TAG, "External command: createMediaPlayer,  libPath=" + playerType);
                int sequenceNum = getSequence();
                BinderHandler binderHandler = new BinderHandler(sequenceNum);
                
                // The callback is attached before the factory call, so the handler passed into
                // createInner already carries it.
                binderHandler.setMediaCallback(iMediaPlayCallBack);
                
                DmpPlayer mediaPlay =
                    DmpFactory.createInner(context, mediaType, mediaUrl, binderHandler);
                
                binderHandler.setPlayer(mediaPlay);
                
                PlayerLog.i(TAG, "External command: createMediaPlayer, DmpPlayer created:"
                    + mediaPlay);
                
                // The handler is registered only after its player is attached, so findPlayer never
                // sees a handler without a player.
                handlerMap.put(sequenceNum, binderHandler);
                
                return sequenceNum;
            }
        }
        
        @Override
        public void setMediaUrl(int playerId, String url) throws RemoteException
        {
            PlayerLog.i(TAG, "External command: setMediaUrl,  playerId:" + playerId + " url:"
                + url);
            try
            {
                DmpPlayer player = this.findPlayer(playerId);
                if (player != null)
                {
                    player.setDataSource(url);
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
        }
        
        @Override
        public void prepare(int playerId) throws RemoteException
        {
            PlayerLog.i(TAG, "External command: prepare,  playerId:" + playerId);
            try
            {
                DmpPlayer player = this.findPlayer(playerId);
                if (player != null)
                {
                    player.prepare();
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
        }
        
        @Override
        public void seek(int playerId, int seekTime, int seekDirection) throws RemoteException
        {
            PlayerLog.i(TAG, "External command: seek,  playerId:" + playerId + " time:"
                + seekTime + " play:" + seekDirection);
            try
            {
                DmpPlayer player = this.findPlayer(playerId);
                if (player != null)
                {
                    PlayerLog.d(TAG, "seek---------:" + playerId);
                    player.seekTo(seekTime, seekDirection);
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
        }
        
        @Override
        public void release(int playerId) throws RemoteException
        {
            PlayerLog.i(TAG, "External command: release,  playerId:" + playerId);
            try
            {
                // Removing the entry first means later commands for this id find nothing, even if
                // releasePlayer throws.
                BinderHandler binderHandler = handlerMap.remove(playerId);
                if (binderHandler != null)
                {
                    binderHandler.releasePlayer();
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
        }
        
        // Returns 0 when the id is unknown or the player throws.
        @Override
        public long getLastError(int playerId)
        {
            PlayerLog.i(TAG, "External command: getLastError,  playerId:" + playerId);
            try
            {
                DmpPlayer player = this.findPlayer(playerId);
                if (player != null)
                {
                    return player.getLastError();
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
            return 0L;
        }
        
        // Five common keys go to dedicated getters. Any other type is matched against the
        // HAGetParam values and read through getProperties. An unmatched type, an unknown id or an
        // exception all yield null.
        @Override
        public RemoteParameter getParameter(int playerId, int type) throws RemoteException
        {
            RemoteParameter parameter = null;
            try
            {
                DmpPlayer player = this.findPlayer(playerId);
                if (player != null)
                {
                    if (type == HAGetParam.IS_PLAYING.getValue())
                    {
                        parameter = new RemoteParameter(player.isPlaying());
                    }
                    else if (type == HAGetParam.CURRENT_POSITION.getValue())
                    {
                        parameter = new RemoteParameter(player.getCurrentPosition());
                    }
                    else if (type == HAGetParam.MEDIA_DURATION.getValue())
                    {
                        parameter = new RemoteParameter(player.getDuration());
                    }
                    else if (type == HAGetParam.MEDIA_WIDTH.getValue())
                    {
                        parameter = new RemoteParameter(player.getVideoWidth());
                    }
                    else if (type == HAGetParam.MEDIA_HEIGHT.getValue())
                    {
                        parameter = new RemoteParameter(player.getVideoHeight());
                    }
                    else
                    {
                        // Linear scan in which the first enum constant whose value equals type
                        // wins.
                        for (HAGetParam p : HAGetParam.values())
                        {
                            if (p.getValue() == type)
                            {
                                parameter = new RemoteParameter(player.getProperties(p));
                                break;
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
            PlayerLog.i(TAG, "External command: getParameter,  playerId:" + playerId + " key:"
                + type + " ret:" + parameter);
            return parameter;
        }
        
        // Returns 0 for an unknown id or on error, as getVideoWidthByBitrate does.
        @Override
        public int getVideoHeightByBitrate(int playerId, int bitrate) throws RemoteException
        {
            PlayerLog.i(TAG, "External command: getVideoHeightByBitrate,  playerId:" + playerId
                + " bitrate:" + bitrate);
            try
            {
                DmpPlayer player = this.findPlayer(playerId);
                if (player != null)
                {
                    return player.getVideoHeightByBitrate(bitrate);
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
            return 0;
        }
        
        @Override
        public int getVideoWidthByBitrate(int playerId, int bitrate) throws RemoteException
        {
            PlayerLog.i(TAG, "External command: getVideoWidthByBitrate,  playerId:" + playerId
                + " bitrate:" + bitrate);
            try
            {
                DmpPlayer player = this.findPlayer(playerId);
                if (player != null)
                {
                    return player.getVideoWidthByBitrate(bitrate);
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
            return 0;
        }
        
        @Override
        public void resume(int playerId, int seekTime) throws RemoteException
        {
            PlayerLog.i(TAG, "External command: resume,  playerId:" + playerId + " play:"
                + seekTime);
            try
            {
                DmpPlayer player = this.findPlayer(playerId);
                if (player != null)
                {
                    player.resume(seekTime);
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
        }
        
        @Override
        public void pause(int playerId)
        {
            PlayerLog.i(TAG, "External command: pause,  playerId:" + playerId);
            try
            {
                DmpPlayer player = this.findPlayer(playerId);
                if (player != null)
                {
                    player.pause();
                    PlayerLog.d(TAG, "pause end:" + playerId);
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
        }
        
        // Finds the HASetParam constant whose value equals type and passes it the parameter's
        // inner data. Returns 0 when no constant matches, the id is unknown or an exception
        // occurs, including a null parameter. That 0 cannot be told apart from a player result of
        // 0.
        @Override
        public int setParameter(int playerId, int type, RemoteParameter parameter)
            throws RemoteException
        {
            PlayerLog.i(TAG, "External command: setParameter,  playerId:" + playerId + " key:"
                + type + " value:" + parameter);
            try
            {
                DmpPlayer player = this.findPlayer(playerId);
                if (player != null)
                {
                    for (HASetParam p : HASetParam.values())
                    {
                        if (p.getValue() == type)
                        {
                            return player.setProperties(p, parameter.getInnerData());
                        }
                    }
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
            return 0;
        }
        
        // Returns -1, not 0, when the id is unknown or the call throws.
        @Override
        public int setMultiMediaJsonString(int playerId, String jsonString) throws RemoteException
        {
            PlayerLog.i(TAG, "External command: setMultiMediaJsonString,  playerId:" + playerId
                + " JsonString:" + jsonString);
            try
            {
                DmpPlayer player = this.findPlayer(playerId);
                if (player != null)
                {
                    return player.setMultiMediaDataSource(jsonString);
                }
            }
            catch (Exception e)
            {
                PlayerLog.e(TAG, e);
            }
            return -1;
        }
        
        // Process-wide commands keyed by number and not tied to a player id. Nothing here is
        // caught: a null param, an inner data object of the wrong type or a short array throws
        // back to the caller. Unknown commands, and cases that break out of the switch, return an
        // empty string.
        @Override
        public String dmpExecute(int command, RemoteParameter param) throws RemoteException
        {
            PlayerLog.i(TAG, "External command: dmpExecute, key:" + command);
            
            switch (command)
            {
                // Registers the CA details only when the inner data is non-null; the result is an
                // empty string either way.
                case 1102:
                    DRMInfo info = (DRMInfo)param.getInnerData();
                    if (info != null)
                    {
                        PlayerLog.i(TAG, "External command: dmpExecute, setDRM:" + info);
                        OTTCA.vmxRegister(new VeriMatrixCaInfo(info.getServer(), info
                            .getCompanyName(), info.getDeviceId(), info.getLogPath()));
                    }
                    break;
                // Expects a String array with the log path at index 0 and the level at index 1; a
                // non-numeric level throws NumberFormatException.
                case 1101:
                    String[] param2 = (String[])param.getInnerData();
                    int logLevel = Integer.parseInt(param2[1]);
                    // level 10 switches logging off
                    if (logLevel == 10)
                    {
                        DmpBase.closeLocalFileLog();
                        DmpBase.closeLogCatLog();
                    }
                    else
                    {
                        // Both logs are closed before reopening, so each call starts from a closed
                        // state and applies the new path and level.
                        DmpBase.closeLocalFileLog();
                        DmpBase.closeLogCatLog();
                        DmpBase.openLocalFileLog(param2[0], logLevel);
                        DmpBase.openLogCatLog(logLevel);
                        PlayerLog.i(TAG, "External command: dmpExecute, logON:" + logLevel
                            + ", path:" + param2[0]);
                    }
                    return "";
                case 1103:
                    String portStr = (String)param.getInnerData();
                    // The native start result is returned to the caller as decimal text.
                    String startRet = String.valueOf(DmpBase.startDebugAgent(portStr));
                    PlayerLog.i(TAG, "External command: dmpExecute, ACTION_START_DEBUG_AGENT:"
                        + param.getInnerData() + " (return " + startRet + ")");
                    return startRet;
                case 1104:
                    PlayerLog.i(TAG, "External command: dmpExecute, ACTION_STOP_DEBUG_AGENT");
                    DmpBase.stopDebugAgent();
                    break;
                case 1105:
                    String cpuUsage = String.valueOf(DmpBase.getCpuUsage());
                    PlayerLog.i(TAG, "External command: dmpExecute,  ACTION_GET_CPU_USAGE:"
                        + cpuUsage);
                    return cpuUsage;
                case 1106:
                    PlayerLog.i(TAG, "External command: dmpExecute,  ACTION_LOAD_DMP_LIBRARY");
                    // Called only for its side effect; the returned version is discarded.
                    DmpFactory.getDmpVersion();
                    break;
                case 1107:
                    String certFilePath = (String)param.getInnerData();
                    PlayerLog.i(TAG, "External command: dmpExecute,  ACTION_SET_CERT_PATH:"
                        + certFilePath);
                    DmpBase.setCaCertPath(certFilePath);
                    break;
                
                case 1108:
                    PlayerLog.i(TAG, "External command: dmpExecute,  ACTION_CLOUD_LICENSE_INIT");
                    // A null inner data object throws NullPointerException here, unlike cases 1102
                    // and 1109, which check for null first.
                    CloudLienseInitParam cloudInitParam = (CloudLienseInitParam)param.getInnerData();
                    DmpBase.cloudLicenseInit(cloudInitParam.getLicenseUrl(),
                        cloudInitParam.getHttpHeader());
                    break;
                    
                case 1109:
                    DrmCertReq reqParam = (DrmCertReq)param.getInnerData();
                    if(reqParam != null)
                    {
                        PlayerLog.i(TAG, "External command: dmpExecute,  DrmCertReq:"
                            + reqParam);
                        // Passes a fresh DrmCertReq built from the received fields, not the
                        // received object itself.
                        OTTCA.setPrDevCertReqParam(new DrmCertReq(reqParam.getDrmType(), reqParam
                            .getDeviceType(), reqParam.getServerUrl(), reqParam
                            .getAdditionalHeader(), reqParam.getNetworkDeviceId(), reqParam
                            .getjSessionId()));
                    }
                    break;
                case 1110:
                    String jsonConfig = (String)param.getInnerData();
                    PlayerLog.i(TAG, "External command: dmpExecute,  ACTION_SET_ALG_PARA:"
                        + jsonConfig);
                    DmpBase.setJsonConfig(jsonConfig);
                    break;
                case 1111:
                    String jsonStringInit = (String)param.getInnerData();
                    PlayerLog.i(TAG, "External command: dmpExecute ACTION_LOG_UPLOAD_INIT:"
                        + jsonStringInit);
                    String startRet1 = String.valueOf(DmpBase.nativeLogUploadInit(jsonStringInit));
                    return startRet1;
                case 1112:
                    PlayerLog.i(TAG, "External command: dmpExecute ACTION_LOG_UPLOAD_START:");
                    String startRet2 = String.valueOf(DmpBase.nativeLogUploadStart());
                    return startRet2;
                case 1113:
                    // Needs an array of at least nine strings. Index 7 is read first for the log,
                    // so an eight-element array fails only when index 8 is read for the native
                    // call.
                    String[] param3 = (String[])param.getInnerData();
                    PlayerLog.i(TAG, "External command: dmpExecute ACTION_LOG_UPLOAD_STOP:"
                        + param3[7]);
                    String startRet3 =
                        String.valueOf(DmpBase.nativeLogUploadStop(param3[0],
                            param3[1],
                            param3[2],
                            param3[3],
                            param3[4],
                            param3[5],
                            param3[6],
                            param3[7],
                            param3[8]));
                    return startRet3;
                default:
                    break;
            }
            return "";
        }
        
        @Override
        public void log(int priority, String tag, String msg, int logType, String filePath)
            throws android.os.RemoteException
        {
            // Forwards straight to the native raw log writer, without logging the call or catching
            // exceptions.
            DmpBase.writeRawLog(priority, tag, msg, logType, filePath);
        }
        
        // Makes sure the download library is initialised, then either forwards the call or, for
        // version 110, releases the library and resets the flag so the next call initialises it
        // again. A failed init returns a fixed message instead of a result.
        @Override
        public String downloadExecute(int downloadVersion,
            int taskHandle,
            String functionKey,
            String functionPara) throws RemoteException
        {
            String ret = "";
            PlayerLog.i(TAG, "External command: downloadExecute,  int1:" + downloadVersion
                + " int2:" + taskHandle + " str1:" + functionKey + " str2:" + functionPara);
            // This runs even for version 110, so a release request on an uninitialised library
            // first initialises it and then releases it.
            if (initDownloadLibrary() < 0)
            {
                return "Library is not initialed";
            }
            
            if (downloadVersion != 110)
            {
                ret = OTTEop.downloadExecute(downloadVersion, taskHandle, functionKey, functionPara);
            }
            else
            {
                // Uses the same lock as initDownloadLibrary, so a release and an init cannot
                // interleave.
                synchronized (syncniseEOPObject)
                {
                    OTTEop.eopRelease();
                    isDownloadLibraryInited = false;
                }
            }
            PlayerLog.d(TAG, "downloadExecute end int1:" + downloadVersion + " int2:"
                + taskHandle + " str1:" + functionKey + " str2:" + functionPara);
            return ret;
        }
        
        @Override
        public String sqmExecuteNew(SQMExecuteParameter params)
            throws android.os.RemoteException
        {
            return null;
        }
        
        // Logs the request at a level of detail that depends on the selector, then dispatches.
        // Selector 235 reads a data string from the proxy; every other selector goes to the
        // generic native entry. The results of selectors 201 and 203 also update the stored SQM
        // handle.
        @Override
        public String sqmExecute(
            int functionSelector, int subSelector, String functionParam1, String functionParam2)
            throws RemoteException
        {
            PlayerLog.i(TAG, "External command: sqmExecute,  int1:" + functionSelector
                + " int2:" + subSelector + " str1:" + functionParam1 + " str2:" + functionParam2);
            switch (functionSelector)
            {
                case 205:
                case 233:
                    PlayerLog.d(TAG, "sqmExecute: int1 :" + functionSelector);
                    break;
                // For selector 211, sub selectors 0, 1 and 5 through 9 log only the selector. For
                // example, sub 7 omits both parameters while sub 3 logs them.
                case 211:
                    // only some sub selectors are logged without their parameters
                    if (subSelector == 0 || subSelector == 1
                        || (subSelector >= 5 && subSelector <= 9))
                    {
                        PlayerLog.d(TAG, "sqmExecute: int1 :" + functionSelector);
                    }
                    else
                    {
                        PlayerLog.d(TAG, "sqmExecute: int1 :" + functionSelector
                            + " key is :" + subSelector
                            + " param1:" + functionParam1
                            + " param2:" + functionParam2);
                    }
                    break;
                default:
                    PlayerLog.d(TAG, "sqmExecute: int1 :" + functionSelector
                        + " key is :" + subSelector
                        + " param1:" + functionParam1
                        + " param2:" + functionParam2);
                    break;
            }
            String ret = "";
            // Both parameters must be numeric, param1 as a long and param2 as an int; otherwise
            // NumberFormatException reaches the caller. A null native result becomes an empty
            // string, and sub selector 49 is then rewritten by processStartEvent.
            if (functionSelector == 235)
            {
                ret =
                    OTTProxy.getDataStringNative(Long.parseLong(functionParam1),
                        Integer.parseInt(functionParam2), subSelector);
                if (ret == null)
                {
                    ret = "";
                }
                
                if (subSelector == 49)
                {
                    ret = processStartEvent(ret);
                }
            }
            else
            {
                ret = OTTProxy.sqmExecute(functionSelector, subSelector,
                        functionParam1, functionParam2);
            }
            
            // Tracks the session handle for releaseSQM: 201 stores whatever string came back, and
            // 203 clears it.
            switch (functionSelector)
            {
                case 201:
                    sqm_handle = ret;
                    break;
                case 203:
                    sqm_handle = null;
                    break;
                default:
                    break;
            }
            
            PlayerLog.i(TAG, "External command: sqmExecute, key:" + functionSelector
                + " ret :" + ret);
            return ret;
        }
    };
    
    /**
     * Returns the same stub instance on every call.
     */
    public IRegistMediaPlay.Stub getBinder()
    {
        return mediaBinder;
    }
    
    /**
     * Releases every registered player, then the SQM session, then empties the map. Afterwards
     * every earlier id is unknown, while the sequence counter keeps counting from where it was.
     */
    public void releaseBinder()
    {
        PlayerLog.d(TAG, "releaseBinder");
        
        for (BinderHandler binderHandler : handlerMap.values())
        {
            binderHandler.releasePlayer();
        }
        
        PlayerLog.d(TAG, "releaseSQM");
        releaseSQM();
        handlerMap.clear();
    }
    
}
