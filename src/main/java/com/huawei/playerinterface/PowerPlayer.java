/*
 * Drives a native PEPlayer engine behind the PlayerLogic playback interface, with a PlayerProxy in
 * front of the engine for every URL parser result except 105. setDataSource validates the URL and
 * classifies it as HSS, DASH or HLS. prepare hands the URL and stored settings to the engine and
 * starts it, and buffering events then decide when startPEPlayer actually plays. Content types 0
 * and 3 use engine positions, type 1 cannot seek, and type 2 keeps an offset from the live edge in
 * the shared TimeShiftTimer. Settings are stored in playPara so restartPlayer can replay them, and
 * stop or release clears session state through freeData.
 */
package com.huawei.playerinterface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.huawei.MCRender.MCRenderInterface;
import com.huawei.PEPlayerInterface.PEAspectRatio;
import com.huawei.PEPlayerInterface.PEBWSwitchInfo;
import com.huawei.PEPlayerInterface.PECCMulLangs;
import com.huawei.PEPlayerInterface.PECdnInfo;
import com.huawei.PEPlayerInterface.PEDataType;
import com.huawei.PEPlayerInterface.PEDisplay;
import com.huawei.PEPlayerInterface.PEError;
import com.huawei.PEPlayerInterface.PEFontStyle;
import com.huawei.PEPlayerInterface.PEHttpDownInfo;
import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.PEPlayerInterface.PEPlayerListener;
import com.huawei.PEPlayerInterface.PESegDownInfo;
import com.huawei.PEPlayerInterface.PESubtitle;
import com.huawei.PEPlayerInterface.PEVideoFrame;
import com.huawei.PEPlayerInterface.PEVideoInfo;
import com.huawei.clientplayer.DmpListener;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.dteit.DtEit;
import com.huawei.playerinterface.entity.DRMInfo;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.playerinterface.parameter.PlayerPara;
import com.huawei.util.StringUtil;
import com.huawei.vr.VRPosition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for engine callbacks and handles TimeShiftTimer ticks. Most public methods begin with
 * hasPlayer and return a neutral value (null, 0, false or -1) when it fails. Engine states are
 * compared as raw integers: 4 is what isPlaying counts as playing, and 5 is the state in which
 * resume calls pePlayer_Play again.
 */
@SuppressLint("NewApi")
public class PowerPlayer extends PlayerLogic implements PEPlayerListener, TimeShiftTimer.TimeShiftTimerHandler
{
    private static final String TAG = "HAPlayer_PowerPlayer";

    /**
     * Outcomes of outputCtrlLogic, acted on by chosePlayThroughConfig. NORMAL_PLAY changes nothing
     * and DROP_BITRATE sets an engine bitrate parameter. OUTPUT_BLOCKING and DEVICE_ERROR_ROOTED
     * post an error, stop the engine and blank the picture.
     */
    public static final int NORMAL_PLAY = 0;

    public static final int DROP_BITRATE = 1;

    public static final int OUTPUT_BLOCKING = 3;

    public static final int DEVICE_ERROR_ROOTED = 4;

    /**
     * DRM settings from the DRM property. They are kept so resetPlayerPara_Before can push them
     * into the engine again after every restartPlayer, and they are dropped by release and
     * freeData.
     */
    private DRMInfo mDRM = null;

    /**
     * Set by onPEBufferFinish. While true, onPeBufferUpdate reports 100 percent and the start
     * methods treat buffering as complete. It is cleared before a seek, a non-zero designated
     * bitrate switch or an audio switch, so the next buffering cycle is reported from the engine's
     * real percentage.
     */
    protected boolean isReportUpdateFinish = false;

    /**
     * Keys read from the output-control JSON in outputCtrlLogic; all three must be present or
     * JSONObject.get throws.
     */
    private static final String HDCP = "hdcp_enabled";

    private static final String CIT_DIGITAL_ENABLED = "cit_digital_enabled";

    private static final String BEST_EFFPRT_ENABLE = "best_effort_enabled";

    /**
     * Collects EIT text from the proxy in updateBlackOutCode and is queried with the current play
     * time in processEitEvent. freeData clears it and replaces it with a fresh instance.
     */
    DtEit mDtEitHandle = new DtEit();

    /**
     * power player control
     */
    protected PEPlayer playerClient = null;

    /**
     * Makes prepare run once per session. It is set at the start of prepare, even when prepare
     * then fails, and is reset only by stop and freeData, all under this object's monitor.
     */
    private boolean hasPrepared = false;

    // subtitle track name -> 1 for WEBVTT, 2 for SMPTE
    private Map<String, Integer> subTitleMap = new LinkedHashMap<String, Integer>();

    /***buffer process*/
    protected int percentager = 0;

    /**
     * Properties that restartPlayer schedules for replay. resetPlayerPara_After re-applies their
     * stored values when the engine reports it is prepared. restartPlayer leaves exactly
     * SWITCH_SUBTITLES_TRACK here, and freeData empties the list.
     */
    private List<HASetParam> propertiesSetAfterRestart = new ArrayList<HASetParam>();

    /**
     * Surface wrapped around the render library's SurfaceTexture. The engine gets it instead of
     * the app surface when the VR surface option is above -1. It is replaced on every
     * resetPEWindow and dropped by stopPEPlayer and freeData.
     */
    private Surface surfaceForVR = null;

    /**
     * Call counter for updateDuration, reset to 0 each time refreshDuration runs and by freeData.
     */
    private int updateLoop = 0;

    /**
     * True while the picture is blacked out through setBlackSwitch. While it is set, setProperties
     * refuses every key except SET_BLACK_SWITCH and returns 803.
     */
    private boolean mIsBlackout = false;

    /**
     * Duration captured for content types 0 and 3 by the first non-null engine read in getDuration
     * while this is still 0. It is returned when the engine later reports no duration or a
     * non-positive one, and prepare and release reset it.
     */
    private int vodDuration = 0;

    /**
     * True from seekToTime until buffering completes. onPEBufferFinish, or onPeBufferUpdate at 100
     * percent, then clears it and posts message 4. A failed DASH seek and stopPEPlayer clear it
     * without waiting.
     */
    private boolean isSeeking = false;

    /**
     * Last positive program date seen by getPlayProgramTime, returned while the engine has none.
     */
    private long mLastProgramTime = 0L;

    /**
     * Upper bound set by MAX_PLAYER_BITRATE, where -1 means no bound. DESIGNATED_BITRATE and
     * SWITCH_BANDWIDTH_SMOOTH requests above it are rejected with -1.
     */
    private int maxBitrate = -1;

    /**
     * Last bitrate asked for by DESIGNATED_BITRATE or SWITCH_BANDWIDTH_SMOOTH, recorded even when
     * the request is rejected. A value of 0 is the case the MAX_PLAYER_BITRATE branch logs as
     * auto.
     */
    private int setBitrate = 0;

    /**
     * Last buffering percentage posted as message 3. A value of -1 means nothing has been posted
     * since the last seek, play or engine stop, which also makes onPeBufferUpdate emit one buffer
     * trace. A repeated identical percentage is not posted again.
     */
    private int last_notify_player_buffer_pct = -1;
    
    /**
     * Wires the single native listener to all eight callbacks and records the decode type twice,
     * so freeData can restore the original after an engine-requested decoder switch. It then
     * creates the engine and proxy. The proxy's live delay switch is set to 0 only when
     * initPEPlayer returns a positive result; on failure initPEPlayer has already scheduled an
     * error message.
     */
    public PowerPlayer(Context context, int decode_type, DmpListener nativeListener){
    	
    	setOnPreparingListener(nativeListener);
    	setOnPreparedListener(nativeListener);
    	setOnBufferingUpdateListener(nativeListener);
    	setOnCompletionListener(nativeListener);
    	setOnErrorListener(nativeListener);
    	setOnInfoListener(nativeListener);
    	setOnSeekListener(nativeListener);
    	setOnVideoSizeChangedListener(nativeListener);
    	
    	PlayerLog.i(TAG, "InstanceId:" + instanceID  + " Startup_KPI PowerPlayer init: decodeType = " + decode_type);
    	playPara.setDecodeType(decode_type);
    	playPara.setOrigenDecodeType(decode_type);
    	
    	setContext(context);
    	logicInit();
    	if(initPEPlayer() > 0)
    		playProxy.setLiveDelaySwitch(0); 
    }
    
    /**
     * Refreshes the duration on every eleventh call. The post-increment compares the old count, so
     * calls 1 to 10 only raise updateLoop from 0 to 10. Call 11 sees 10, resets the counter and
     * runs refreshDuration.
     */
    @Override
    public void updateDuration()
    {
        if (updateLoop++ >= 10)
        {
            updateLoop = 0;
            refreshDuration();
        }
    }

    @Override
    public Object getProperties(HAGetParam key)
    {
        // Without an engine every key yields null, including keys that only read playPara or the
        // proxy.
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " getProperties():" + key))
        {
            return null;
        }
        Object value = null;
        switch (key)
        {
            // These keys need no conversion. Each one is passed to the engine under the PE key its
            // enum constant carries, and the engine's object is returned as is.
            case BUFFER_LENTH:
            case PLAY_BITRATE:
            case AUDIO_TRACK_INFO:
            case VIDOE_FPS:
            case I_FRAME_NUM:
            case VIDEO_DROPPED_FRAMES:
            case VIDEO_INFO_FPS:
            case SMPTE_SWITCH_STATUS:
            case CC_PRESENT_CCID:
            case PRESENT_AUDIO:
            case PLAYING_ABSOLUTE_TIME:
            case CC_SWITCH:
            case DOLBY_DAA_END_POINT:
            case DOLBY_DAA_DAP_ONOFF:
            case DOLBY_DAA_DIALOG_ENHANCEMENT:
            case GET_QP_FOR_UVMOS:
            case GET_PLAYING_TIME:
                value = playerClient.pePlayer_GetInfo(key.getPeKey());
                break;
            case PRESENT_SUBTITLE:
                value = getCurrentSubtitle();
                break;
            case SUBTITLES_TRACK_INFO:
                value = getSubtitleList();
                break;
            // SMPTE identifier and data are answered with fixed empty values rather than by asking
            // the engine.
            case SMPTE_PRESENT_ID:
            	value = "";
            	break;
            case SMPTE_SUBTITLE_DATA:
            	value = new String[]{};
                break;
            case CC_SUBTITLE_DATA:
            {
                // Closed caption names are reduced to unique names by filterCCData, in the
                // engine's order. The value stays null when the engine has no caption data.
                PECCMulLangs peCCMulLangs = (PECCMulLangs) playerClient.pePlayer_GetInfo(288675286);
                if (peCCMulLangs != null)
                {
                    Map<String, Integer> orignData =  filterCCData(peCCMulLangs);
                    value = new ArrayList<String>(orignData.keySet());
                }
                break;
            }
            case REAL_TIME_BITRATE:
            {
                // Bitrate from the engine's current video info, or -1 when there is none yet.
                // MEDIA_CODEC_TYPE below reads the same info but stays null instead.
                PEVideoInfo videoInfo = (PEVideoInfo) playerClient.pePlayer_GetInfo(541951001);
                if (videoInfo != null)
                {
                    value = videoInfo.getBitrate();
                }
                else
                {
                    value = -1;
                }
                break;
            }
            case MEDIA_CODEC_TYPE:
            {
                PEVideoInfo videoInfoCode = (PEVideoInfo) playerClient.pePlayer_GetInfo(541951001);
                if (videoInfoCode != null)
                {
                	value = videoInfoCode.getVmosCodecType();
                }
                break;
            }
            case PLAYER_VERSION:
                value = PEPlayer.pePlayer_GetVersion();
                break;
            case MEDIA_BITRATES:
                value = playProxy.proxyGetBandwidthArray();
                break;
            case DOWNLOAD_SPEED:
                // The proxy's download speed is narrowed to int, dropping any fraction.
                value = (int)playProxy.getTsDownloadSpeed();
                break;
            case PLAYER_RECEIVED_BYTE_NUMBER:
            case DOWNLOADED_SIZE:
                value = playProxy.getDownloadBytes();
                break;
            case PRESENT_STATE:
            	 value = playerClient.pePlayer_GetState();
                 break;
            case BITRATE_NUMBER:
                // Counts the proxy's bitrate ladder. PLAYER_RECEIVED_BYTE_NUMBER and
                // DOWNLOADED_SIZE above share one proxy counter.
                value = playProxy.proxyGetBandwidthArray().length;
                break;
            case ORIGINAL_URL:
                value = playPara.getPlayUrl();
                break;
            case FINAL_URL:
            	value = playProxy.getFinlaUrl();
                break;
            case PLAY_TYPE:
                value = playPara.getContentType();
                break;
            case BITRATE_IDENTIFIER:
            {
                // Index of the engine's current bandwidth in the proxy's ladder. It is 0 when the
                // engine reports none or the value is not in the ladder. For a ladder {500000,
                // 1000000, 2000000} and a current bandwidth of 1000000, the loop stops at index 1.
                Integer curBandwidth = (Integer)playerClient.pePlayer_GetInfo(442118945);
                value = 0;
                if (curBandwidth != null)
                {
                    int[] bwArray = playProxy.proxyGetBandwidthArray();
                    for (int i = 0; i < bwArray.length; i++)
                    {
                        if (bwArray[i] == curBandwidth)
                        {
                            value = i;
                            break;
                        }
                    }
                }
                break;
            }
            case PLAYER_CHUNCK_SOURCE_IP:
                value = playProxy.getTsHMSAdress();
                break;
            case PLAYER_CHUNCK_SOURCE_PORT:
                value = playProxy.getTsHMSPort();
                break;
            case PLAYER_CHUNCK_SOURCE_HOST:
                value = playProxy.getLastErrorHost();
                break;
            case MEDIA_PLAYING_STATUS:
            	value = playPara.isInPlayState();
                break;
            case LAST_ERROR:
                value = getLastRecordError();
                break;
            case FIRST_PACKAGE_TIME:
                value = playProxy.getFirstPackageTime();
                break;
            case GET_VIDEO_FRAM:
            {
            	// Frames are fetched only when the decode type is 0. For any other decode type, or
            	// when the engine returns no frame, the value stays null. A fetched NV21 frame is
            	// converted into an ARGB Bitmap by compressToJpeg1.
            	PEVideoFrame peVideoFrame = null;
            	if(playPara.getDecodeType() == 0){
            		peVideoFrame = (PEVideoFrame)playerClient.pePlayer_GetData(PEDataType.PE_DATA_TYPE_VIDEO_FRAME); 
            	}
            	
            	if(peVideoFrame != null){
            		value = compressToJpeg1("/sdcard/dmp_video.jpg", peVideoFrame);
            	}
              break;
            }
            case GET_CURRENT_DECODETYPE:
            	value = playPara.getDecodeType();
            	break;
            case GET_PLAY_SESSIONID:
            	value = uuid;
            	break;
            default:
            	// Keys not handled here are answered by PlayerLogic.
            	value = super.getProperties(key);
            	break;
        }
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " getProperties:" + key + "  value:" + StringUtil.objectToString(value));
        return value;
    }

    /**
     * Builds a name-to-sequence map, reading index i of both the name and sequence arrays for each
     * of getAmount entries, so both arrays must be at least that long. A repeated name keeps its
     * first sequence. For example, names {eng, spa, eng} with seqs {1, 2, 3} give eng=1, spa=2, in
     * that order.
     */
    private Map<String, Integer> filterCCData(PECCMulLangs peCCMulLangs)
    {
        Map<String, Integer> orignData = new LinkedHashMap<String, Integer>();
        for (int i = 0; i < peCCMulLangs.getAmount(); i++)
        {
            String name = peCCMulLangs.getName()[i];
            int seq = peCCMulLangs.getSeq()[i];
            if (!orignData.containsKey(name))
            {
                orignData.put(name, seq);
            }
        }
        return orignData;
    }

    /**
     * Applies a property without the engine, blackout and value-type checks that setProperties
     * makes, so the casts below rely on the caller passing the right type. The value is stored in
     * playPara before dispatch, even when a branch later rejects it, which lets prepare and
     * restartPlayer replay it. The result is 0 unless a branch returns its own code or the key
     * falls through to PlayerLogic.
     */
    @Override
    public int setPropertiesOnly(HASetParam key, Object value) 
    {
        // A null key is refused before anything is stored.
        if (key == null)
        {
            PlayerLog.w(TAG, "InstanceId:" + instanceID + "  setProperties() : key is null transform error ");
            return -1;
        }

        PlayerLog.i(TAG, "InstanceId:" + instanceID + " setPropertiesOnly key:" + key + " value:"+ value);
        playPara.setObjectProperties(key, value);
        switch (key)
        {
            case PERFORMANCE_ADAPTIVE:            
            case HTTP_MONITOR:
            case SEGMENT_MONITOR:
            case BWSWITCH_MONITOR:
            case NETWORK_SUSPEND:
            case SET_LOCALCACHE:
            case SET_LOCALCACHE_PARAM:
            case SET_LOCALCACHE_THREAD_NUM:
            case SET_AUDIO_FADE_OUT:
            case SET_LOG_OUTPUT_DIR:
            case SET_LOG_LEVEL:
            case SET_VOLUME:
            case SET_VIDEO_SCALING:
            case SET_DOLBY_DAA_END_POINT:
            case SET_DOLBY_DAA_DAP_ONOFF:
            case SET_DOLBY_DAA_DIALOG_ENHANCEMENT:
            case SET_BUFFERING_SIZE_LIMIT:
            case MAX_PLAYER_BITRATE:
            case MIN_PLAYER_BITRATE:
            case SET_QP_FOR_UVMOS_ENABLE:  
            case DEFAULT_BITRATE:
            {
                // Lowering the cap below the stream now playing forces an immediate switch. With
                // setBitrate at 0, the cap is designated and then 0 is designated, which leaves
                // setBitrate at 0 again. Otherwise the cap itself becomes the designated bitrate.
                // Example: a cap of 2000000 while playing 4000000 with setBitrate 0 issues
                // DESIGNATED_BITRATE 2000000, then 0.
                if(key == HASetParam.MAX_PLAYER_BITRATE){
	            	traceReporter.report(TraceEventType.TRACE_EVENT_BITRATE_RANGE, new Object[]{value, -1});
	            	if(value instanceof Integer){
	            		maxBitrate = (Integer)value;
	            		Object bitrate = getProperties(HAGetParam.PLAY_BITRATE);
	            		if(bitrate != null && (Integer)bitrate > maxBitrate){
	            			PlayerLog.d(TAG, " MAX_PLAYER_BITRATE DESIGNATED_BITRATE "+setBitrate);
	            			if(setBitrate == 0){
	            				PlayerLog.d(TAG, "MAX_PLAYER_BITRATE DESIGNATED_BITRATE  auto");
	            				setProperties(HASetParam.DESIGNATED_BITRATE, value);
	            				setProperties(HASetParam.DESIGNATED_BITRATE, 0);
	            			}else{
	            				setProperties(HASetParam.DESIGNATED_BITRATE, value);
	            			}
	            		}
	            	}
	            }
                // Bitrate range traces carry -1 for the bound that is not being changed.
                if(key == HASetParam.MIN_PLAYER_BITRATE){
	            	traceReporter.report(TraceEventType.TRACE_EVENT_BITRATE_RANGE, new Object[]{-1, value});
	            }
            	// After the special handling, every key in this group, including both player
            	// bitrate bounds, is forwarded to the engine under its own PE key.
            	playerClient.pePlayer_SetParam(key.getPeKey(), value);
                break;
            }
            case SET_THREE_TCP_THREADS:
                playProxy.setThreadNum((Integer)value);
                break;
            case SET_THREE_TCP_SLICE_SIZE: 
                playProxy.setSegmentLength((Integer)value);
                break;
            case SWITCH_BANDWIDTH_MODE:
            {
                // A value of 0 is also recorded as a smooth-switch trace before the mode is
                // forwarded.
                int bitrate = (Integer)value;
                if (bitrate  == 0)
                {
                    traceReporter.report(TraceEventType.TRACE_EVENT_SMOOTH_SWITCH_BANDWIDTH, new Object[]{0});
                }
            	playerClient.pePlayer_SetParam(key.getPeKey(), value);
            	break;
            }
            case VIDEO_TYPE:
                // The video type goes both to the EIT handler and to the engine.
                mDtEitHandle.setVideoType((Integer)value);
                if(value instanceof Integer){
                	Integer videoType = (Integer)value;
                	playerClient.pePlayer_SetParam(389592986, videoType);
                }
                break;
            case SET_PLAY_SPEED:
            	// Only Double speeds reach the engine; other types are ignored, yet 0 is still
            	// returned.
            	if(value instanceof Double){
            		Double speedValue = (Double)value;
            		PlayerLog.d(TAG, "InstanceId:" + instanceID + " PE_CONFIG_SET_PLAY_SPEED:" + speedValue);
            	    playerClient.pePlayer_SetParam(188848606, speedValue);
            	    traceReporter.report(TraceEventType.TRACE_EVENT_PLAY_SPEED, new Object[]{speedValue});
            	}
    	        break;
            case SET_LOW_LATENCY_CONTENT:           	
            	// Any positive flag marks the content as low latency in playPara. setDataSource
            	// passes that flag to GetDealUrlRuleHW for DASH and HSS URLs, and prepare gives
            	// the stored Integer to the proxy.
            	if(value instanceof Integer){
            		int flag = ((Integer)value).intValue();
            		PlayerLog.d(TAG, "InstanceId:" + instanceID + " PE_CONFIG_SET_LLT:" + flag);
            		playPara.setLowLatencyContent((flag > 0) ? true : false);
            		playerClient.pePlayer_SetParam(374989645, value);
            	}
            	break;
            case SET_AAC_MAX_OUT_CHANNEL:           	
            	if(value instanceof Integer){
            		int flag = ((Integer)value).intValue();
            		PlayerLog.d(TAG, "InstanceId:" + instanceID + " PE_CONFIG_SET_AAC_MAX_OUT_CHANNEL:" + flag);
            		playerClient.pePlayer_SetParam(190683021, value);
            	}
            	break;
            case TSTV_LENGTH:
        		// Sets the window that type 2 seeking, position and timer clamping compute
        		// against.
        		playPara.setMediaDuration((Integer)value);
        		break;
            case MAX_BITRATE:
                // MAX_BITRATE and MIN_BITRATE bound the proxy. MAX_PLAYER_BITRATE and
                // MIN_PLAYER_BITRATE go to the engine instead.
                playProxy.setMaxBitrate((Integer)value);
                traceReporter.report(TraceEventType.TRACE_EVENT_BITRATE_RANGE, new Object[]{value, -1});
                break;
            case MIN_BITRATE:
                playProxy.setMinBitrate((Integer)value);
                traceReporter.report(TraceEventType.TRACE_EVENT_BITRATE_RANGE, new Object[]{-1, value});
                break;
            case DRM:
                // The DRM object is applied to the engine now and kept for reapplication after a
                // restart.
                mDRM = (DRMInfo)value;
                mDRM.setDRMInfo(playerClient);
                break;
            case SCALE_MODE:
            	setVideoScalingMode((Integer)value);
            	break;
            // The request is recorded first and then rejected with -1 if it exceeds maxBitrate. So
            // with maxBitrate 3000000, a request of 4000000 changes setBitrate but not the stream.
            // A non-zero bitrate sets the engine's designation flag to 1 and switches; 0 only sets
            // the flag to 0. The stored smooth-switch value is removed so a restart replays only
            // this one.
            case DESIGNATED_BITRATE:
            	PlayerLog.i(TAG, "InstanceId:" + instanceID + " #&#DESIGNATED_BITRATE");
            	notifySQMInfo(1102, 0, null);
            	if(value instanceof Integer){
            		Integer bitRate = (Integer)value;
            		int _bitrate = bitRate.intValue();
                	setBitrate = _bitrate;
                	PlayerLog.d(TAG, "maxBitrate "+ maxBitrate +" ,bitrate " + _bitrate);
                	if(maxBitrate != -1 && _bitrate > maxBitrate){
                		return -1;
                	}
                	traceReporter.report(TraceEventType.TRACE_EVENT_SWITCH_BANDWIDTH, null);
                	if(_bitrate != 0){
                		// Cleared so the buffering that follows the switch is reported from real
                		// percentages.
                		isReportUpdateFinish = false;
                		playerClient.pePlayer_SetParam(210073166, 1);
                        playerClient.pePlayer_Switch(204309409, value);
                        if(this.playPara.getContentType() == 2 && playerClient.pePlayer_GetState() == 5){
                        	PlayerLog.i(TAG, "InstanceId:" + instanceID + " switch bitrate  when pause tstv ,so do not send 0% !!!");
                        }
                	}else{
                		playerClient.pePlayer_SetParam(210073166, 0);
                		PlayerLog.d(TAG, "InstanceId:" + instanceID + " switch bitrate value is :" + value);
                	}
                	playPara.removeObjectProperties(HASetParam.SWITCH_BANDWIDTH_SMOOTH);
            	}
                break;
            case SWITCH_BANDWIDTH_SMOOTH:
                // Applies the same cap rule as DESIGNATED_BITRATE, then performs a smooth switch.
                // The stored designated value is removed so resetPlayerPara_Before reapplies only
                // this one as the default bitrate.
                if(value instanceof Integer){
                	int _bitrate = ((Integer)value).intValue();
                	setBitrate = _bitrate;
                	PlayerLog.d(TAG, "SWITCH_BANDWIDTH_SMOOTH maxBitrate "+ maxBitrate +" ,bitrate " + _bitrate);
                	if(maxBitrate != -1 && _bitrate > maxBitrate){
                		return -1;
                	}
                	traceReporter.report(TraceEventType.TRACE_EVENT_SMOOTH_SWITCH_BANDWIDTH, new Object[]{value});
                    playerClient.pePlayer_Switch(210098066, value);
                	playPara.removeObjectProperties(HASetParam.DESIGNATED_BITRATE);
                }
                break;
            case SWITCH_AUDIO_TRACK:
            {
            	// An empty track name skips the switch, and both paths return 0. The trace pairs
            	// the previous audio track with the requested one, so it is read before
            	// switchAudioTrack changes it.
            	String trackName = (String)value;
            	if (trackName.length() > 0)
            	{
            		traceReporter.report(TraceEventType.TRACE_EVENT_SWITCH_AUDIO, new Object[]{getProperties(HAGetParam.PRESENT_AUDIO), value});
                    isReportUpdateFinish = false;
                    switchAudioTrack(value);
            	}
                if(this.playPara.getContentType() == 2 && playerClient.pePlayer_GetState() == 5)
                {
                	PlayerLog.i(TAG, "InstanceId:" + instanceID + " switch bitrate  when pause tstv ,so do not send 0% !!!");
                }
            	break;
            }
            case SWITCH_SUBTITLES_TRACK:
            	// The trace reads the current subtitle before setSubtitle changes it.
            	traceReporter.report(TraceEventType.TRACE_EVENT_SWITCH_SBUTITLE, new Object[]{getProperties(HAGetParam.PRESENT_SUBTITLE), value});
            	setSubtitle((String)value);
                break;
            case SET_CC_ONOFF:
            {
            	// Turning captions off also forgets the chosen caption name. The caption-data
            	// event that re-applies the stored name then passes an empty name, which
            	// setCCSubtitle ignores.
            	Integer switchMode = (Integer)value;
            	int switchValue = switchMode.intValue();
                playerClient.pePlayer_SetParam(490595149, switchMode);
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " set CC ON:" + switchValue);
                if (switchValue == 0)
                {
                    playPara.setMCC("");
                }
                break;
            }
            case TIME_DIFF_UTC:
            {
            	// Seconds arrive as a Long and are narrowed to int. DASH gives them to the engine
            	// and other media give them to the proxy.
            	Long seconds = (Long)value;
            	if(mediaType == NetMedia.DASH){
            		setUTCTime_Dash(seconds.intValue());
            	}else{
            		setUTCTime(seconds.intValue());
            	}
            	break;
            }
            case PROXY_ON:
                setUseProxy((Integer)value);
                break;
            case HISTORY_PLAY_POINT:
                // The history point also becomes the current position, so getPlayerPosition
                // reports it before the engine has one. prepare consumes the history point once.
                playPara.setHistoryPlayPoint((Integer)value);
                playPara.setPlayPosition((Integer)value);
                break;
            case AUDIO_PREFER_LANG:
            {
                String name = (String)value;
                // Empty names are ignored. A non-empty one becomes the engine's preferred audio
                // language and the stored audio track name that resetPlayerPara_Before replays.
                if (name.length() > 0)
                {
                    playerClient.pePlayer_SetParam(238880145, value);
                    playPara.setAudioTrackName(name);
                }
                break;
            }
            case TEXT_PREFER_LANG:
            {
                String letter = (String)value;
                // Follows the same pattern for text. The stored caption track name is replayed on
                // restart under this same engine key.
                if (letter.length() > 0)
                {
                    playerClient.pePlayer_SetParam(238880606, value);
                    playPara.setCaptionTrackName(letter);
                }
                break;
            }
            case SET_PLAY_BUFFER_PARA:
            {
                String bufferPara = (String)value;
                // Non-empty buffer parameters are wrapped into a JSON config by setAlgPara.
                if (bufferPara.length() > 0)
                {
                    setAlgPara(bufferPara);
                }
                break;
            }
            case SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD:           	
            	if(value instanceof Integer){
            		Integer switchOn = (Integer)value;
            		playerClient.pePlayer_SetParam(391713686, switchOn);
            	}
            	break;
            case PLAY_RATE:
            {
            	// The sign of the rate picks the forward or the rewind key, and the engine
            	// receives the magnitude. So -2.0 selects the rewind key with 2.0, and 0.0 counts
            	// as forward.
            	Double rateValue = (Double)value;
            	Double absRateValue = Math.abs(rateValue);
            	int rewindValue = rateValue >=0 ? 510751772 : 510752545;
            	playerClient.pePlayer_Switch(rewindValue, absRateValue);
            	PlayerLog.i(TAG, "InstanceId:" + instanceID + "  setProperties() ->SWITCH_TRICK_MODE_REWIND:" + value);
            	break;
            }
            case SUBTITLE_FONT_FILE_PATH:
            {
            	// playPara turns the font path into a font style; a null style leaves the engine
            	// unchanged.
            	PEFontStyle peFontStyle = playPara.getPEFontFromPath((String)value);            
            	if(peFontStyle != null){
            	 playerClient.pePlayer_SetParam(490837534, peFontStyle);
            	}
            	break;
            }
            case SET_CC_SUBITITLE:
                setCCSubtitle((String)value);
                break;
            // These keys are only stored in playPara by the call above; nothing else happens here.
            case SET_SMPTE_LANGUAGE:
            case SWITCH_SMPTE_SUBTITLE:
            case SET_VR_ASPECT:
            case SET_SUBSCRIBE_ID:
            case SET_CONTENT_CODE:
            case SET_CONTENT_NAME:
            case SET_PHYSICAL_DEVICE_ID:
                break;
            case SET_BLACK_SWITCH:
                // Returns 803 or 804 when the blackout state changes and -1 otherwise, instead of
                // 0.
                return setBlackSwitch((Integer)value);
            case ASPECT_RATIO_USER:
            {
            	// The user ratio becomes a width over a fixed height of 100 in mode 2, so 1.5
            	// gives 150:100. The engine's result is returned.
            	float sizeValue = (Float)value;
                return setVideoAspectRatio(2, 100, (int)(sizeValue * 100.0F));
            }
            case NETWORK_RESUME:
                // The new URL replaces the stored one, so a later restartPlayer reuses it as well.
                playPara.setPlayUrl((String)value);
                playerClient.pePlayer_SetParam(406710045, playPara.getPlayUrl());
                break;
            case HLS_LIVE_PLAYLIST_SIZE_LIMIT:
            	playProxy.setLiveDelaySwitch(0);
            	playerClient.pePlayer_SetParam(376006110, value);
            	break;
            case SET_VISUALIZATION:
            	// The visualization renderer name is set before the value itself.
            	playerClient.pePlayer_SetParam(540639959, "PEVISUAL");
                playerClient.pePlayer_SetParam(541972438, value);
            	break;
            case SET_BUFFERING_TIME:
            	playerClient.pePlayer_SetParam(490595102, value);
            	break;
            case SET_PE_SELECT:
            	playerClient.pePlayer_Select((String)value);
            	break;
            case SET_HTTP_LONG_CONNECTION:
                playProxy.setLongConnetion((Integer)value);
                break;
            case SET_COOKIE:
                playProxy.setCookie((String)value);
                break;
            case SET_USER_AGENT:
                playProxy.setUserAgent((String)value);
                break;
            case SET_CLOSE_IPV6:
                playProxy.closeIPV6((Integer)value);
                break;
            case SET_X_ONLINE:
                playProxy.setXOnlineHost((String)value);
                break;
			case USE_VR_SURFACE:
				// Read by getVRSurfaceView, so it takes effect on the next resetPEWindow.
				playPara.setUseVRSurface((Integer)value);
				break;
            case SET_VR_ROTATE:
            {
            	// A non-empty rotation matrix is used as is; otherwise the x and y increments are
            	// applied.
            	VRPosition vrPosition = (VRPosition)value;
            	float[] matrix = vrPosition.getMatrixData();
            	if(matrix != null && matrix.length>0){
            		MCRenderInterface.setRotateMatrix(matrix);
            	}else{
            		MCRenderInterface.setRotate(vrPosition.getxIncrease(), vrPosition.getyIncrease());
            	}
            	break;
            }
            case SET_CDN_DISASTER_RECOVERY:
            	playProxy.setCDNrecovery((Integer)value);
            	break;
            case SET_NO_CACHE:
            	playProxy.setNoCache((Integer)value);
            	break;
            case SET_SURFACE_SIZE:
            	// Resizes the engine's display to the rectangle and redraws, through the same path
            	// a new surface uses.
            	redrawSurface((Rect)value);
            	break;
            // pause / resume the HTTP stream requests
            case STOP_REQUEST_STREAM:
            {
                Integer param_type = (Integer) value;
            	// Values other than 1 and 0 are ignored.
            	if (param_type == 1)
            	{
            		playProxy.stopDownload();
            	}
            	else if (param_type == 0)
            	{
            		playProxy.resumeDownload();
            	}
                break;
            }
            default:                
                // Unknown keys go to PlayerLogic, which decides the return value; the value is
                // already stored in playPara.
                return super.setProperties(key, value);
        }
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " setPropertiesOnly end key:" + key + " value:"+ value);
        return 0;
    }

    /**
     * set the text track
     * 
     * @param trackName  --text track name
     */
    private void setSubtitle(String trackName)
    {
        // An empty name turns subtitles off by clearing the WebVTT track and setting the SMPTE
        // flag to 0. The stored caption name is left as it was.
        if (TextUtils.isEmpty(trackName))
        {
            playerClient.pePlayer_Switch(494716828, "");
            playerClient.pePlayer_SetParam(492677017, 0);            
        }
        else
        {
        	// refresh the subtitle list before switching
        	getSubtitleList();
            // Names missing from both engine lists are ignored without changing the stored caption
            // name.
            if (subTitleMap.containsKey(trackName))
            {
                int subValue = subTitleMap.get(trackName);
                // A WebVTT track is selected directly with SMPTE off. An SMPTE track turns SMPTE
                // on, names the track and clears the WebVTT selection, so only one kind is active.
                if (subValue == 1)
                {
                    PlayerLog.d(TAG, "InstanceId:" + instanceID + " switch to webvtt:" + trackName);
                    playerClient.pePlayer_Switch(494716828, trackName);
                    playerClient.pePlayer_SetParam(492677017, 0);
                }
                else if (subValue == 2)
                {
                    PlayerLog.d(TAG, "InstanceId:" + instanceID + " switch to smpte:" + trackName);
                    playerClient.pePlayer_SetParam(492677017, 1);
                    playerClient.pePlayer_SetParam(492677014, trackName);
                    playerClient.pePlayer_Switch(494716828, "");
                }
                
                // Stored so resetPlayerPara_Before passes it to the engine again after a restart.
                playPara.setCaptionTrackName(trackName);
            }
        }        
    }

    /**
     * to get subtitle list,WEBVTT and SMPTE
     */
    private String[] getSubtitleList()
    {
        // Either engine list may be null. Each call rebuilds subTitleMap from scratch, which is
        // why setSubtitle calls this before looking a name up.
        String[] webvttArray = (String[])playerClient.pePlayer_GetInfo(494716318);
        String[] smptArray = (String[])playerClient.pePlayer_GetInfo(292910742);
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " webvttArray:" + StringUtil.objectToString(webvttArray));
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " smpteArray:" + StringUtil.objectToString(smptArray));
        
        subTitleMap.clear();
        
        if (null != webvttArray)
        {
            for (int i = 0; i < webvttArray.length; i++)
            {
                if (!subTitleMap.containsKey(webvttArray[i]))
                {
                    subTitleMap.put(webvttArray[i], 1);
                }
            }
        }

        if (null != smptArray)
        {
            for (int i = 0; i < smptArray.length; i++)
            {
                if (!subTitleMap.containsKey(smptArray[i]))
                {
                    subTitleMap.put(smptArray[i], 2);
                }
            }
        }
        // WebVTT names are inserted first, so a name present in both lists is kept once, as
        // WebVTT. For WebVTT {en, fr} and SMPTE {fr, de}, the map becomes en=1, fr=1, de=2 and the
        // result is [en, fr, de].
        return subTitleMap.keySet().toArray(new String[subTitleMap.size()]);
    }
    
    private String getCurrentSubtitle()
    {
        // A non-empty WebVTT track wins. Otherwise the SMPTE track is returned, which may be null
        // or empty.
        String webvttSubtitle= (String) playerClient.pePlayer_GetInfo(442120030);
        if (!TextUtils.isEmpty(webvttSubtitle))
        {
        	PlayerLog.d(TAG, "InstanceId:" + instanceID + " getCurrentSubtitle webvttSubtitle:"+webvttSubtitle);
            return webvttSubtitle;
        }
        String  smpteSubtitle =  (String) playerClient.pePlayer_GetInfo(292910733);
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " getCurrentSubtitle smpteSubtitle:"+smpteSubtitle);
        return smpteSubtitle;
    }

    private void setCCSubtitle(String ccName)
    {
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " setCCSubtitle :" + ccName);
        // Empty names, missing caption data and unknown names all return without changes. Only a
        // match selects its sequence in the engine and stores the name for the caption-data event
        // to re-apply.
        if (TextUtils.isEmpty(ccName))
        {
            return;
        }
        PECCMulLangs peCCMulLangs = (PECCMulLangs) playerClient.pePlayer_GetInfo(288675286);
        if (peCCMulLangs == null)
        {
            PlayerLog.w(TAG, "InstanceId:" + instanceID + " switched cc subtitle failed,peCCMulLangs is null");
            return;
        }
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " peCCMulLangs:" + peCCMulLangs);
        Integer ccId = filterCCData(peCCMulLangs).get(ccName);
        if (ccId == null)
        {
            PlayerLog.w(TAG, "InstanceId:" + instanceID + " switched cc subtitle failed,no cc id for :" + ccName);
            return;
        }
        playerClient.pePlayer_SetParam(490595158, ccId);
        playPara.setMCC(ccName);
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " successed to switched cc subtitle :" + ccId);
    }

    // pause the play
    @Override
    public void pause()
    {
        // Without an engine nothing is paused or traced.
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + "  pause()"))
        {
            return;
        }
        
        traceReporter.report(TraceEventType.TRACE_EVENT_PAUSE, null);
        switch (playPara.getContentType())
        {
			// Types 0 and 3 just leave play state and pause the engine. Type 1 falls to the
			// default branch and is not paused.
			case 0:
			case 3:
				{
					playPara.setInPlayState(false);
					playerClient.pePlayer_Pause();
				}
				break;
			case 2:
				{
					// For type 2 the timer is first anchored to the engine's absolute playing time
					// when that time is positive, and is then held. HLS also pauses the proxy;
					// other media pause only the engine.
					Long timeStamp = (Long)playerClient.pePlayer_GetInfo(442119822);
					if (timeStamp != null && timeStamp > 0)
					{
						timer.setTsAbsoluteTime(timeStamp.longValue());
					}
					timer.hold();
					if (mediaType == NetMedia.HLS)
					{
						playProxy.pause();
						playPara.setInPlayState(false);
						playerClient.pePlayer_Pause();
					}
					else 
					{
						playPara.setInPlayState(false);
						playerClient.pePlayer_Pause();
					}
				}
				break;
			default:
				break;
        }
    }

    @Override
    public void prepare()
    {
        // Synchronized with stop and freeData, which reset hasPrepared. hasPrepared is set before
        // any failure return below, so a failed prepare is not retried until stop or release.
        synchronized (this)
        {
            if (!hasPlayer(TAG, "InstanceId:" + instanceID + " prepare()"))
            {
                return;
            }
            if (hasPrepared)
            {
                PlayerLog.e(TAG, "InstanceId:" + instanceID + " prepare hasPrepared ,just return");
                return;
            }
            hasPrepared = true;
            traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_BEGIN, null);
            // The session id goes to the engine here; initPEPlayer gave the same id to the proxy.
            playerClient.pePlayer_SetParam(490591438, uuid);
            // Type 2 gets a fresh TimeShiftTimer started at the current wall-clock milliseconds.
            // The type 2 branches of seek, start, resume and restart use this timer, so they rely
            // on prepare having run first.
            if (playPara.getContentType() == 2)
            {
                timer = new TimeShiftTimer(playPara.getContentType(), this);
                timer.start(System.currentTimeMillis());
            }
            // Proxy path: if the proxy did not load, error 116 with detail 2 is posted. Proxy
            // settings stored before prepare are replayed through setProperties. The multi-media
            // JSON from setMultiMediaDataSource is handed over when extra mode is 1.
            if (getUseProxy() == 1)
            {
                if (!playProxy.isLoadSuccess())
                {
                    PlayerLog.e(TAG, "InstanceId:" + instanceID + " prepare fail playProxy load(false)");
                    handleSendMessage(100, 116, 2, null);
                    return;
                }
                playProxy.disableProxyAgent();
                if (playPara.getExtraMode() == 1)
                {
                    playProxy.setMultiMediaInfo(playPara.getMultiMediaJsonString());
                    PlayerLog.i(TAG, "InstanceId:" + instanceID + " playProxy setMultiMediaInfo" + playPara.getMultiMediaJsonString());
                }
                HASetParam[] proxyParams = {HASetParam.SET_HTTP_LONG_CONNECTION, HASetParam.SET_THREE_TCP_THREADS,
                        HASetParam.SET_THREE_TCP_SLICE_SIZE};
                for (HASetParam param : proxyParams)
                {
                    if (playPara.getObjectProperties(param) != null)
                    {
                        setProperties(param, playPara.getObjectProperties(param));
                    }
                }
                if (playPara.getObjectProperties(HASetParam.SET_LOW_LATENCY_CONTENT) != null)
                {
                    playProxy.setLowLatencyContent((Integer) playPara.getObjectProperties(HASetParam.SET_LOW_LATENCY_CONTENT));
                }
                playProxy.proxySetPlayType(playPara.getContentType());
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI  pePlayer_SetUrl" + playPara.getPlayUrl());
                int setUrlResult = playerClient.pePlayer_SetUrl(playPara.getPlayUrl());
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI  pePlayer_SetUrl result:" + setUrlResult);
                // A result of -2 is reported as error 116 with detail 1, and any other non-zero
                // result as error 2.
                if (setUrlResult == -2)
                {
                    handleSendMessage(100, 116, 1, null);
                    PlayerLog.e(TAG, " prepare() -> playerClient.PEPlayer_SetUrl() : failed with type :" + playPara.getContentType());
                    return;
                }
                if (setUrlResult != 0)
                {
                    handleSendMessage(100, 2, 0, null);
                    PlayerLog.e(TAG, " prepare() -> playerClient.PEPlayer_SetUrl() : failed with type :" + playPara.getContentType());
                    return;
                }
            }
            else
            {
                // Direct path: an empty URL is error 2, and only a -2 result from the engine
                // counts as a failure.
                if (TextUtils.isEmpty(playPara.getPlayUrl()))
                {
                    PlayerLog.e(TAG, "InstanceId:" + instanceID + "  prepare: url is null");
                    handleSendMessage(100, 2, 0, null);
                    return;
                }
                if (playerClient.pePlayer_SetUrl(playPara.getPlayUrl()) == -2)
                {
                    handleSendMessage(100, 116, 1, null);
                    PlayerLog.e(TAG, " prepare() -> playerClient.PEPlayer_SetUrl() : failed with type :" + playPara.getContentType());
                    return;
                }
            }
            // Playback waits in a non-playing state until start or a buffering update switches it
            // on.
            playPara.setInPlayState(false);
            // A history point of 0 or more is consumed once and reset to -1; type 1 ignores it.
            // For type 2 it becomes an offset from live: with duration 7200000 and history
            // 7000000, the offset is 200000. DASH sends that as a start point of 199900, while
            // other media seek the proxy through seekToNative. Other types send only a positive
            // history point as the start point.
            if (playPara.getHistoryPlayPoint() >= 0 && playPara.getContentType() != 1)
            {
                PlayerLog.i(TAG, "InstanceId:" + instanceID + "  prepare() historyPlayPoint:" + playPara.getHistoryPlayPoint());
                if (playPara.getContentType() == 2)
                {
                    if (mediaType == NetMedia.DASH)
                    {
                        timer.setTsRelativeTimeFromNow(playPara.getMediaDuration() - playPara.getHistoryPlayPoint());
                        playerClient.pePlayer_SetParam(208754334, Integer.valueOf(timer.getTsRelativeTimeFromNow() - 100));
                        playPara.setHistoryPlayPoint(-1);
                    }
                    else
                    {
                        timer.setTsRelativeTimeFromNow(playPara.getMediaDuration() - playPara.getHistoryPlayPoint());
                        seekToNative(playPara.getHistoryPlayPoint());
                        playPara.setHistoryPlayPoint(-1);
                    }
                }
                else if (playPara.getHistoryPlayPoint() > 0)
                {
                    playerClient.pePlayer_SetParam(208754334, Integer.valueOf(playPara.getHistoryPlayPoint()));
                    playPara.setHistoryPlayPoint(-1);
                }
            }
            // The same engine parameter is set to 1 before every pePlayer_Start, here and in
            // restartPlayer.
            playerClient.pePlayer_SetParam(490543002, Integer.valueOf(1));
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI  prepare-> playerClient.PEPlayer_Start()");
            playerClient.pePlayer_Start();
            logicStart();
            // Cleared so getDuration captures the new stream's duration.
            vodDuration = 0;
        }
    }

    // resume the play
    @Override
    public void resume(int value)
    {
        // A value below 0 keeps the current play state, 0 clears it and any positive value sets
        // it.
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " resume():" + value))
        {
            return;
        }
        super.logicResume();
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " resume play:" + value);
        if (value >= 0)
        {
            playPara.setInPlayState(value == 0 ? false : true);
        }
        traceReporter.report(TraceEventType.TRACE_EVENT_RESUME, null);
        resumeOnly();
    }

    /**
     * Hardware decode types 1 and 2 rebuild the engine through restartPlayer, because suspend
     * stops it for those types. For type 2, an offset beyond the window is first clamped to the
     * window. Other decode types take a path chosen by content type.
     */
    private void resumeOnly()
    {
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " resumeOnly()");
        playPara.setSuspend(false);
        if (1 == this.playPara.getDecodeType() || 2 == this.playPara.getDecodeType())
        {
            PlayerLog.d(TAG, "InstanceId:" + instanceID + " resumeOnly(): restart in hard decode");
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " #&#" + "resumeOnly");
            notifySQMInfo(1102, 0, null);
            if (playPara.getContentType() == 2)
            {
                // Clamp example: with a window of 3600000 and an offset of 3700000, the timer
                // resumes and the offset is set to 3600000.
                if(timer != null && timer.getTsRelativeTimeFromNow() > playPara.getMediaDuration()){
                	timer.go(mediaType);
                	timer.setTsRelativeTimeFromNow((playPara.getMediaDuration()));
                }
            }
            restartPlayer();
            return;
        }
        
        switch (playPara.getContentType())
        {
			case 0:
			case 3:
                // Types 0 and 3 keep an engine in state 5 or 3. When play is wanted, they post
                // message 13 with the buffering-update event code, which processPEPlayerEvent
                // routes to onPeBufferUpdate. Any other engine state rebuilds the engine.
                if (playerClient.pePlayer_GetState() == 5
                        || playerClient.pePlayer_GetState() == 3)
                {
                    PlayerLog.i(TAG, "InstanceId:" + instanceID + " resumeOnly(): in vod");
                    if (playPara.isInPlayState())
                    {
                       handleSendMessage(13, 205649550, 0, null);
                    }
                }
                else
				{
				    PlayerLog.d(TAG, "InstanceId:" + instanceID + " resumeOnly():restart in vod :" + playerClient.pePlayer_GetState());
				    restartPlayer();
				}
				break;
			// Type 1 is always rebuilt, matching suspend, which stops it.
			case 1:
				{
					PlayerLog.i(TAG, "InstanceId:" + instanceID + " resumeOnly(): restart in tv");
					restartPlayer();
				}
				break;
			case 2:
				{
					// Type 2 restarts the timer and, except for DASH, the proxy. An engine in
					// state 5 is played again, and a buffering update is posted while play is
					// wanted.
					if (playPara.isInPlayState())
					{
						timer.go(mediaType);
					}
					if (mediaType != NetMedia.DASH)
					{
						playProxy.resume();
					}
					else 
					{
						PlayerLog.i(TAG, "InstanceId:" + instanceID + " resume(): tstv dash do play");
					}
					
					if (playPara.isInPlayState())
					{
						if (playerClient.pePlayer_GetState() == 5)
						{
							playerClient.pePlayer_Play();
						}
					    handleSendMessage(13, 205649550, 0, null);
					}
				}
				break;
				
			default:
				break;
        }
    }
    
    // seek to the new position
    @Override
    public void seekTo(int msec, int value)
    {
        // The value follows the resume convention: below 0 keeps play state, 0 clears it and a
        // positive value sets it.
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " seekto play:" + value))
        {
            return;
        }
        if (value >= 0)
        {
            playPara.setInPlayState(value == 0 ? false : true);
        }
        traceReporter.report(TraceEventType.TRACE_EVENT_SEEK, new Object[]{msec});
        // Reset so the first percentage after the seek is posted even if it equals the last one.
        last_notify_player_buffer_pct = -1;
        seekToTime(msec);
    }

    /**
     * Converts a requested time into the form each content and media type seeks with, marks
     * isSeeking and restarts the buffer check. Type 1 returns at once, before any notification.
     * Other types post an SQM notice and notifySeekStart first.
     */
    private void seekToTime(int timeStamp)
    {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekToTime"
                + "  timeStamp = " + timeStamp);
        int contentType = playPara.getContentType();
        if (contentType == 1)
        {
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " TV  player not support seek");
            return;
        }
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " #&#seekToTime");
        notifySQMInfo(1102, 0, null);
        isReportUpdateFinish = false;
        // Requests above 2 are moved back by 1, so 5000 becomes 4999 while 2 stays 2.
        int seekTime = timeStamp;
        if (timeStamp > 2)
        {
            seekTime = timeStamp - 1;
        }
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekToTime contentType: " + playPara.getContentType());
        notifySeekStart(this);
        switch (contentType)
        {
            case 0:
            case 3:
                // Types 0 and 3 refresh the duration and keep the target at least 1000 before the
                // end, so with duration 60000 a request of 59500 seeks to 59000. The new position
                // is stored immediately for getPlayerPosition.
                playPara.setMediaDuration((Integer)playerClient.pePlayer_GetInfo(243122910));
                if (timeStamp > playPara.getMediaDuration() - 1000)
                {
                    seekTime = playPara.getMediaDuration() - 1000;
                }
                isSeeking = true;
                playerClient.pePlayer_SeekTo(seekTime);
                playPara.setPlayPosition(seekTime);
                reStartBufferCheck();
                break;
            case 2:
            {
                isSeeking = true;
                switch (mediaType)
                {
                    case DASH:
                    {
                        // DASH targets are at least 100 from live, so a request of 0 seeks to the
                        // duration minus 100.
                        if (timeStamp < 100)
                        {
                            seekTime = 100;
                        }
                        // seekTime is the offset from the live point
                        int ret = playerClient.pePlayer_SeekTo(playPara.getMediaDuration() - seekTime);
                        
                        // Only a successful DASH seek moves and holds the timer. A failure clears
                        // isSeeking, reports 100 percent buffering and posts seek complete.
                        if (ret == 0)
                        {
                            reStartBufferCheck();
                            timer.setTsRelativeTimeFromNow(playPara.getMediaDuration() - seekTime);
                            timer.hold();
                            playPara.setPlayPosition(seekTime);
                        }
                        else
                        {
                            PlayerLog.i(TAG, "InstanceId:" + instanceID + " seekToTime failed");
                            isSeeking = false;
                            onBufferingUpdate(100);
                            handleSendMessage(4, 0, 0, null);
                        }
                    }
                    break;
                    case HSS:
                    {
						// HSS seeks to the engine-reported size minus the duration minus 1 plus
						// seekTime, for example 3600 - 3000 - 1 + 1000 = 1599.
						int tsrListSize = (Integer)playerClient.pePlayer_GetInfo(243122910);
						timer.setTsRelativeTimeFromNow(playPara.getMediaDuration() - seekTime);
						timer.hold();
						int seekValue = tsrListSize - playPara.getMediaDuration() - 1 + seekTime;
						isSeeking = true;
						playerClient.pePlayer_SeekTo(seekValue);
						reStartBufferCheck();
                    }
                    break;
                    default:
                    	// Other type 2 media clamp the target to the window, move and hold the
                    	// timer, and restart the timer if playing. They then give the proxy the
                    	// resulting absolute time and seek the engine to 0, so the proxy carries
                    	// the target.
                    	if(seekTime > playPara.getMediaDuration()){
                    		seekTime = playPara.getMediaDuration();
                    	}
                        PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekToTime: playPara.getMediaDuration: " + playPara.getMediaDuration() + ",seekTime:" + seekTime);
                        timer.setTsRelativeTimeFromNow(playPara.getMediaDuration()
                                - seekTime);
                        timer.hold();
                        isSeeking = true;
                        if (playPara.isInPlayState())
                        {
                            timer.go(mediaType);
                        }
                        PlayerLog.i(TAG, "InstanceId:" + instanceID + " set pe play seek time:"
                                  + timer.getTsRelativeTimeFromNow());
                        playProxy.setSeekTime(timer.getTSTime());
                        playerClient.pePlayer_SeekTo(0);
                    break;
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Seeks by an offset from the live edge, the duration minus timeStamp. DASH goes through the
     * engine and other media through the proxy; the DASH result is only logged.
     */
    public void seekToNative(int timeStamp)
    {
        if (mediaType == NetMedia.DASH)
        {
            int ret = playerClient.pePlayer_SeekTo(playPara.getMediaDuration() - timeStamp);
            PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekToNative dash ret =" + ret);
            return;
        }
        playProxy.proxySeek(playPara.getMediaDuration() - timeStamp);
    }

    // get current position
    @Override
    public int getPlayerPosition()
    {    	
    	// Types 0 and 3 ask the engine only in states 4 and 6, and store a non-negative answer. A
    	// negative answer, or any other state, returns the last stored position, such as one set
    	// by a seek or a history point.
    	switch (playPara.getContentType())
    	{
			case 0:
			case 3:
				{
					if (4 == playerClient.pePlayer_GetState() || 6 == playerClient.pePlayer_GetState())
					{
                        int tempPosition = (Integer)playerClient.pePlayer_GetInfo(442120087);
                        
						if(tempPosition < 0){
							int position = playPara.getPlayPosition();
							PlayerLog.d(TAG, "InstanceId:" + instanceID + " getPlayerPosition:" + position);
							return position;
						}else{
							playPara.setPlayPosition(tempPosition);
						}
					}
				}
				return playPara.getPlayPosition();
			case 2:
				{
					PlayerLog.d(TAG, "InstanceId:" + instanceID + " getMediaDuration:" + playPara.getMediaDuration() + ",getTsRelativeTimeFromNow:" + timer.getTsRelativeTimeFromNow());
				    // Type 2 position is the window minus the offset from live, floored at 0. A
				    // window of 3600000 with an offset of 600000 gives 3000000.
				    int tSTime = playPara.getMediaDuration() - timer.getTsRelativeTimeFromNow();
					if (tSTime < 0)
					{
						tSTime = 0;
					}
					return tSTime;
				}
			// Type 1 returns the duration, which getDuration keeps at 0 for that type.
			case 1:
				return playPara.getMediaDuration();
			default:
				break;
		}
        return 0;
    }
 	    
    @Override
    public int getCurrentPosition()
    {
        // Same as getPlayerPosition, but returns 0 without an engine.
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " getCurrentPosition()"))
        {
            return 0;
        }
        int tempePosition = getPlayerPosition();
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " getCurrentPosition() :" + tempePosition);
        return tempePosition;
    }

    @Override
    public long getCurrentProgramTime()
    {
        // Returns -1 unless the engine exists, is in state 4 and reports a program time.
        Long programTime = -1L;
        if (playerClient != null && playerClient.pePlayer_GetState() == 4)
        {
            Long playingTime = (Long) playerClient.pePlayer_GetInfo(442119822);
            if (playingTime != null)
            {
                programTime = playingTime;
            }
        }
        return programTime;
    }

    @Override
    public long getPlayProgramTime()
    {
        // Keeps the last positive program time and returns it when the engine is gone or reports
        // none. It returns 0 until one has been seen.
        Long pdtTime = 0L;
        if (playerClient != null)
        {
            pdtTime = (Long) playerClient.pePlayer_GetInfo(442119822);
        }
        if (pdtTime != null && pdtTime > 0L)
        {
            mLastProgramTime = pdtTime;
        }
        else
        {
            pdtTime = mLastProgramTime;
        }
        PlayerLog.d(TAG, "getPlayProgramTime  pdtTime: " + pdtTime + ", mLastProgramTime: " + mLastProgramTime);
        return pdtTime;
    }

    @Override
    public int getDuration()
    {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " getDuration()"))
        {
            return 0;
        }

        int contentType = playPara.getContentType();
        switch (contentType)
		{
			case 0:
			case 3:
				{
					// In state 7 the stored duration is returned unchanged.
					if (playerClient.pePlayer_GetState() == 7)
					{
						break;
					}
					
                    Object pedurationObject = playerClient.pePlayer_GetInfo(243122910);
                    
					if(pedurationObject == null)
                    {
						PlayerLog.w(TAG, "InstanceId:" + instanceID + " getDuration() object null ");
                    }
					else
                    {
						// A non-null engine duration is stored even if it is not positive; the
						// vodDuration fallback then covers null and non-positive reads. Example: a
						// first read of 5400000 is captured, and a later null read still returns
						// 5400000.
						playPara.setMediaDuration((Integer)pedurationObject);
                    }
					
                    if (vodDuration > 0 && (pedurationObject == null || (Integer)pedurationObject <= 0))
                    {
                        PlayerLog.d(TAG, "InstanceId:" + instanceID + " getDuration() :" + "contentType = " + contentType + " vodDuration:" + vodDuration);
                        return vodDuration;
                    }
                    if (vodDuration == 0 && pedurationObject != null) 
                    {
                        vodDuration = (Integer)pedurationObject;
                    }
				}
				break;

			// Type 1 always reports 0. Type 2 returns the stored window, which is kept by
			// TSTV_LENGTH, refreshDuration and range events.
			case 1:
				{
					playPara.setMediaDuration(0);
				}
				break;

			default:
				break;
		}
        
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " getDuration() :" + "contentType = " + contentType + " mediaDuration:" + playPara.getMediaDuration());
        return playPara.getMediaDuration();
    }

    @SuppressLint(value =
    { "NewApi"})
    @Override
    public void setTextureView(TextureView textureView, Surface surface)
    {
        // Both view-based setters only log; the engine gets its output surface through
        // setSurfaceSize.
        PlayerLog.w(TAG, "InstanceId:" + instanceID + " setTextureView ,should not be invoke");
    }

    @Override
    public void setDisplay(SurfaceView holder)
    {
        PlayerLog.w(TAG, "InstanceId:" + instanceID + " setDisplay(),should not be involk ");
    }

    // set the surface
    @Override
    public void setSurfaceSize(Surface surface, Rect surfaceRectangel)
    {
        // Stores the surface and rectangle before resetPEWindow, which reads both.
        PlayerLog.w(TAG, "InstanceId:" + instanceID + " setSurfaceSize()");
        setSurface(surface);
        this.surfaceRectangel = surfaceRectangel;
        resetPEWindow();
    }

    @SuppressLint(value =
    { "NewApi"})
    private void resetPEWindow(){
        // Hands the engine either the app surface or a VR wrapper, then redraws at the stored
        // rectangle. It is used for new surfaces, restarts and engine-requested decoder switches.
        Surface mSurface = getSurface();
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " set PE Surface: " + mSurface);
        playerClient.pePlayer_SetParam(558728097, getVRSurfaceView(mSurface));
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " set surface: "); 
        redrawSurface(surfaceRectangel);
    }
    
    private Surface getVRSurfaceView(Surface surface){
    	// With the VR option above -1, any previous renderer and wrapper are torn down first. A
    	// renderer is then created on the app surface, using gyroscope control when that property
    	// is above -1, and a new Surface over the renderer's SurfaceTexture is returned. Otherwise
    	// the app surface is returned as is.
    	if(playPara.getUseVRSurface() > -1){
			if(surfaceForVR != null){
				MCRenderInterface.destroy();
				surfaceForVR.release();
				surfaceForVR = null;
			}
			MCRenderInterface.create(surface);
			Object vrUseGyro = playPara.getObjectProperties(HASetParam.SET_VR_USE_GYROSCOPE);
			int vrControlType = 0;
			if(vrUseGyro != null && ((Integer)vrUseGyro).intValue() > -1){
				vrControlType = 1;
			}
			MCRenderInterface.setRenderType(1);
			MCRenderInterface.setVRControlType(vrControlType);
			Object obj = MCRenderInterface.addCallbackAndStart();
			SurfaceTexture vrSurfaceTexture = (SurfaceTexture)obj;
			surfaceForVR = new Surface(vrSurfaceTexture);
			return surfaceForVR;
		}else{
			return surface;
		}
    }

    public void redrawSurface(Rect surfaceRectangel)
    {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " redrawSurface handle:" + this);
        // Needs both a surface and a rectangle. The rectangle is kept for later resetPEWindow
        // calls, and its size becomes the engine's display size before a frame redraw.
        if (getSurface() == null)
        {
            PlayerLog.w(TAG, "InstanceId:" + instanceID + " redrawSurface: surfaceHolder is null");
            return;
        }
        if (surfaceRectangel == null)
        {
            PlayerLog.w(TAG, "InstanceId:" + instanceID + " redrawSurface: rect is null");
            return;
        }
        this.surfaceRectangel = surfaceRectangel;
        PEDisplay display = new PEDisplay();
        display.setWidth(surfaceRectangel.width());
        display.setHeight(surfaceRectangel.height());
        display.setPixFormat(474268352);
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " setConfigInfo(): =" + display);
        PlayerLog.d(TAG, "setConfigInfo():PESetConfig.PE_CONFIG_SET_VIDEO_DISPLAY, width:" + display.getWidth() + " height:" + display.getHeight());
        playerClient.pePlayer_SetParam(239982230, display);
        playerClient.pePlayer_RedrawFrame();
    }
    
    @Override
    public int getVideoWidth()
    {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " getVideoWidth()"))
        {
            return 0;
        }
        // Returns 0 when the engine has no video info yet; getVideoHeight behaves the same.
        PEVideoInfo videoInfo = (PEVideoInfo) playerClient.pePlayer_GetInfo(541951001);
        if ( videoInfo== null)
        {
            PlayerLog.w(TAG, "InstanceId:" + instanceID + " getVideoWidth(): failed,videoInfo is null");
            return 0;
        }

        return videoInfo.getWidth();
    }

    @Override
    public int getVideoHeight()
    {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " getVideoHeight()"))
        {
            return 0;
        }

        PEVideoInfo videoInfo = (PEVideoInfo) playerClient.pePlayer_GetInfo(541951001);
        if(videoInfo == null){
            PlayerLog.w(TAG, "InstanceId:" + instanceID + " getVideoHeight():failed,videoInfo is null");
            return 0;
        }
        return videoInfo.getHeight();
    }

    @Override
    public int getVideoWidthByBitrate(int bitrate)
    {
        // Per-bitrate sizes come from the proxy, and this returns 0 after release has cleared it.
        if (playProxy == null)
        {
            PlayerLog.w(TAG, "InstanceId:" + instanceID + " getVideoWidthByBitrate ,playProxy is null");
            return 0;
        }
        return playProxy.proxyGetVideoWidth(bitrate);
    }

    @Override
    public int getVideoHeightByBitrate(int bitrate)
    {
        if (playProxy == null)
        {
            PlayerLog.w(TAG, "InstanceId:" + instanceID + " getVideoHeightByBitrate ,playProxy is null");
            return 0;
        }
        return playProxy.proxyGetVideoHeigth(bitrate);
    }

    private int setVideoAspectRatio(int mode, int height, int width)
    {
        PlayerLog.d(TAG, "PowerPlayer - > setVideoAspectRatio(): " + "type = " + mode + "height==" + height + "; width==" + width);
        // Packs the mode and ratios into the engine's aspect structure, redraws the frame and
        // returns the engine's result from setting it.
        PEAspectRatio aspectRatio = new PEAspectRatio();
        aspectRatio.mode = mode;
        aspectRatio.heightRatio = height;
        aspectRatio.widthRatio = width;
        int ret = playerClient.pePlayer_SetParam(192259021, aspectRatio);
        playerClient.pePlayer_RedrawFrame();
        return ret;
    }
    
    private void setVideoScale(int flag, int height, int width)
    {
        // Only logs; the decode types that reach it get no scaling.
        PlayerLog.w(TAG, "InstanceId:" + instanceID + " setVideoScale(): not support VideoScale on HardCode ");
    }

    private void setVideoScalingMode(int mode)
    {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " setVideoScalingMode : mode = " + mode);
        // Only modes 0 and 1 are accepted. Decode types other than 1 and 2 apply the mode through
        // setVideoAspectRatio with zero ratios. Types 1 and 2 end in setVideoScale, which only
        // logs.
        if (mode != 0 && mode != 1)
        {
            return;
        }
        if (1 != playPara.getDecodeType() && 2 != playPara.getDecodeType())
        {
            setVideoAspectRatio(mode, 0, 0);
            return;
        }
        setVideoScale(mode, 0, 0);
    }
    
    @Override
    public boolean isPlaying()
    {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " isPlaying()"))
        {
            return false;
        }

        // Only engine state 4 counts as playing.
        if (4 == playerClient.pePlayer_GetState())
        {
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " isPlaying():isplaying = true");
            return true;
        }
        PlayerLog.d(TAG, "isPlaying():isplaying = false,playerClient.PEPlayer_GetState() = " + playerClient.pePlayer_GetState());
        return false;
    }

    /**
     * Engine callback. Events are posted as message 13 with the event code. Event 443864209 goes
     * through sendMessageAtPeriod with 250 instead of being posted directly.
     */
    @Override
    public void onPEPlayerEvent(int event)
    {
        if (playerClient == null)
        {
            PlayerLog.w(TAG, "InstanceId:" + instanceID + " OnPEPlayerEvent(): pelayer is null");
            return;
        }
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " OnPEPlayerEvent() event:" + event);
        if (443864209 == event)
        {
            sendMessageAtPeriod(13, event, 0, null, 250);
            return;
        }
        handleSendMessage(13, event, 0, null);
    }

    @Override
    public void onPEPlayerHttpMonitor(PEHttpDownInfo info)
    {
        // HTTP, bandwidth-switch and segment monitor data and subtitles are forwarded as messages
        // 7, 8, 9 and 14, each carrying the engine's object.
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " OnPEPlayerHttpMonitor: PEHttpDownInfo=" + info);
        handleSendMessage(7, info);
    }

    @Override
    public void onPEPlayerSubtitle(PESubtitle[] subtitles, int num)
    {
        for (PESubtitle tempSubtitle: subtitles)
        {
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " onPEPlayerSubtitle: subtitle="+ tempSubtitle.toStringNoImage() + ",num:" + num);
        }
        handleSendMessage(14, subtitles);
    }

    @Override
    public void onPEPlayerBWSwitchMonitor(PEBWSwitchInfo pebwSwitchInfo)
    {
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " onPEPlayerBWSwitchMonitor: PEBWSwitchInfo=" + pebwSwitchInfo);
        handleSendMessage(8, pebwSwitchInfo);
    }

    @Override
    public void onPEPlayerSegMonitor(PESegDownInfo segInfo)
    {        
        handleSendMessage(9, segInfo);
    }

	@Override
    public void release()
    {
		// Synchronized with prepare and stop. It traces the session end and releases PlayerLogic,
		// then releases the engine and proxy and sets both to null. Finally it clears session
		// state through freeData.
		synchronized (this)
        {
			if (!hasPlayer(TAG, "InstanceId:" + instanceID + " _release_" + this))
	        {
	            return;
	        }
			traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_BUFFER, new Object[]{1});
            traceReporter.report(TraceEventType.TRACE_EVENT_CPU_MEM, new Object[]{1});
            traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_END, null);
            super.logicRelease();
            
	        if (playerClient != null)
	        {       
	           	PlayerLog.i(TAG, "InstanceId:" + instanceID + " before release PE");
	            playerClient.pePlayer_Release();
	            PlayerLog.i(TAG, "InstanceId:" + instanceID + " end release PE");
	            playerClient = null;
	            
	            mDRM = null;
	        }
	        else
	        {
	        	PlayerLog.e(TAG, "InstanceId:" + instanceID + " release(): failed, peplayer is null");
	        }
	        if (playProxy != null)
	        {
	        	PlayerLog.i(TAG, "InstanceId:" + instanceID + " before release Proxy");
	            playProxy.release();
	            playProxy = null;
	        }
	        else
	        {
	        	PlayerLog.w(TAG, "InstanceId:" + instanceID + " release():  playProxy is null,not close proxy");
	        }
	        
	        PlayerLog.d(TAG, "InstanceId:" + instanceID + " end release Proxy");
	        freeData();
	        vodDuration = 0;
	        isSeeking = false;

	        PlayerLog.d(TAG, "InstanceId:" + instanceID + " HAPlayer release end" + this);
        }	        

    }

    /**
     * Clears per-session state shared by stop and release: buffering flags, subtitle map, restart
     * list, blackout, timer, VR renderer and EIT data. playPara is replaced with a new PlayerPara
     * that keeps only the original decode type. This drops every stored property and any
     * engine-requested decoder switch.
     */
    private void freeData()
    {
        mDRM = null;
        isReportUpdateFinish = false;
        synchronized (this)
        {
            // Written under the same monitor that prepare reads it under.
            hasPrepared = false;
        }
        percentager = 0;
        
        if (subTitleMap != null)
        {
            subTitleMap.clear();
        }

        if (propertiesSetAfterRestart != null)
        {
            propertiesSetAfterRestart.clear();
        }

        //timer stop and clear
        updateLoop = 0;
        mIsBlackout = false;

        if(timer != null){
        	timer.stop();
            timer = null;
        }

        if (playPara.getUseVRSurface() > -1l)
        {
            if (surfaceForVR != null)
            {
                PlayerLog.d(TAG, "InstanceId:" + instanceID + " MCRenderInterface.destroy");
                MCRenderInterface.destroy();
                surfaceForVR = null;
            }
        }
        if (null != mDtEitHandle)
        {
            mDtEitHandle.clear();
        }
        PlayerPara playerPara = new PlayerPara();
        playerPara.setDecodeType(playPara.getOrigenDecodeType());
        playerPara.setOrigenDecodeType(playPara.getOrigenDecodeType());
        playPara = playerPara;
        mDtEitHandle = new DtEit();
        traceReporter.stopEventTrace();
    }

    @Override
    public void getBufferCheckError()
    {
        // A positive engine code is recorded as the last error, and 0 records a fixed default
        // code. Negative values record nothing.
        int bufferErrorInfo = (Integer)playerClient.pePlayer_GetInfo(288424924);
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " getBufferCheckError():  PE_CONFIG_GET_BUFFERRING_ERROR_INFO:" + bufferErrorInfo);        
        if (0 < bufferErrorInfo)
        {
            setLastError(bufferErrorInfo);
        }
        if(0 == bufferErrorInfo)
        {
            setLastError(90004000L);
        }        
    }

    @Override
    public void removeFrame()
    {
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " removeFrame");        
        // Sets the same two engine parameters as an active blackout and redraws, without changing
        // mIsBlackout.
        playerClient.pePlayer_SetParam(187785933, 1);
        playerClient.pePlayer_SetParam(540107469, 1);
        playerClient.pePlayer_RedrawFrame();
    }

    /**
     * Turns blackout on for 1 and off for 0. It returns 803 or 804, and posts message 200 with
     * that code, only when the state actually changes. Any other value, or a repeat of the current
     * state, returns -1. For example, from no blackout, 1 returns 803, a second 1 returns -1, then
     * 0 returns 804.
     */
    private int setBlackSwitch(int bSwitch)
    {
        int resultValue = -1;
        if (bSwitch == 1)
        {
            resultValue = 803;
        }
        else if (bSwitch == 0)
        {
            resultValue = 804;
        }
        else
        {
            return -1;
        }
        if ((mIsBlackout && bSwitch == 0) || (!mIsBlackout && bSwitch == 1))
        {
            playerClient.pePlayer_SetParam(187785933, bSwitch);
            playerClient.pePlayer_SetParam(540107469, bSwitch);
            playerClient.pePlayer_RedrawFrame();
            mIsBlackout = !mIsBlackout;
            handleSendMessage(200, resultValue, 0, null);
            return resultValue;
        }
        else
        {
            return -1;
        }
    }    

    private boolean validateMultiMediaJsonString(String mediasJsonStr)
    {
        if (TextUtils.isEmpty(mediasJsonStr))
        {
            return false;
        }

        try
        {
            JSONObject root = new JSONObject(mediasJsonStr);
            JSONArray media_info_array = root.getJSONArray("videoAssets");
            if (media_info_array == null || media_info_array.length() == 0)
            {
                return false;
            }

            for (int i = 0; i < media_info_array.length(); i++)
            {
                JSONObject object = media_info_array.getJSONObject(i);
                String url = object.getString("url");
                int bitrate = object.getInt("bandwidth");
                if (!TextUtils.isDigitsOnly(object.getString("bandwidth")) || bitrate <= 0)
                {
                    return false;
                }
                if (url.length() > 2048 || (!url.startsWith("http://") && !url.startsWith("https://")))
                {
                    return false;
                }
            }
        }
        catch (Exception e)
        {
        	PlayerLog.e(TAG, e);
            return false;
        }
        return true;
    }

    private boolean isDataSourceOK(String playUrl)
    {
        if (TextUtils.isEmpty(playUrl) || playUrl.length() > 4095)
        {
            setLastError(30001001L);
            return false;
        }
        String url = playUrl.trim();
        if (!url.startsWith("offline://") && !url.startsWith("file://") && !url.startsWith("https://")
                && !url.startsWith("http://"))
        {
            setLastError(30001002L);
            return false;
        }
        return true;
    }
    
    public void setMediaType(NetMedia mediaType)
    {
        this.mediaType = mediaType;
    }    
    
    /**
     * Creates the engine and proxy, then initialises them in that order. An engine failure returns
     * -1 and a proxy failure -2, each scheduling error 116 with detail 1 or 2 after 50. Success
     * registers the monitor listeners, gives the engine the proxy's id and returns 1.
     */
    private int initPEPlayer()
    {
    	playerClient = new PEPlayer();
    	playProxy = new PlayerProxy();    	
    	
    	//initialize PE
    	PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI pePlayer_Init ");    	
    	int resultCodePE = playerClient.pePlayer_Init(this, this);
		if (resultCodePE < 0) {            
            sendMessageAtPeriod(100, 116, 1, null, 50);
            return -1;
        }

        playerClient.setPEPlayerSetBWSwitchMonitorListener(this);
        playerClient.setPEPlayerSetSegMonitorListener(this);
        
        //initialize proxy
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI initProxy ");    
    	boolean resultInitProxy = playProxy.initProxy(this);	
    	if  (!resultInitProxy) 
    	{
            sendMessageAtPeriod(100, 116, 2, null, 50);
            return -2;
    	}        	    	
        playerClient.pePlayer_SetParam(258582178, Long.valueOf(playProxy.getInitId()));
    	
    	// the proxy uses the same session id as the player
    	playProxy.setSessionId(uuid);
    	
    	return 1;    	
    }
    
    /**
     * Common tail of setDataSource. It trims and stores the URL, clears internal start and points
     * the engine at the app's lib directory for plugins. It then enables performance adaptation
     * through setProperties and lets the proxy filter bitrates.
     */
    public void setDataSourceOnly(String url)
    {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " setDataSource()"))
        {
            return;
        }
        String playUrl = url.trim();
        playPara.setInternalStart(false);
        String mPluginDir = getContext().getApplicationInfo().dataDir + "/lib/";
        playerClient.pePlayer_SetParam(442045340, mPluginDir);
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " setDataSource() plugin path " + mPluginDir + " playrul: " + playUrl);
        playPara.setPlayUrl(playUrl);
        setProperties(HASetParam.PERFORMANCE_ADAPTIVE, 1);
        playProxy.proxySetFilterBitrate();
    }

    @Override
    public int setMultiMediaDataSource(String mediasJsonStr)
    {
        // After validation, this routes through setDataSource with the proxy's multi-media URL.
        // Extra mode and the JSON are stored afterwards because setDataSource resets them; prepare
        // later hands the JSON to the proxy.
        if (!validateMultiMediaJsonString(mediasJsonStr))
        {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + "  setMultiMediaDataSource() : mediasJsonStr is INVALID  " + mediasJsonStr);
            handleSendMessage(100, 2, 0, null);
            return -1;
        }
        PlayerLog.i(TAG, " setMultiMediaDataSource() :" + mediasJsonStr);
        setDataSource(playProxy.getMultiMediaInfo());
        playPara.setExtraMode(1);
        playPara.setMultiMediaJsonString(mediasJsonStr);
        return 0;
    }
    
    // startup to start the palyer
    @Override
    public void start()
    {
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " start");
        // Does not touch the engine: it posts message -101 and traces the play request.
        handleSendMessage(-101, 0, 0, null);
        traceReporter.report(TraceEventType.TRACE_EVENT_PLAY, null);
    }
    
    @Override
    public void setDataSource(String playUrl)
    {
        // Resets multi-media mode first; setMultiMediaDataSource sets it again after this returns.
        playPara.setExtraMode(0);
        playPara.setMultiMediaJsonString(null);
        PlayerLog.d(TAG, "InstanceId:" + instanceID + "  setDataSource:" + playUrl);
        // Invalid URLs post error 2 after isDataSourceOK has recorded the specific code.
        if(!isDataSourceOK(playUrl))
        {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + "  setDataSource() : path is empty:" + playUrl);            
            handleSendMessage(100, 2, 0, null);
            return;
        }

        // A non-zero cloud license code posts error 200001 and is kept as the last error.
        int cloudLicenseCode = DmpBase.cloudLicenseGet();
        if (0 != cloudLicenseCode)
        {
            PlayerLog.w(TAG, "InstanceId:" + instanceID +  "  setDataSource() : license is INVALID");            
            handleSendMessage(100, 200001, 0, null);
            setLastError(cloudLicenseCode);
            return;
        }
        
        // Offline sources turn merge download off through setProperties, so the value is also
        // stored for restarts.
        if(playUrl.startsWith("offline://")){
        	PlayerLog.i(TAG, "InstanceId:" + instanceID +" ,offline SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD is 0");
        	setProperties(HASetParam.SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD,0);
        }
        
        // The parser's code decides media type and proxy use. 101 is HSS and 102 is DASH, both
        // proxied; 105 is HLS without the proxy; anything else is HLS through the proxy.
        int parserUrlState = DmpFactory.parserUrl(playUrl);
        switch (parserUrlState)
        {
            case 101:
                setMediaType(NetMedia.HSS);
                setUseProxy(1);
                break;
            case 102:
                setMediaType(NetMedia.DASH);
                setUseProxy(1);
                break;
            case 105:
                setMediaType(NetMedia.HLS);
                setUseProxy(0);
                break;
            default:
                setMediaType(NetMedia.HLS);
                setUseProxy(1);
                break;
        }
        
		// DASH and HSS URLs are rewritten by GetDealUrlRuleHW from the content type and
		// low-latency flag, so those properties need to be set before this call.
		switch (mediaType) 
		{
			case DASH:
			case HSS:
				String finalUrl = GetDealUrlRuleHW(playUrl, playPara.getContentType(),
						playPara.isLowLatencyContent());
				setDataSourceOnly(finalUrl);
				break;

			default:
				setDataSourceOnly(playUrl);
				break;
		}
        // The decode type is passed to the engine last.
        playerClient.setPEPara(playPara.getDecodeType());
    }
    
    @Override
    public void startOnly()
    {    	
        // Chooses the start routine from the media type that setDataSource set; anything other
        // than DASH or HSS uses start_HLS.
        switch (mediaType)
        {
            case DASH:
            	startOnly_Dash();              
                break;
            case HSS:
            	startOnly_HSS();
            	break;
            default:
            	start_HLS();
                break;
        }
    }

    /**
     * Play state and hasStarted are set first, so a later onPeBufferUpdate at 100 percent starts
     * playback even if this call cannot. The engine plays here only when it is not already in
     * state 4 and buffering is complete. In states 3 and 2, the decision is handed to
     * onPeBufferUpdate.
     */
    public void startOnly_Dash()
    {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + "  start()");
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " start()"))
        {        	
            return;
        }

        if (playerClient == null)
        {
        	PlayerLog.w(TAG, "InstanceId:" + instanceID + "  start() :failed, pePlayer is null");
            return;
        }
        
        playPara.setInPlayState(true);
        setHasStarted(true);
        int playerState = playerClient.pePlayer_GetState();
        PlayerLog.i(TAG, "Startup_KPI start():playerState = " + playerState + " percentage:" + percentager + " bufferFinish:" + isReportUpdateFinish);
        if (playerState != 4
            && (percentager >= 100 || isReportUpdateFinish))
        {
            if (playerState != 3 && playerState != 2)
            {
                playerState = playerClient.pePlayer_GetState();
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI start():playerState = " + playerState);
                switch (playPara.getContentType())
                {
                    case 1:
                    	startPEPlayer();
           			 	break;
           		 	case 2:
           		 		if (playPara.isInPlayState())
           		 		{
           		 			timer.go(mediaType);
           		 		}
           		 		
           		 		// Type 2 offsets are brought back inside the window before playing. A
           		 		// negative offset seeks to 0. With a window of 3600, an offset of 3700
           		 		// becomes 3600 and seeks to 3599.
           		 		if (timer.getTsRelativeTimeFromNow() < 0)
           		 		{
           		 			playerClient.pePlayer_SeekTo(0);
						}
           		 		else if(timer.getTsRelativeTimeFromNow() > playPara.getMediaDuration()){
           		 			timer.setTsRelativeTimeFromNow((playPara.getMediaDuration()));
           		 			playerClient.pePlayer_SeekTo((playPara.getMediaDuration() - 1));
           		 		}
           		 		
                    	startPEPlayer();
                        break;
           		 	case 0:
           		 	case 3:
           		 		PlayerLog.i(TAG, "InstanceId:" + instanceID + "  start():playerstate is PEState.PE_STATE_PAUSE,call -> startPEPlayer;");								
                    	startPEPlayer();
                        break;
           		 	default:
                        break;
                 }
             }
             else
             {
            	 PlayerLog.i(TAG, "onPeBufferUpdate in start  ");
                 onPeBufferUpdate();                
             }
        }
    }

    /**
     * Uses the same gating as the DASH start, but plays only for types 0, 2 and 3 and makes no
     * timer adjustment. Type 1 is not started here.
     */
    public void startOnly_HSS()
    {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + "  start()");
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " start()"))
        {        	
            return;
        }

        if (playerClient == null)
        {
        	PlayerLog.w(TAG, "InstanceId:" + instanceID + "  start() :failed, pePlayer is null");
            return;
        }
        
        playPara.setInPlayState(true);
        setHasStarted(true);
        int playerState = playerClient.pePlayer_GetState();
        PlayerLog.i(TAG, "Startup_KPI start():playerState = " + playerState + " percentage:" + percentager + " bufferFinish:" + isReportUpdateFinish);
        if (playerState != 4
            && (percentager >= 100 || isReportUpdateFinish))
        {
            if (playerState != 3 && playerState != 2)
            {
                switch (playPara.getContentType())
                {
                    case 0:
                    case 3:
           		 	case 2:
                    	startPEPlayer();
                        break;
           		 	default:
                        break;
                 }
             }
             else
             {
            	 PlayerLog.i(TAG, "onPeBufferUpdate in start  ");
                 onPeBufferUpdate();                
             }
        }
    }

    /**
     * Used for any media type other than DASH and HSS, with the same gating as the DASH start.
     */
    public void start_HLS()
    {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " start()"))
        {
            return;
        }
        
        playPara.setInPlayState(true);
        setHasStarted(true);
        
        int playerState = playerClient.pePlayer_GetState();
        PlayerLog.i(TAG, "Startup_KPI start():playerState = " + playerState + " percentage:" + percentager + " bufferFinish:" + isReportUpdateFinish);
        if (playerState != 4
            && (percentager >= 100 || isReportUpdateFinish))
        {
            if (playerState != 3 && playerState != 2)
            {
                playerState = playerClient.pePlayer_GetState();
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI start():playerState = " + playerState);
                
                switch (playPara.getContentType())
                {
	                case 1:
	                {
	                	PlayerLog.i(TAG, "InstanceId:" + instanceID + "  start():1");   						 	
	                    startPEPlayer();
	                }
	                break;
	           		case 2:  
	           		 	if (playPara.isInPlayState())
	           		 	{
	           		 		timer.go(mediaType);
	           		 	}
	           		 	// For type 2, only HLS goes further; other media just restart the timer.
	           		 	if (mediaType == NetMedia.HLS)
	           		 	{
							// beyond the recorded range: restart from the live point
							if (timer.getTsRelativeTimeFromNow() >  playPara.getMediaDuration())
							{
								seekTo(0, 1);
							}
							else 
							{
							    // Within the recorded range, the proxy resumes before the engine
							    // plays.
							    playProxy.resume();
						   		startPEPlayer();
							}															
						}
	           		 	break;
                    case 0:
                    case 3:
                    {	
                    	PlayerLog.i(TAG, "InstanceId:" + instanceID + "  start():playerstate is PEState.PE_STATE_PAUSE,call ->startPEPlayer;");
                    	startPEPlayer();
                    }
                    break;
                    default:
                        break;
                }
            }
            else
            {
            	PlayerLog.i(TAG, "onPeBufferUpdate in start  ");
                onPeBufferUpdate();                
            }
        }
    }
    
    /**
     * Plays the engine, restarts the timer when one exists and posts message 15. It also resets
     * the reported percentage so the next buffering cycle is posted in full.
     */
    public void startPEPlayer(){
    	PlayerLog.d(TAG, "InstanceId:" + instanceID + " startPEPlayer pePlayer_Play kpi_sdk_play,upTime=" + DmpBase.getUpTime());
    	last_notify_player_buffer_pct = -1;
        playerClient.pePlayer_Play();
        if(timer != null){        	
        	timer.go(mediaType);
        }
        handleSendMessage(15, 0, 0, null);
    }

    @Override
    public void suspend()
    {
        // Marks the session suspended and suspends PlayerLogic. An engine in state 6 has its
        // stored position reset to 0.
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " suspend()"))
        {        	
            return;
        }
        playPara.setSuspend(true);
        super.logicSuspend();
        traceReporter.report(TraceEventType.TRACE_EVENT_SUSPEND, null);
        if (6 == playerClient.pePlayer_GetState())
        {
            playPara.setPlayPosition(0);
        }
        // Hardware decode types 1 and 2 stop the engine outright, first recording the type 2
        // playing time in the timer while play is wanted. resumeOnly rebuilds the engine with
        // restartPlayer.
        if (1 == this.playPara.getDecodeType() || 2 == playPara.getDecodeType())
        {
            if(playPara.getContentType() == 2)
            {
                if (playPara.isInPlayState())
                {
                	Long timeStamp = (Long)playerClient.pePlayer_GetInfo(442119822);
					if (timeStamp != null && timeStamp > 0) 
					{
						timer.setTsAbsoluteTime(timeStamp.longValue());
					}
                    timer.hold();
                    PlayerLog.i(TAG, "InstanceId:" + instanceID + " suspend():tstv in user play");
                }else{
                    PlayerLog.i(TAG, "InstanceId:" + instanceID + " suspend(): do nothing when no in playing of TSTV");
                }
            }
            notifySQMInfo(1102, 0, null);
            stopPEPlayer();
            return;
        }
        
        switch (playPara.getContentType())
        {
			// Other decode types pause instead. Types 0 and 3 pause only while play is wanted and
			// the engine is in state 4, and type 1 is stopped. Type 2 anchors and holds the timer,
			// pauses the proxy except for DASH, and pauses an engine in state 4.
			case 0:
			case 3:
				{
					if (playPara.isInPlayState())
					{
						if (playerClient.pePlayer_GetState() == 4)
						{
						    PlayerLog.i(TAG, "InstanceId:" + instanceID + " suspend():PEPlayer_Pause() in VOD/AD");
						    playerClient.pePlayer_Pause();
						}
						else
						{
							PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():do nothing :" + playerClient.pePlayer_GetState());						
						}
					}
					else
				    {
						PlayerLog.i(TAG, "InstanceId:" + instanceID + " suspend():do nothing when no in playing of VOD/AD");
				    }					
				}
				break;
			case 1:
				{
					stopPEPlayer();
				}
				break;
			case 2:
				{
					if (playPara.isInPlayState())
					{
						Long timeStamp = (Long)playerClient.pePlayer_GetInfo(442119822);
						if (timeStamp != null && timeStamp > 0)
						{
							timer.setTsAbsoluteTime(timeStamp.longValue());
						}						
						timer.hold();
						if (mediaType != NetMedia.DASH)
						{
							playProxy.pause();
						}
						if (playerClient.pePlayer_GetState() == 4)
						{
						    PlayerLog.i(TAG, "InstanceId:" + instanceID + " suspend():PEPlayer_Pause() in TSTV");
						    playerClient.pePlayer_Pause();
						}
						PlayerLog.i(TAG, "InstanceId:" + instanceID + " suspend():tstv in user play");
					}
					else
				    {
						PlayerLog.i(TAG, "InstanceId:" + instanceID + " suspend(): do nothing when no in playing of TSTV");
				    }
				}
				break;
				
			default:
				break;
		}
        
    }

    /**
     * Resets the buffering state, tears down the VR renderer, stops the engine and holds the
     * timer. Play state and suspend flags are left as they are.
     */
    @Override
    public void stopPEPlayer()
    {
        percentager = 0;
        last_notify_player_buffer_pct = -1;
        if (playPara.getUseVRSurface() > -1l)
        {
            if (surfaceForVR != null)
            {
                PlayerLog.d(TAG, "InstanceId:" + instanceID + " MCRenderInterface.destroy");
                MCRenderInterface.destroy();
                surfaceForVR = null;
            }
        }

        PlayerLog.i(TAG, "InstanceId:" + instanceID + " before pePlayer_Stop");
        playerClient.pePlayer_Stop();
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " end pePlayer_Stop");
        if (timer != null)
        {
            timer.hold();
        }

        isSeeking = false;
    }

    /**
     * Only type 2 DASH is refreshed, and only when the old and new durations are both positive and
     * differ. So 3600000 then 3610000 updates, while an old value of 0 stays 0 until something
     * else sets it.
     */
    private void refreshDuration()
    {
        if (playPara.getContentType() != 2)
        {
            return;
        }
        
        if (mediaType != NetMedia.DASH) return;

        Object pedurationObject = playerClient.pePlayer_GetInfo(243122910);
        if(pedurationObject == null)
        {
            PlayerLog.w(TAG, "InstanceId:" + instanceID + " getDuration() object null ");            
        }
        else
        {
            int newDuration = (Integer) pedurationObject;
            int oldDuration = playPara.getMediaDuration();
            PlayerLog.d(TAG, "InstanceId:" + instanceID + " getDuration_1:" + "newDuration = " + newDuration + " oldDuration:" + oldDuration);
            if (oldDuration > 0 && newDuration > 0 && oldDuration != newDuration)
            {
                playPara.setMediaDuration((Integer) pedurationObject);
            }
        }
    }

    private void reStartBufferCheck()
    {
        // Restarts PlayerLogic's buffer check from the engine's current buffering percentage.
        reStartBufferCheck((Integer) playerClient.pePlayer_GetInfo(209520269));
    }

    public void resetPlayerPara_After()
    {
        // Replays through setProperties the stored value of each property that restartPlayer
        // scheduled; keys with no stored value are skipped.
        for (HASetParam param : propertiesSetAfterRestart)
        {
            if (playPara.getObjectProperties(param) != null)
            {
                setProperties(param, playPara.getObjectProperties(param));
            }
        }
    }

    public void resetPlayerPara_Before()
    {
        // Replays stored settings into a restarted engine before it starts. These values go
        // through setProperties, so its blackout and type checks apply and MAX_PLAYER_BITRATE may
        // switch bitrate again. Audio and caption names, DRM and the designated or smooth bitrate,
        // as default bitrate, are set on the engine directly. If both bitrates are stored, the
        // smooth one, set second, is the one in effect.
        HASetParam[] params = {HASetParam.HLS_LIVE_PLAYLIST_SIZE_LIMIT, HASetParam.SET_BUFFERING_TIME,
                HASetParam.DEFAULT_BITRATE, HASetParam.DEFAULT_BUFFER_SIZE, HASetParam.MAX_PLAYER_BITRATE,
                HASetParam.MIN_PLAYER_BITRATE, HASetParam.MAX_BITRATE, HASetParam.MIN_BITRATE,
                HASetParam.SET_CC_ONOFF, HASetParam.SUBTITLE_FONT_FILE_PATH, HASetParam.SET_PLAY_BUFFER_PARA,
                HASetParam.SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD, HASetParam.VIDEO_TYPE,
                HASetParam.SET_PLAY_SPEED, HASetParam.SET_LOW_LATENCY_CONTENT};
        for (HASetParam param : params)
        {
            if (playPara.getObjectProperties(param) != null)
            {
                setProperties(param, playPara.getObjectProperties(param));
            }
        }
        playerClient.pePlayer_SetParam(238880145, playPara.getAudioTrackName());
        playerClient.pePlayer_SetParam(238880606, playPara.getCaptionTrackName());
        if (mDRM != null)
        {
            mDRM.setDRMInfo(playerClient);
        }
        Object designatedBitrate = playPara.getObjectProperties(HASetParam.DESIGNATED_BITRATE);
        if (designatedBitrate != null)
        {
            playerClient.pePlayer_SetParam(HASetParam.DEFAULT_BITRATE.getPeKey(), designatedBitrate);
        }
        if (playPara.getObjectProperties(HASetParam.SWITCH_BANDWIDTH_SMOOTH) != null)
        {
            playerClient.pePlayer_SetParam(HASetParam.DEFAULT_BITRATE.getPeKey(),
                    playPara.getObjectProperties(HASetParam.SWITCH_BANDWIDTH_SMOOTH));
        }
    }

    /**
     * Rebuilds the engine session from playPara: error count, proxy id, URL, window and a start
     * point that depends on content type. Types 0 and 3 start at the stored position. Type 2 DASH
     * starts at the timer's offset, while other type 2 media give the timer's absolute time to
     * both proxy and engine. Stored settings, start and the buffer check follow, and the subtitle
     * track is queued for resetPlayerPara_After.
     */
    public void restartPlayer()
    {
        int contentType = playPara.getContentType();
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " restartPlayer content type:" + contentType);
        playPara.setErrReportCnt(0);
        
        playerClient.pePlayer_SetParam(258582178, Long.valueOf(playProxy.getInitId()));
        playerClient.pePlayer_SetUrl(playPara.getPlayUrl());
        resetPEWindow();
        switch (contentType)
        {
			case 0:
			case 3:
				{
					playerClient.pePlayer_SetParam(208754334, Integer.valueOf(playPara.getPlayPosition()));
					PlayerLog.i(TAG, "InstanceId:" + instanceID + " restartPlayer play position:" + playPara.getPlayPosition());
				}
				break;
			case 2:
				{
					if (playPara.isInPlayState())
					{
						timer.go(mediaType);
					}
					if (mediaType == NetMedia.DASH)
					{
						PlayerLog.i(TAG, "InstanceId:" + instanceID + " getTsRelativeTimeFromNow PE_CONFIG_SET_BREAKPOINT:" + timer.getTsRelativeTimeFromNow());
						playerClient.pePlayer_SetParam(208754334, Integer.valueOf(timer.getTsRelativeTimeFromNow()));
					}
					else 
					{
                        playProxy.setSeekTime(timer.getTSTime());
						PlayerLog.d(TAG, "set pe PE_CONFIG_SET_LIVE_FIRST_SEGMENT_PDT: " + timer.getTSTime());
                        playerClient.pePlayer_SetParam(373413534, Long.valueOf(timer.getTSTime()));
					}
				}
				break;
			default:
				break;
		}
        resetPlayerPara_Before();
        
        playerClient.pePlayer_SetParam(490543002, Integer.valueOf(1));
        playerClient.pePlayer_Start();
        reStartBufferCheck();
        propertiesSetAfterRestart.clear();
        propertiesSetAfterRestart.add(HASetParam.SWITCH_SUBTITLES_TRACK);
    }
    
    /**
     * Wraps the value as JSON for the native config. Content types 1 and 2 use the live key and
     * all others use the VOD key. For type 0 and value 3000 the result is
     * {"INITIIAL_BUFFER_START_UP_PARA": { "INITIIAL_BUFFER_VOD":"3000"}}.
     */
    private void setAlgPara(String mediaType)
    {
        String bufferParas = "";
        switch (playPara.getContentType())
        {
			case 2:
			case 1:
				{
					bufferParas = "{\"INITIIAL_BUFFER_START_UP_PARA\": { " + "\"INITIIAL_BUFFER_LIVE_TV\":\"" + mediaType + "\"}}";
				}
				break;
			default:
				{
					bufferParas = "{\"INITIIAL_BUFFER_START_UP_PARA\": { " + "\"INITIIAL_BUFFER_VOD\":\"" + mediaType + "\"}}";
				}
				break;
		}
        if (bufferParas.length() > 0)
        {
            PlayerLog.i(TAG, "setAlgPara:"+bufferParas);
            DmpBase.setJsonConfig(bufferParas);
        }
    }
    
    /**
     * Public entry for settings, checked in this order: engine present, key not null, then no
     * blackout unless the key is SET_BLACK_SWITCH (otherwise 803). Last, the value must be
     * non-null and its class must equal the key's value type exactly. A Long for an Integer key
     * returns -1 with nothing stored; values that pass go to setPropertiesOnly.
     */
    @Override
    public int setProperties(HASetParam key, Object value) {    	
		PlayerLog.i(TAG, "InstanceId:" + instanceID + " setProperties");
		
		if (!hasPlayer(TAG, "InstanceId:" + instanceID + " setProperties():"
				+ key + " value:" + value)) {
			return -1;
		}
		if (key == null) {
			PlayerLog.w(TAG, "InstanceId:" + instanceID + "  setProperties() : key is null ");
			return -1;
		}

		// while blacked out only the black switch itself is accepted
		if (mIsBlackout) {
			if (key != HASetParam.SET_BLACK_SWITCH) {
				PlayerLog.i(TAG, "InstanceId:" + instanceID + " setProperties unExcute: status: BlackOut");
				return 803;
			}
		}

		PlayerLog.d(TAG, "InstanceId:" + instanceID + "  setProperties() : key = " + key + ",value is :" + value);
		Class class_ = key.getValueType();
		if (value == null || (!value.getClass().equals(class_))) {
			PlayerLog.e(TAG, "InstanceId:" + instanceID + "  setProperties() ->type:"+ key + "  value is not " + class_.getName());
			return -1;
		}

		return setPropertiesOnly(key, value);
	}

    @Override
    public void stop()
    {
		// Resets hasPrepared under the monitor and stops PlayerLogic and the engine. It then drops
		// session state so the next session starts from a fresh playPara.
		if (!hasPlayer(TAG, "InstanceId:" + instanceID + " stop()"))
        {        	
            return;
        }
        synchronized (this)
        {
            hasPrepared = false;
        }
        
		super.logicStop();
        stopPEPlayer();

        freeData();
    }

    private void onPEBufferFinish()
    {
        // Marks buffering finished. Only when the engine is in neither state 4 nor state 5: state
        // 3 posts 100 percent, a pending seek completes with message 4, and the engine plays if
        // play is wanted.
        isReportUpdateFinish = true;
        int playerState = playerClient.pePlayer_GetState();
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " PE_EVENT_BUFFER_FINISH statuts:" + playerState);
        if (playerState != 4 && playerState != 5)
        {            
           if (playerState == 3)
           {
                handleSendMessage(3, 100, 0, null);
           }
            if (isSeeking)
            {
                isSeeking = false;
                handleSendMessage(4, 0, 0, null);
            }
            if (playPara.isInPlayState())
            {
                startPEPlayer();
            }
        }
    }

    private void onPeBufferUpdate()
    {
        // Turns an engine buffering update into messages and, at 100 percent, playback; states 4
        // and 9 are ignored. The engine's percentage is replaced by 100 after a buffer finish, or
        // when playback has started but play is off or the session is suspended. It is posted only
        // in states 3, 2 and 5, and only when it differs from the last post, so 40, 40, 70 posts
        // 40 and 70.
        int pePlayState = playerClient.pePlayer_GetState();
        int currentBufferSize = (Integer)playerClient.pePlayer_GetInfo(209520535);
        // Negative buffer sizes are shown as 0; the value is only logged.
        if (currentBufferSize < 0)
        {
            currentBufferSize = 0;
        }
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " pe currentBufferSize is :" + currentBufferSize+ "  playState:" + pePlayState);
        if (pePlayState == 4 || pePlayState == 9)
        {
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " pe event buffer return " + "playState is :" + pePlayState);
        }
        else
        {            
            // The type 2 timer is corrected to the engine's program date when one is available.
            if (timer != null)
            {
                Long nppt = (Long) playerClient.pePlayer_GetInfo(442119822);
                PlayerLog.d(TAG, "PE_CONFIG_GET_PLAYING_PROGRAM_DATE:" + nppt);
                if (nppt != null && nppt > 0)
                {
                    timer.adjustTSTime(nppt);
                }
            }
            int currentPercent = (Integer) playerClient.pePlayer_GetInfo(209520269);
            PlayerLog.d(TAG, "PE_CONFIG_GET_BUFFERING_PERCENT origen percentage :" + currentPercent);

            if (isReportUpdateFinish)
            {
                currentPercent = 100;
            }
            
            if (!playPara.isInPlayState() || playPara.isSuspend())
            {
                if (isHasStarted())
                {
                    PlayerLog.d(TAG, "modify  percentage to 100 ");
                    currentPercent = 100;
                }
            }
            
            PlayerLog.i(TAG, "PE_EVENT_BUFFERING_UPDATE currentPercent :" + currentPercent + ",last_notify_player_buffer_pct:" + last_notify_player_buffer_pct + ",status:" + playPara.isInPlayState() + ",isSuspend" + playPara.isSuspend() + ",peStatus:" + pePlayState);
            
            if (pePlayState == 3 || pePlayState == 2 || pePlayState == 5)
            {
            	if(last_notify_player_buffer_pct == -1){
            		traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_BUFFER, new Object[]{1});
            	}
            	if(last_notify_player_buffer_pct != currentPercent){
            		handleSendMessage(3, currentPercent, 0, null);
            		last_notify_player_buffer_pct = currentPercent;
            	}
            }
            percentager = currentPercent;
            
            // At 100 percent, a pending seek completes. When play is wanted and the session is not
            // suspended, the engine plays; for type 2 the timer restarts first, and HLS also
            // resumes the proxy.
            if (percentager >= 100)
            {
                if (isSeeking)
                {
                    isSeeking = false;
                    handleSendMessage(4, 0, 0, null);
                }
                if (playPara.isInPlayState() && !playPara.isSuspend())
                {
                	PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI startPEPlayer:");
                    if (playPara.getContentType() == 2)
                    {
                        if (playPara.isInPlayState())
                        {
                            timer.go(mediaType);
                        }
                        if (mediaType == NetMedia.HLS)
                        {
                            playProxy.resume();
                        }
                    }
                    startPEPlayer();
                }
            }            
        }
    }

    /**
     * Runs only while playing. The EIT lookup uses the absolute playing time for types other than
     * 0 and 3, and the position otherwise. When the lookup asks for processing, blackout follows
     * its flag and message 200/820 carries the flag and text. A non-negative seek time triggers an
     * internal seek that keeps the play state.
     */
    private void processEitEvent()
    {
        if (!isPlaying())
        {
            return;
        }
        Long playingTime;
        if (playPara.getContentType() != 0 && playPara.getContentType() != 3)
        {
            playingTime = (Long) getProperties(HAGetParam.PLAYING_ABSOLUTE_TIME);
        }
        else
        {
            playingTime = (long) getPlayerPosition();
        }
        DtEit.EitInfo eitInfo = mDtEitHandle.getEitInfo(playingTime);
        if (!eitInfo.mNeedProcess)
        {
            return;
        }
        if (eitInfo.mNeedBlack)
        {
            setBlackSwitch(1);
        }
        else
        {
            setBlackSwitch(0);
        }
        handleSendMessage(200, 820, eitInfo.mNeedBlack ? 1 : 0, eitInfo.mEitInfoStr);
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " report the EIT info is :" + eitInfo.mEitInfoStr);
        long blackSeekTime = eitInfo.mBlackSeekTime;
        if (blackSeekTime >= 0L)
        {
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " internal seek:" + 1000L * blackSeekTime);
            // The cast binds before the multiplication, so a value of 90 seeks to 90000 in int
            // arithmetic.
            seekTo((int) blackSeekTime * 1000, -1);
        }
        mDtEitHandle.update(playingTime);
    }
    
    /**
     * Converts one pixel whose chroma is already centred on 0, clamps each channel to 0 to 255 and
     * packs it with full alpha. A y of 100 with u and v at 0 gives 0xff646464.
     */
    private static int convertYUVtoARGB(int y, int u, int v) {  
        int red, green, blue;  
          
        red = y + (int)(u * 1.402f);  
        green = y - (int)(0.714f * u + v * 0.344f);  
        blue = y + (int)(1.772f * v);  
        red = red>255? 255 : red<0 ? 0 : red;  
        green = green>255? 255 : green<0 ? 0 : green;  
        blue = blue>255? 255 : blue<0 ? 0 : blue;  
        
        int ret =  0xff000000 | (red<<16) | (green<<8) | blue;  
        return ret;  
    }  
    
    /**
     * Walks the luma plane in 2x2 blocks, using one chroma pair per block read from offset + k and
     * offset + size/4 + k. It skips a row after each row pair. For width 4 and height 2, i visits
     * 0 and 2, then jumps to 8 and stops. data must hold at least size * 3 / 2 bytes.
     */
    public static int[] convertYUV420_NV21toARGB8888(byte[] data, int width, int height) {  
        int size = width*height;  
        int offset = size;  
        int[] pixels = new int[size];  
        int u, v, y1, y2, y3, y4;  
        
        for(int i=0, k=0; i < size; i+=2, k++) {  
            y1 = data[i  ]&0xff;  
            y2 = data[i+1]&0xff;  
            y3 = data[width+i  ]&0xff;  
            y4 = data[width+i+1]&0xff;   
            
            u = data[offset+k]&0xff;  
            v = data[offset+size/4+k]&0xff;  
            u = u - 128;    
            v = v - 128;    
            
            pixels[i  ] = convertYUVtoARGB(y1, u, v);  
            pixels[i+1] = convertYUVtoARGB(y2, u, v );  
            pixels[width+i  ] = convertYUVtoARGB(y3, u, v);  
            pixels[width+i+1] = convertYUVtoARGB(y4, u, v);  
            
            if (i!=0 && (i+2)%width==0)  
                i+=width;   
        }  
        
        return pixels;  
    }  
    
    /**
     * Returns an ARGB_8888 Bitmap of the frame at its own width and height.
     */
    public Bitmap compressToJpeg1( String srcPath,  PEVideoFrame data){
        return Bitmap.createBitmap(convertYUV420_NV21toARGB8888(data.getPixel(), data.getWidth(), data.getHeight()),
                data.getWidth(), data.getHeight(), Bitmap.Config.ARGB_8888);
    }
    
    /**
     * The time zone offset goes to the proxy here and to the engine in setUTCTime_Dash;
     * TIME_DIFF_UTC picks between them by media type.
     */
    public void setUTCTime(int iTime)
    {
        playProxy.proxySetTimeZone(iTime);
    }
    
    public void setUTCTime_Dash(int iTime)
    {        
		PlayerLog.i(TAG, "InstanceId:" + instanceID	+ " setPe PE_CONFIG_SET_TIME_ZONE_SECOND:" + iTime);
		playerClient.pePlayer_SetParam(512873421, Integer.valueOf(iTime));
    }

    /**
     * Switches the engine's audio track and stores the name for restarts; the object must be a
     * String.
     */
    public void switchAudioTrack(Object trackName)
    {
        playerClient.pePlayer_Switch(192735132, trackName);
        playPara.setAudioTrackName((String) trackName);
    }

    @Override
    public void updateBlackOutCode()
    {
        // Appends the proxy's current EIT text and evaluates it at once. Nothing happens after
        // release has cleared the proxy.
        if (playProxy != null)
        {
            String eitInfo = playProxy.getEitInfo();
            mDtEitHandle.addEitInfo(eitInfo);
            processEitEvent();
        }
    }
    
    /**
     * An empty string means normal play. The three keys are read before any check, so a missing
     * one throws JSONException, and each value counts as true when its text is true in any case.
     * Decision order: rooted device, HDCP off, then, after the battery check, no output display,
     * CIT digital, best effort. Anything left, including an empty object, blocks output.
     */
    private int outputCtrlLogic(String json) throws JSONException
    {
        PlayerLog.d(TAG, "outputCtrl jsonVMX:" + json);
        if (TextUtils.isEmpty(json))
        {
            return NORMAL_PLAY;
        }
        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject.length() > 0)
        {
            String hdcp = String.valueOf(jsonObject.get(HDCP));
            boolean hdcpEnabled = Boolean.valueOf(hdcp);
            
            String bestEffort = String.valueOf(jsonObject.get(BEST_EFFPRT_ENABLE));
            boolean bestEffortEnabled = Boolean.valueOf(bestEffort);
            
            String citDigital = String.valueOf(jsonObject.get(CIT_DIGITAL_ENABLED));
            boolean citDigitalEnabled = Boolean.valueOf(citDigital);
            
            if (DmpBase.isRooted())
            {
                PlayerLog.i(TAG, "outputCtrl device is rooted");
                return DEVICE_ERROR_ROOTED;
            }
            if (!hdcpEnabled)
            {
                return NORMAL_PLAY;
            }
            super.checkPowerBattery();
            if (!super.hasOutputDisplay())
            {
                return NORMAL_PLAY;
            }
            if (citDigitalEnabled)
            {
                PlayerLog.i(TAG, "outputCtrl drop bitrate");
                return DROP_BITRATE;
            }
            if (bestEffortEnabled)
            {
                return NORMAL_PLAY;
            }
        }
        PlayerLog.i(TAG, "outputCtrl PLAY ERROR");
        return OUTPUT_BLOCKING;
    }
    
    /**
     * Applies the decision. DROP_BITRATE sets an engine parameter to 520000. The two stopping
     * outcomes post errors 110 or 111, stop the engine, blank the picture and record an error
     * code. Normal play changes nothing, and JSON errors are only logged.
     */
    private void chosePlayThroughConfig(String vmxControlInfo)
    {
        try
        {
            int outPutControlValue = outputCtrlLogic(vmxControlInfo);
            if (outPutControlValue == DROP_BITRATE)
            {
                // lower the video quality
                playerClient.pePlayer_SetParam(388900630, Integer.valueOf(520000));
            }
            else if (outPutControlValue == OUTPUT_BLOCKING)
            {
                // stop the play
            	handleSendMessage(100, 110, 0, null);
            	stopPEPlayer();
            	removeFrame();
            	setLastError(20005000L);
            }
            else if (outPutControlValue == DEVICE_ERROR_ROOTED)
            {
                // stop the play
            	handleSendMessage(100, 111, 0, null);
            	stopPEPlayer();
            	removeFrame();
            	setLastError(20001000L);
            }
        }
        catch (JSONException e)
        {
            PlayerLog.e(TAG, e);
        }
    }

    /**
     * PEPlayer -> PEPlayerListener
     */
    @Override
    public void processPEPlayerEvent(int event){
    	
		// Dispatches engine event codes; once the logic has been released, events are dropped.
		if (!initialed) 
		{
			PlayerLog.w(TAG,"InstanceId:" + instanceID
					+ " onPEPlayerEvent : PlayerLogic is released");
			return;
		}

		switch (event) 
		{
            // Buffering events feed onPEBufferFinish and onPeBufferUpdate, which decide when
            // playback starts.
            case 205587672:
            	onPEBufferFinish();            	
            	break;
            case 205649550:
                onPeBufferUpdate();
                break;
            case 210098257:
                handleSendMessage(200, 812, 0, playerClient.pePlayer_GetInfo(495264545));
                break;
            // A bandwidth change is reported once per new value, compared with
            // lastReportBandwidth.
            case 210105998:
            {
            	Integer bandwidthValue = (Integer) playerClient.pePlayer_GetInfo(442118945);
                if(bandwidthValue != null && bandwidthValue != lastReportBandwidth){
                	lastReportBandwidth = bandwidthValue;
                	handleSendMessage(200, 811, 0, bandwidthValue);
                	notifySQMInfo(1101, bandwidthValue, null);
                	traceReporter.report(TraceEventType.TRACE_EVENT_BANDWIDTH_CHANGE, new Object[]{bandwidthValue});
                }
                break;
            }
            // Error 111 is reported only when the device is rooted.
            case 221095705:
                if (DmpBase.isRooted())
                {
                    handleSendMessage(100, 111, 0, null);
                    setLastError(20001000L);
                }
                break;
            case 221112224:
                handleSendMessage(200, 816, 0, Integer.valueOf(0));
                break;
            // When caption data arrives, the stored on/off switch and caption name are applied
            // again. If the switch was never set, setProperties rejects the null value.
            case 221570014:
            	PlayerLog.i(TAG, "InstanceId:" + instanceID+" report cc data ,switch is "+playPara.getObjectProperties(HASetParam.SET_CC_ONOFF));
            	setProperties(HASetParam.SET_CC_ONOFF, playPara.getObjectProperties(HASetParam.SET_CC_ONOFF));
            	setProperties(HASetParam.SET_CC_SUBITITLE, playPara.getmCC());
            	handleSendMessage(200, 807, 0, null);
	        	break;
            // CDN info is posted only when it differs from the last posted one by equals.
            case 223183897:
            {
                PECdnInfo cdnInfo = (PECdnInfo) playerClient.pePlayer_GetInfo(223183897);
                PlayerLog.d(TAG, " PE_EVENT_CDN_INFO , PECdnInfo:" + cdnInfo);
                if (cdnInfo != null && !cdnInfo.equals(lastCdnInfo)) {
                    lastCdnInfo = cdnInfo;
                    handleSendMessage(200, 1200, 0, cdnInfo);
                }else{
                	PlayerLog.d(TAG,  " PE_EVENT_CDN_INFO , redundent CDNInfo !");
                }
	        	break;
            }
            // Only the first error is handled while mIsProcessingError is set; later ones are
            // logged and ignored. The engine code is mapped by HSSPlayer and posted with the
            // engine's spec as argument, and a positive detail code becomes the last error.
            case 259114588:
            {
            	PEError peError = (PEError) playerClient.pePlayer_GetLastError();
				if (peError != null) 
				{
					PlayerLog.e(TAG, "InstanceId:" + instanceID
							+ " OnPEPlayerEvent(): PEEvent.PE_EVENT_ERROR "
							+ "peError.spec:" + peError.getSpec()
							+ " peErrorCode:" + peError.getCode());
					if (mIsProcessingError) 
					{
						PlayerLog.i(TAG, "InstanceId:" + instanceID
								+ " OnPEPlayerEvent(): PEEvent.PE_EVENT_ERROR "
								+ " NOT HANDLE ERROR " + "peError.spec:"
								+ peError.getSpec() + " peErrorCode:"
								+ peError.getCode());
						return;
					}
					mIsProcessingError = true;
					int errorCode = HSSPlayer.switchPEcode2Hacode(peError.getCode(), peError.getSpec());
					
					handleSendMessage(100, errorCode, peError.getSpec(), null);
					
					int errorCodeExpand = (Integer) playerClient
							.pePlayer_GetInfo(288945948);
					PlayerLog.i(TAG, "InstanceId:" + instanceID
							+ " OnPEPlayerEvent(): PEEvent.PE_EVENT_ERROR "
							+ "PE_CONFIG_GET_DETAIL_ERROR_INFO:"
							+ errorCodeExpand);
					if (errorCodeExpand > 0) 
					{
						setLastError(errorCodeExpand);
					}
				}
				else
				{
					PlayerLog.w(TAG, "InstanceId:" + instanceID
							+ " OnPEPlayerEvent(): PEEvent.PE_EVENT_ERROR "
							+ "peError is Null");
				}
                break;
            }
            // Engine-requested decoder switch: the decode type becomes 0, the renderer name and
            // one engine parameter change, the window is set again and message 200/814 is posted.
            // freeData later restores the original decode type.
            case 259396495:
            	 PlayerLog.i(TAG, "InstanceId:" + instanceID	+ " PE_EVENT_SWITCH_DECODER:1");
	        	 playPara.setDecodeType(0);            	 
	        	 playerClient.pePlayer_SetParam(540639959, "OPENGLES");
	        	 playerClient.pePlayer_SetParam(494715799, Integer.valueOf(0));           	 
	        	 resetPEWindow();
	        	 handleSendMessage(200, 814, 0, Integer.valueOf(0));
            	break;
            // Output-control text from the engine decides whether playback continues.
            case 427349782:
            {
                String vmx = (String)playerClient.pePlayer_GetInfo(422945500);
                chosePlayThroughConfig(vmx);
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " PE EVENT OUTPUT CONTROL vmx control info is :" + vmx);
                break;
            }
            // Completion marks the session finished and posts message 2.
            case 442041560:
                playPara.setHasFinished(true);
            	handleSendMessage(2, 0, 0, null);                
                break;
            // Prepared: durations are refreshed, blackout info is fetched and message 1 is posted.
            // Properties scheduled by restartPlayer are replayed last.
            case 443610766:
            	PlayerLog.i(TAG, "InstanceId:" + instanceID	+ " Startup_KPI OnPEPlayerEvent() prepared message");            	
            	refreshDuration();
            	getDuration();
            	playerClient.pePlayer_SetParam(543802960, Integer.valueOf(1));         	
            	updateBlackOutCode();
            	setNeedGetBlackOut(true);
            	handleSendMessage(1, 0, 0, null);
            	resetPlayerPara_After();
                break;
            case 443610771:
            	PlayerLog.i(TAG, "InstanceId:" + instanceID	+ " Startup_KPI OnPEPlayerEvent() preparing message");
            	handleSendMessage(0, 0, 0, null);            	
                break;
            // This is the event that onPEPlayerEvent posts through sendMessageAtPeriod; here it
            // marks the content as played.
            case 443864209:
                setmIsPlayed(true);
                handleSendMessage(6, 0, 0, null);
                break;
            // A new range replaces the window with the engine's value.
            case 444192730:
            {
                Integer newDuration = (Integer) playerClient.pePlayer_GetInfo(288745119);
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " newTSRange:" + newDuration);
                playPara.setMediaDuration(newDuration);
                break;
            }
            // After a proxy quick seek, the timer is set from the proxy's absolute time multiplied
            // by 1000.
            case 460675022:
            	PlayerLog.d(TAG,"getProxyCodeThread rcv code EVENT_SEEK_FINSH"+" , proxyGetNewQuickSeek = " + playProxy.proxyGetNewQuickSeek());
                timer.setTsAbsoluteTime(playProxy.proxyGetQuickSeekAbsoluteTime() * 1000L);
                break;
            case 492692446:
            	PlayerLog.i(TAG, "InstanceId:" + instanceID + " report SMPTE ok :" + playPara.getSmpteStatus());
            	handleSendMessage(200, 813, 0, null);
	        	break;
            case 511009569:
                handleSendMessage(200, 815, 0, Integer.valueOf(0));
                break;
            // Video info changes post message 5 with width and height, and trace the codec.
            case 541951001:
            {
            	PEVideoInfo peVideoInfo = (PEVideoInfo) playerClient.pePlayer_GetInfo(541951001);
				if (peVideoInfo != null) 
				{					
					handleSendMessage(5, peVideoInfo.getWidth(), peVideoInfo.getHeight(), null);
					traceReporter.report(TraceEventType.TRACE_EVENT_MEDIA_INFO, new Object[]{peVideoInfo.getCodec()});
				}
				else
				{
					PlayerLog.w(TAG, "InstanceId:" + instanceID
							+ " video info is null");
				}
            	break;
            }
            default:
                break;
		}
    }
}
