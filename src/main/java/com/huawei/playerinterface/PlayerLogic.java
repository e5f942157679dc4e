/*
 * Shared playback logic for a player engine. A dedicated looper thread owns a Handler that
 * receives internal events as Messages and dispatches them in dealLogicMessage. Native callbacks,
 * the proxy, the tick task and receivers post to that Handler through handleSendMessage. logicInit
 * must run first: until its thread has created eventHandler, sends are dropped with a warning, and
 * the buffer-check methods need the handler to exist. logicStart starts a 100 ms scheduled task
 * that refreshes the duration, runs optional checks and, on every tenth tick, sends trace reports.
 * Errors go through message 100 to handleErrorMessage, which uses the error count in playPara to
 * report once per playback. logicStop resets per-session state, and logicRelease stops the looper
 * with message -100.
 */
package com.huawei.playerinterface;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.huawei.PEPlayerInterface.PEBWSwitchInfo;
import com.huawei.PEPlayerInterface.PECdnInfo;
import com.huawei.PEPlayerInterface.PEHttpDownInfo;
import com.huawei.PEPlayerInterface.PESegDownInfo;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.DmpLock;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.outputblocking.MediaRouterCallback;
import com.huawei.playerinterface.outputblocking.PowerCheck;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.playerinterface.parameter.LicenseType;
import com.huawei.playerinterface.parameter.PlayerPara;
import com.huawei.so.PlayerProxyListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply the engine-specific parts: stopping the engine, clearing frames, reading the
 * position and duration, and handling a buffer-check timeout.
 */
public abstract class PlayerLogic extends PlayerBase implements PlayerProxyListener{
    public static final int UNKNOWN_DECODE = -1;
    public static final int SOFTWARE_DECODE = 0;
    public static final int HARDWARE_DECODE = 1;
    public static final int AUTO_DECODE = 2;    

    private static final String TAG = "HAPlayer_PlayerLogic";    
    /**
     * Shared by all instances; getThreadId reads it and then increments it, so the first logic
     * thread is named with suffix 0, the next with 1, and so on.
     */
    private static int threadId = 0;
    /**
     * Returned by getPlayerSysTick; equal to the 100 ms period that startPlayTime schedules.
     */
    private static final int TICK = 100;
    protected static final String DRM_ERROR = "DRM Error";
    protected static final String MEDIA_INTERRUPTION_ERROR = "Media Interruption";
    protected static final String MEDIA_START_ERROR = "Media Start Error";
    

      
    private Surface surface;
    protected Rect surfaceRectangel = null;   
    
    protected NetMedia mediaType = NetMedia.HLS;
    
    protected TimeShiftTimer timer = null;  
    protected String uuid = null;  
    protected TraceReporter traceReporter = null;
    
    protected PlayerPara playPara = new PlayerPara();   //播放参数，所有播放状态依赖这个变量记录
    
    
    protected PlayerProxy playProxy = null;
	
    
	/**
	 * Returned by getUseProxy only while playPara holds a play URL.
	 */
	private int useProxy = 0;
    private MediaRouterCallback routerCallback = null;
    private PowerCheck powerCheck = null;    
    protected boolean mIsPlayed = false;
    protected boolean hasStarted = false;
    protected boolean initialed = false;

    /**
     * Monitor object for mIsPlayed in ismIsPlayed and setmIsPlayed.
     */
    private DmpLock playedLock = new DmpLock();
    private boolean checkDebugMode = true;
    /**
     * Starts at 100, so the first tick of updateCheckDebugMode reaches the threshold and runs the
     * debugger check at once. After that it runs every 100 ticks, which is about every 10 s.
     */
    private int checkDebugModeCount = 100;
    private Handler eventHandler = null;
    private ScheduledExecutorService mExecutorService = null; 
    private NetworkChangeReceiver networkChangeRecv = null;
    
    private boolean needUpdateDonglePlayer = false;
    private boolean needGetBlackOut = false;

    /**
     * Counts 100 ms ticks; at 10, which is about once a second, the buffer and CPU/memory traces
     * are sent and the counter restarts.
     */
    private int traceLogTick = 0;    
    protected int lastReportBandwidth = 0;
    protected PECdnInfo lastCdnInfo = null;

    private Context context = null;

    /**
     * Numeric error set by setLastError and read by getLastError and the error trace; logicStop
     * puts it back to 0.
     */
    private  long lastError = 0;  
    /**
     * Cleared at the end of handleErrorMessage, whether or not an error was reported.
     */
    protected  boolean  mIsProcessingError = false; 

    //用于KPI统计
    private boolean hasDnsOk = false;
    /**
     * Each of these three flags lets onProxyCallBack send its KPI info message only once;
     * logicSuspend clears them, so the next session reports again.
     */
    private boolean hasRedirectOk = false;
    private boolean hasHmsOk = false;

    /**
     * Marks the instance as usable and makes a random UUID that the TraceReporter attaches to its
     * reports together with playPara.
     */
    public PlayerLogic(){  
        
        initialed = true;  
        uuid = UUID.randomUUID().toString();
     	traceReporter = new TraceReporter(this, playPara, uuid);
        
    }
	
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public abstract void stopPEPlayer();	


    public abstract long getPlayProgramTime();	    
    
    public abstract void removeFrame();
    
    /**
     * Hook with no action in this class.
     */
    public  void logicResume(){
    }
    /**   
     * 
     * 方法说明  执行停止操作:暂停/停止
     */
    
    public  void logicSuspend() {        
        //重置标识位
        hasDnsOk = false;
        hasRedirectOk = false;
        hasHmsOk = false;       
        // Cancels the pending 40 s buffering timeout, so a suspended player is not turned into
        // error 200.
        endBufferCheck();
    }  
    
    /**
     * Starts the tick task and network receiver, then arms the buffering timeout at position 0. If
     * no buffering report of 100 or more arrives within 40 s, message 16 becomes error 200.
     */
    public  void logicStart() {        
        startPlayTime();
        startBufferCheck(0);
    } 
    
    /**
     * Resets per-session state so the next playback starts clean. checkDebugModeCount goes back to
     * 100, so the next session runs the debugger check on its first tick.
     */
    public void logicStop() {
        surface = null;
        surfaceRectangel = null;   
        mediaType = NetMedia.HLS;
        lastReportBandwidth = 0;
        // The power receiver is unregistered before the reference is dropped; once powerCheck is
        // null, nothing could unregister it.
        unregPowerReceiver();
        powerCheck = null;
        routerCallback = null; 
        mIsPlayed = false;
        checkDebugModeCount = 100;
        needUpdateDonglePlayer = false;
        needGetBlackOut = false;
        traceLogTick = 0;
        lastCdnInfo = null;
        stopPlayTime();
        lastError = 0;
    }
    
	/**
	 * Spawns the logic thread. The Handler is created inside run(), so it binds to that thread's
	 * looper, and every handled message runs on that one thread in posting order.
	 */
	public void logicInit(){
		Thread thread = new Thread(new Runnable() {
		     @Override
		         public void run() {
		            Looper.prepare();
		            eventHandler = new Handler() {
		                @Override
		                public void handleMessage(Message msg) {
							dealLogicMessage(msg);
		             }
		            };

					// Runs after eventHandler is assigned, so createOutputBlocking receives the
					// live handler rather than null.
					logicPrepare(getContext());

		            // Blocks here, dispatching messages, until dealLogicMessage quits the looper
		            // on message -100; the exit log runs after that.
		            Looper.loop();
		            PlayerLog.i(TAG, "InstanceId:"+instanceID+" logicInit thread to exit");
		         }
		 }, "LogicThread :" + PlayerLogic.getThreadId());
         thread.start();		  
	}	
    //释放发送消息,因为这个时候其实不能确保handler存在
    public void logicRelease() {
        // Cleared first, so messages still in the queue are dropped by dealLogicMessage and the
        // tick task stops calling updateDuration.
        initialed = false;
		needUpdateDonglePlayer = false;
        needGetBlackOut = false;
        checkDebugMode = false;
		super.release();

        // Stops the tick task and receivers before the quit message is posted. Because the quit is
        // queued last, earlier messages are drained (and ignored) before the looper exits.
        logicStop();
        // 通知消息线程退出
        handleSendMessage(-100, 0, 0, null);
    }

    
    private static int getThreadId(){
        return threadId++;
    }
	/**
	 * Called on the logic thread by logicInit, with the handler already in place.
	 */
	public void logicPrepare(Context c) {
		createOutputBlocking(c,eventHandler);
	}
    
    public Surface getSurface() {
        return surface;
    }
    
    
    /**
     * Without a router callback this reports false, meaning no output display is known.
     */
    public boolean hasOutputDisplay () {
        if (routerCallback != null) {
            return routerCallback.hasOutputDisplay();
        }
        PlayerLog.i(TAG, "outputCtrl no routerCallback, nomal play,hasOutputDisplay");
        return false;
    }
	
    public void setSurface(Surface surface) {
        this.surface = surface;
        
    }

    /**
     * A value below 100 arms the timeout, which does nothing if one is already pending, so the 40
     * s window counts from the first low report. A value of 100 or more cancels it. Example: 30
     * arms, 60 leaves the timer as it is, 100 cancels.
     */
    public void onBufferingUpdate(int buffingPosition){
        if (buffingPosition < 100) {
            startBufferCheck(buffingPosition);
        } else if (buffingPosition >= 100) {
            endBufferCheck();
        }
        super.notifyBufferingUpdate(this, buffingPosition);
    }
    
    
    /**
     * Creates and starts the power check only once; later calls do nothing until logicStop clears
     * powerCheck.
     */
    public void checkPowerBattery() {
        if (powerCheck == null) {
            powerCheck = new PowerCheck(this.getContext(), eventHandler);
            powerCheck.checkPowerBattery();
        }
    }

    public void unregPowerReceiver() {
        if (powerCheck != null) {
            powerCheck.unregPowerBroadcastReceiver();
        }
    }

    /**
     * An existing callback is kept; a new one is built only when the field is null, for example
     * after logicStop.
     */
    public void createOutputBlocking(Context context, Handler handler) {
        if (routerCallback == null) {
            routerCallback = new MediaRouterCallback(context, handler);
        } else {
            PlayerLog.i(TAG, "InstanceId:"+instanceID+" the  MediaRouterCallback dont is null");
        }    
    }	

    /*
    * 根据不同的播放器类型和不同的播放URL地址
    */

    public String GetDealUrlRuleHW(String url, int protCol, boolean isHiresUrl){
        String url_dest = null;

        // A '|' separates two alternatives. The part after the first '|' is used only for DASH
        // with protCol 2 and isHiresUrl true; otherwise the part before it is used. Example: "a|b"
        // gives "b" in that DASH case and "a" in every other case. A URL without '|' is returned
        // unchanged, and url must not be null.
        if(url.indexOf('|') != -1){
            if(!((NetMedia.DASH == mediaType) && (2 == protCol) && isHiresUrl)){
                url_dest = url.substring(0,url.indexOf('|'));
            }else{
                url_dest = url.substring(url.indexOf('|')+1);
            }
            PlayerLog.i(TAG, "InstanceId:"+instanceID+" deal url_src:"+url + " dest_url:" + url_dest);
        }else{
            url_dest = url;
        }
        return url_dest;		
    }    
	
    /**
     * null is treated as an empty string. Only strings containing '|' are URL-encoded as UTF-8 and
     * wrapped in '$'. Example: "a|b" becomes "$a%7Cb$". If the encoding is unsupported, the raw
     * string is still wrapped.
     */
    public String encodeStr(String str) {
        String str_enc = "";
        if (null == str) {
            str = "";
        }
        if (str.contains("|")) {
            try {
                str_enc = URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                PlayerLog.e(TAG, "InstanceId:"+instanceID+" UnsupportedEncodingException : " + e.getMessage());
                str_enc = str;
            }
            str_enc = "$" + str_enc + "$";
        }else {
            str_enc = str;
        }
        return str_enc;
    }   
    //获取错误原因并传递错误消息
    
    /**
    * 【Description】:通过错误码确定错误原因并打印日志（包含错误类型和当前重传次数）
    * @param errorType: 播放器返回的错误信息的错误类型
    * @param errorCode: 播放器返回的错误信息的错误码
    * @param reportcnt：发生错误已经上报次数
    * @param strDebugMode: 错误描述
    */
    public static String printErrorReason(int errorType, int errorCode, int reportcnt, Object strDebugMode) {
        // Looks up errorType, not errorCode, among the ErrorCodeMapping values and takes the first
        // match's text, or "unsupported error" when none matches. It logs the type, code, report
        // count and the strDebugMode label, and returns the reason text.
        String errorInformation = "Error type is:" + errorType + ", error code is:" + errorCode
                + " ,report number is:" + reportcnt + " ,The cause of the error is :";
        String errorReson = "unsupported error";        
        for (ErrorCodeMapping  tempstruct: ErrorCodeMapping.values()){
            if(tempstruct.getErrorCode() == errorType){
                errorReson = tempstruct.getErrorString();
                break;
            }
        }
        if (errorReson.equals("")) {
            PlayerLog.e(TAG, "Unknown error");
            return errorReson;
        }
        PlayerLog.e(TAG,  errorInformation + errorReson + ",error type is :"+ strDebugMode);
        return  errorReson;
    }

    @Override
    public long getLastError(){
        PlayerLog.i(TAG, "InstanceId:"+instanceID+" getLastError:"+ lastError);
        return lastError;
    } 
    /**
    * 【Description】:统一处理播放器接口返回的消息，如果新增消息在这里填加就行
    */
    private void dealLogicMessage(Message msg){
        // 线程退出
        if (msg.what == -100) {
            // Quits this thread's looper. It is checked before the error-count and initialed
            // guards, so release still ends the thread after an error has been reported.
            Looper.myLooper().quit();
            return;
        }
        // While an error has been reported for this playback (count above zero), every other event
        // is dropped, including info, completion and buffer-timeout messages.
        if ((playPara != null) && playPara.getErrReportCnt() > 0) {
            PlayerLog.i(TAG, "handleMessage but errcnt > 0 so needn't send msg.what:" + msg.what
                    + " arg1:" + msg.arg1 + "arg2: " + msg.arg2);
            return;
        }
        if (!initialed) {
            return;
        }
        int position;
        switch (msg.what) {
            case 0: {
                PlayerLog.i(TAG, "InstanceId:"+instanceID+" handleMessage HAInternalMessage.HA_MESSAGE_PREPARING");
                notifyPreparing(this);
            }
                break;
            case 1: {
                // Prepared is notified only while the internal-start flag is unset, and the flag
                // is set right after, so a repeated prepared event is suppressed.
                if ((playPara != null) && !playPara.isInternalStart()) {
                    PlayerLog.i(TAG, "InstanceId:"+instanceID+" handleMessage HAInternalMessage.HA_MESSAGE_PREPARED");
                    notifyPrepared(this);
                    playPara.setInternalStart(true);
                } else {
                    PlayerLog.d(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_PREPARED but internal state, needn't send msg");
                }

            }
                break;
            case 2:
                notifyCompletion(this);
                PlayerLog.i(TAG, "InstanceId:"+instanceID+" handleMessage HAInternalMessage.HA_MESSAGE_PLAYBACK_COMPLETE");
                break;

            /*
             * 缓冲更新的消息会上报UI进行显示
             */
            case 3:
                PlayerLog.i(TAG, "InstanceId:"+instanceID+" handleMessage HAInternalMessage.HA_MESSAGE_BUFFERING_UPDATE"
                                       + ", buffering:" + msg.arg1);
                // Goes through onBufferingUpdate, so the buffering timeout is armed or cancelled
                // before listeners are told.
                onBufferingUpdate(msg.arg1);
                break;

            /*
             * 主动seek成功后会上报的消息
             */ 
            case 4:
                notifySeekComplete(this);
                PlayerLog.i(TAG, "InstanceId:"+instanceID+" handleMessage seek complete");
                break;
            case 5:  
                PlayerLog.d(TAG, "InstanceId:"+instanceID+" videoSizeChange width = " + msg.arg1
                        + ", height = " + msg.arg2);
                notifyVideoSizeChanged(this, msg.arg1, msg.arg2);
                break;

            /*
             * 记录播放的位置
             */
            case 6: {
            	if (!initialed) {                  
                  break;
                }	
                // Only positive positions are stored, so a 0 or negative reading never overwrites
                // the last known position.
                position = getPlayerPosition();
                if(position > 0)
                {
                    playPara.setPlayPosition(position);
                }

            }
                break;
            case 7: {
                PlayerLog.i(TAG, "InstanceId:"+instanceID+" handleMessage HAInternalMessage.HA_MESSAGE_PLAYBACK_COMPLETE before");
                // msg.obj must be a PEHttpDownInfo here; cases 8 and 9 likewise need
                // PEBWSwitchInfo and PESegDownInfo.
                notifyHttpMonitor(this, 808, msg.arg2, ((PEHttpDownInfo) msg.obj));
                PlayerLog.i(TAG, "InstanceId:"+instanceID+" handleMessage HAInternalMessage.HA_MESSAGE_PLAYBACK_COMPLETE end");
            }
                break;
            case 8: {
                PlayerLog.i(TAG, "InstanceId:"+instanceID+" handleMessage HAInternalMessage.HA_MESSAGE_BWSWITCH_INFO before");
                notifyBWSwitchMonitor(this, 810, msg.arg2, ((PEBWSwitchInfo) msg.obj));
                PlayerLog.i(TAG, "InstanceId:"+instanceID+" handleMessage HAInternalMessage.HA_MESSAGE_BWSWITCH_INFO end");
            }
                break;
 
            case 9: {
                PlayerLog.i(TAG, "InstanceId:"+instanceID+" handleMessage HAInternalMessage.HA_MESSAGE_SEGMENT_DOWN_INFO before");
                notifySegMonitor(this, 809, msg.arg2, ((PESegDownInfo) msg.obj));
                PlayerLog.i(TAG, "InstanceId:"+instanceID+" handleMessage HAInternalMessage.HA_MESSAGE_SEGMENT_DOWN_INFO end");
            }
                break;
           
            case 200:
                PlayerLog.d(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_INFO, InfoType = " + msg.arg1
                    + ", InfoCode = " + msg.arg2);
                notifyInfo(this,msg.arg1,msg.arg2,msg.obj);
                break;
            
            case 100:
                handleErrorMessage(msg);
                break;              

            case 13:
                processPEPlayerEvent(msg.arg1);
                break;
            // 转为INFO消息上报
            case 14:
                // Reposts the payload as an info message of type 805, which case 200 handles on a
                // later pass through the loop.
                handleSendMessage(200, 805, 0, msg.obj);
                break;
            //上报开始播放消息
            case 15:{
                notifyStartPlaying(this);
            }
                break;
            case 300:{
                if (traceReporter != null){
                    // arg1 carries the value posted by the network-change receiver into the trace.
                    traceReporter.report(TraceEventType.TRACE_EVENT_NETWORK_CHANGE,msg.arg1);
                    }
            }
                break;
            case -102:
                // Cases -102 and -101 run setPropertiesOnly and startOnly on the logic thread; in
                // this class both do nothing.
                setPropertiesOnly(HASetParam.valueOf(msg.arg1), msg.obj);
                break;  
            case -101:
                startOnly();                
                break; 
            // 缓冲检测超时，转为错误上报
            case 16:{
                // The 40 s buffering timeout fired, so it is reposted as error 100 with code 200.
                // arg2 comes from message 16, which startBufferCheck sets to 0.
                handleSendMessage(100, 200, msg.arg2, null);
            }
                break;

            default:
                break;
        }
               
    }
    /**
     * Only logs a warning here; message 13 events end here unless a subclass overrides this.
     */
    public void processPEPlayerEvent(int event){
        PlayerLog.w(TAG, "InstanceId:"+instanceID+ " processPEPlayerEvent: it should not go to here");
    }
    
    public void handleSendMessage(int msgType,Object obj){      
        // Reads the field once, so the null check and the send use the same handler even if
        // setEventHandler replaces it in the meantime. Both arguments of the message stay 0.
        Handler tempHandler = eventHandler;
        
        if (null == tempHandler) {
            PlayerLog.w(TAG, "InstanceId:"+instanceID
                    + " handleSendMessage fail eventHandler is null" );
            return;
        } 
        Message msg = tempHandler.obtainMessage();
        msg.what = msgType;
        msg.obj = obj;    
        tempHandler.sendMessage(msg);

    }  
	

    public void handleSendMessage(int msgType,int bigType, int subType,Object obj){
        Handler tempHandler = eventHandler;
        if (null == tempHandler) {
            PlayerLog.w(TAG, "InstanceId:"+instanceID
                    + " handleSendMessage fail eventHandler is null" );
            return;
        } 
        // When arg1 is 107, obj is forced to the DRM_ERROR label, whatever object was passed.
        Message msg = tempHandler.obtainMessage(msgType, bigType, subType,obj);
        if (msg.arg1 == 107) {
            msg.obj = DRM_ERROR;
        }
        tempHandler.sendMessage(msg);
    }
    public void sendMessageAtPeriod(int msgType,int bigType, int subType,Object obj,int time){
         Handler tempHandler = eventHandler;
         
         if (null == tempHandler) {
             PlayerLog.w(TAG, "InstanceId:"+instanceID
                     + " sendMessageAtPeriod fail eventHandler is null" );
             return;
         } 
         
         Message msg = tempHandler.obtainMessage(msgType, bigType, subType,obj);
         if (msg.arg1 == 107) {
             msg.obj = DRM_ERROR;
         }
         // Posts once after time ms, and only if no message of this type is already queued, so
         // repeated calls within the delay collapse into one. Nothing here makes it repeat.
         if(!tempHandler.hasMessages(msgType))
         {
             tempHandler.sendMessageDelayed(msg,time);
         }
     }    
    /**
     * Replaces the target of every later send; messages then go to this handler instead of the
     * logic thread's.
     */
    public void setEventHandler(Handler handler){
        eventHandler = handler;
    }

    public static int getPlayerSysTick() {

        return TICK;
    }
    public abstract int getPlayerPosition();    
    public abstract void updateDuration();

    public abstract void getBufferCheckError();

    public void startPlayTime() {
            PlayerLog.i(TAG, "InstanceId:"+instanceID + " player start time tick");
        // The receiver and the executor are each created only when absent, so repeated logicStart
        // calls do not register twice. setContext must have been called before this.
        if (networkChangeRecv == null) {
            networkChangeRecv = new NetworkChangeReceiver(context, eventHandler);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(networkChangeRecv, filter);
            PlayerLog.i(TAG, "InstanceId:"+instanceID + " register network change receiver. ");
        }

        if (mExecutorService == null) {
            PlayerLog.d("PlayerPara", "startPlayTime:0");
            mExecutorService = Executors.newSingleThreadScheduledExecutor();
            // The first run comes after 100 ms, then one every 100 ms on the executor's own
            // thread, not the logic thread.
            mExecutorService.scheduleAtFixedRate(new Runnable() {
                public void run() {
                    try {
                        if (initialed) {
                            updateDuration();                           
                        }                                               
                        if (needUpdateDonglePlayer) {
                            updateDonglePlayer();
                        }
                        if (needGetBlackOut) {
                            updateBlackOutCode();
                        }
                        if (checkDebugMode) {
                            updateCheckDebugMode();
                        }
                        // 更新traceInfo
                        traceLogTick++;
                        if (traceLogTick >= 10) {
                            traceLogTick = 0;
                            traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_BUFFER,0);
                            traceReporter.report(TraceEventType.TRACE_EVENT_CPU_MEM,0);
                        }
                    } catch (Exception e) {
                        PlayerLog.e(TAG, e);
                    }
                }
            }, 100, 100, TimeUnit.MILLISECONDS);
        }	    
	}	
	
    public void stopPlayTime() {
        if (mExecutorService != null) {
            PlayerLog.i(TAG, "InstanceId:"+instanceID + " stop time tick");
            // shutdown stops further periodic runs. Nulling the field lets the next startPlayTime
            // create a fresh executor; nulling the receiver does the same for re-registration.
            mExecutorService.shutdown();
            mExecutorService = null;
            PlayerLog.d("PlayerPara", "stopPlayTime:0");
        }
        if (networkChangeRecv != null) {
            context.unregisterReceiver(networkChangeRecv);
            networkChangeRecv = null;
            PlayerLog.i(TAG, "InstanceId:"+instanceID + " unregister network change receiver. ");
        }
    }
        
    public void checkTraceLog() {
    }
    public void updateDonglePlayer() {
    }
    /**
     * Base version only logs; it is called from the tick while needGetBlackOut is set.
     */
    public void updateBlackOutCode(){
        PlayerLog.i(TAG, "InstanceId:"+instanceID + " run int parent");

    }

    /**
     * Counter trace: 100→101 fires and resets to 0, then fires again after 100 more ticks. When a
     * debugger is attached and the content is encrypted, it posts error 111.
     */
    private void updateCheckDebugMode(){
        checkDebugModeCount++;
        if (checkDebugModeCount >= 100)
        {
            checkDebugModeCount = 0;
            if (DmpBase.isUnderDebug() && playPara.isEncrypted()) {
                PlayerLog.i(TAG, "InstanceId:"+instanceID + " DmpBase.isUnderDebug():" + DmpBase.isUnderDebug());
                handleSendMessage(100, 111, 0, null);
            }
        }
    }  
    
    /**********************************************************************************/    
    public  int setPropertiesOnly(HASetParam key, Object value) {
       // Ignores the key and value and returns 0.
       return  0;
    }
    public void startOnly(){

    }  
    
    /**********************************************************************************/
    @Override
    public int setProperties(HASetParam key, Object value){
        
        // Logs the key and value and returns 0 without storing anything.
        PlayerLog.d(TAG, "InstanceId:"+instanceID + " super setProperties() : key = " + key + ",value :" + value);
        return 0;
    }
    /**
    * 【Description】: 去掉其中的重复项
    * @param obj 输入参数    
    * @return obj 返回格式化处理后的字符串。删除重复的字符串
    */
    public Object filterSubtitleList(String[] obj)
    {
        int len = 0;
        ArrayList<String> subtitList = new ArrayList<String>();
        
        subtitList.clear();
        // null is returned as is. Otherwise the first occurrence of each string is kept in order,
        // using equals. Example: {"en","fr","en"} gives {"en","fr"}; several nulls collapse into
        // one.
        if (null == obj) {            
            return obj;
        }
        
        len = obj.length;
        for (int index = 0;index < len;index++ )
        {
            if (!subtitList.contains(obj[index]))
            {
                subtitList.add(obj[index]);
            }
        }          
        obj = subtitList.toArray(new String[subtitList.size()]);        
        return obj;
    }
    
    /**
     * Always cancels first, so a new 40 s window starts now, and re-arms only below 100. Example:
     * 50 restarts the window, while 100 leaves it cancelled.
     */
    public void reStartBufferCheck(int bufferPos) {
        endBufferCheck();
        if (bufferPos < 100) {
            startBufferCheck(bufferPos);
        }
    }

    public void startBufferCheck(int bufferPos)
    {
        // Requires eventHandler. A pending timeout is left alone. The message carries bufferPos in
        // arg1 and fires after 40000 ms.
        if( !eventHandler.hasMessages(16)) {  
            PlayerLog.i(TAG, "InstanceId:"+instanceID + " startBufferCheck has no message send:" + bufferPos);
            Message bufferCheckMsg = eventHandler.obtainMessage(
            16, bufferPos, 0);
            eventHandler.sendMessageDelayed(bufferCheckMsg, 40000);
        } 
    }

    public void endBufferCheck() {
        PlayerLog.i(TAG, "InstanceId:"+instanceID+" endBufferCheck");
        // Removes every pending message 16, which disarms the timeout.
        eventHandler.removeMessages(16);
    }

    public void notifySQMInfo(int infoType,int infoCode,Object further){
        // Info type 1102 cancels the buffering timeout and drops queued buffering updates (message
        // 3) before the info itself is forwarded as message 200.
        if(eventHandler != null && 1102 == infoType)
        {
            endBufferCheck();
            eventHandler.removeMessages(3);
        }
        handleSendMessage(200,infoType,infoCode,further);
    }
    @Override
    public void onProxyCallBack(int code) {

        PlayerLog.d(TAG, "InstanceId:"+instanceID + " onProxyCallBack eventCode:" + code);
        // Proxy codes 200, 201 and 202 become info 901, 902 and 903, each sent once until
        // logicSuspend clears the flags; other codes are ignored.
        switch (code) {            
            case 200:
                if(!hasDnsOk)
                {
                    hasDnsOk = true;
                    PlayerLog.i(TAG, "InstanceId:"+instanceID + " KPI Info : = CONNECTION_DNS_OK");
                    handleSendMessage(200, 901, 0, null);
                }
                break;

            case 201:
                if(!hasRedirectOk)
                {
                    hasRedirectOk = true;
                    PlayerLog.i(TAG, "InstanceId:"+instanceID + " KPI Info : = CONNECTION_REDIRECT_OK");
                    handleSendMessage(200, 902, 0, null);
                }
                break;

            case 202:
                if(!hasHmsOk)
                {
                    hasHmsOk = true;
                    PlayerLog.i(TAG, "InstanceId:"+instanceID + " KPI Info : = CONNECTION_RECEIVED_HMS_DATA_OK");
                    handleSendMessage(200, 903, 0, null);
                }
                break;
            
            default:
                break;            
        }  
    }   
	
	/**
     *下面对error处理相关操作封装在一起
     */

    /**
     * 是否已播放
     * @return
     */
    public boolean ismIsPlayed() {
        synchronized (playedLock) {
            return mIsPlayed;   
        }
    }

    /**
     * 设置已播放状态
     */
    public void setmIsPlayed(boolean isPlayed) {        
        synchronized(playedLock){
            mIsPlayed = isPlayed;
        }
    }
    /**
     * 异常处理
     * @param msg
     */
    private void handleErrorMessage(Message msg) {
        // 错误只需上报一次标记
        if (playPara.getErrReportCnt() == 0) {
			// The default label depends on whether playback had begun: an interruption after play,
			// a start error before.
			String isPlayed = null;
            
            if (ismIsPlayed()) {               
                isPlayed = MEDIA_INTERRUPTION_ERROR;
            }else {
                isPlayed = MEDIA_START_ERROR;
			}
           
            int errorCode = msg.arg1;            
			 switch(errorCode)
            {
                
                case 107:
                    {
                        // DRM errors are counted and labelled DRM_ERROR, matching the obj that
                        // handleSendMessage sets for 107.
                        playPara.setErrReportCnt(1);
                        isPlayed = DRM_ERROR;
                    }
                    break;
                case 111:
                {  
                    // Counted only when the ROOT_CHECK license reads true (true is the default).
                    // Otherwise the count stays 0 and later events keep flowing.
                    if(DmpBase.getLicenseBool(LicenseType.ROOT_CHECK.getValue(), true)){
                        setLastError(20001000L);
                        playPara.setErrReportCnt(1);
                    }
                }
                    break;
                
                case 128:
                {
                    // While the proxy is paused, the count is not raised, so events keep being
                    // handled.
                    if (!this.playProxy.isPaused()) {
                        playPara.setErrReportCnt(1);
                    }
                }
                    break;

                case 200: {
                    // Calls the subclass hook for the buffering timeout before the error is
                    // counted.
                    getBufferCheckError();
                    playPara.setErrReportCnt(1);                    
                }
                    break;
                case 110:
                    setLastError(20005000L);
                    // 记录错误码后按默认方式处理
                default:
                {
                    PlayerLog.d(TAG, "InstanceId:"+instanceID + " onError:" + msg.arg1);								
					playPara.setErrReportCnt(1);
                }
                    break;            
            }                    
            // Every nonzero code except 128 stops the engine and clears the frame; 128 leaves the
            // engine running.
            if (msg.arg1 != 0 && msg.arg1 != 128) {
            PlayerLog.d(TAG, "stopPEPlayer InstanceId:"+instanceID + " onError:" + msg.arg1);				
            stopPEPlayer();
            removeFrame();
            }
       
            // The trace carries lastError, which is 0 if none was set this session, together with
            // arg2.
            traceReporter.report(TraceEventType.TRACE_EVENT_ON_EERROR, Integer.parseInt("" + getLastError()), msg.arg2);            
            printErrorReason(msg.arg1, msg.arg2, playPara.getErrReportCnt(), isPlayed);
            
            // Error 128 while the proxy is paused is only logged; in every other case the error
            // reaches notifyError with its label.
            if (msg.arg1 == 128) {  
                if (this.playProxy != null && this.playProxy.isPaused()){
                    PlayerLog.i(TAG, "InstanceId:"+instanceID +
                        " onError: INVALID_STREAM_PLAYLIST_NOT_UPDATE is canceld by TSTV pause");
                }else{
                    notifyError(this, msg.arg1, msg.arg2, isPlayed);
                }
            } else {
                notifyError(this, msg.arg1, msg.arg2, isPlayed);
            }
        }
        // Runs even when the error was skipped because one had already been reported.
        mIsProcessingError = false; 
    }
    
	public void setLastError(long lastError) {    
        PlayerLog.i(TAG, "InstanceId:"+instanceID + " setLastError:"+ lastError);
        this.lastError = lastError;
    }

    public void setHasStarted(boolean hasStarted) {
        this.hasStarted= hasStarted;
    }
    
    public boolean isHasStarted() {
        return hasStarted;
    }

    public boolean isInitialed() {
        return initialed;
    }

    /**
     * Logs tips under the method name as tag, and returns false once logicRelease has cleared
     * initialed.
     */
    public boolean hasPlayer(String method, String tips) {
        PlayerLog.d(method, tips);
        if (!initialed) {
            PlayerLog.e(method, tips + " : PlayerLogic is released");
            return false;
        }
        return true;
    }
    public void setNeedUpdateDonglePlayer(boolean needUpdate) {
        this.needUpdateDonglePlayer =  needUpdate;
    }
    public void setNeedGetBlackOut(boolean needGetBlackOut) {
        PlayerLog.i(TAG, "InstanceId:"+instanceID + " set report black out switch stat is :"+needGetBlackOut);
        this.needGetBlackOut =  needGetBlackOut;
    }

    public void setUseProxy(int useProxy) {
        this.useProxy = useProxy;
    }

    public int getUseProxy() {
        // Returns 0 while no play URL is set, whatever setUseProxy stored.
        if (playPara.getPlayUrl() == null) {
            return 0;
        }
        return useProxy;
    }
}
