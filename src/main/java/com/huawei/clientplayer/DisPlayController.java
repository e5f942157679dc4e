/*
 * Drives the overlays of a DmpClient, a fingerprint popup and a subtitle window, and reports
 * playback quality to SQMManager. A single-thread scheduled executor ticks every 100 ms; while
 * needLoop is set, each tick updates the SQM parameters on that background thread and, if
 * subtitles or the fingerprint are enabled, posts MSG_LOOP to a main-looper Handler, which
 * refreshes the fingerprint and updates or hides subtitles. createWindow, given a non-null view,
 * sets needLoop and builds the windows; release clears needLoop, stops the executor and stops both
 * windows. Fingerprint settings are cached in fingerPrintPara and style, so popups created later
 * pick them up.
 */
package com.huawei.clientplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.huawei.PEPlayerInterface.PESubtitle;
import com.huawei.dmpbase.DmpLog;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.DmpFactory;
import com.huawei.playerinterface.PlayerLogic;
import com.huawei.playerinterface.fingerprint.FingerPrintPara;
import com.huawei.playerinterface.fingerprint.HAFingerPrint;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.playerinterface.popupwindow.HAMessageStyle;
import com.huawei.playerinterface.popupwindow.SubtitleTextview;
import com.huawei.sqm.SQMManager;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DisPlayController
{
    private static final String TAG = "DisPlayController";
    
    private static String DEBUG_VERSION_FINGER_PRINT_CONTENT = "This version is only for debugging!";
    
    private static int FINGER_PRINT_ENABLE_IN_DEBUG_VERSION = 1;
    
    private static int FINGER_PRINT_DURATION_IN_DEBUG_VERSION = 5;
    
    private static int FINGER_PRINT_INTERVAL_IN_DEBUG_VERSION = 0;
    
    /**
     * Used as both the initial delay and the period, in milliseconds, of the executor tick.
     */
    private static final int DISPLAY_INTERVAL = 100;
    
    private static final int MSG_LOOP = 4587001;
    
    /**
     * 心流sdk参数获取周期 单位毫秒
     */
    private static final int mSQMParaCycle = 1000;

    private DmpClient client = null;
    
    private HAFingerPrint fingerPrint = null;
    
    private SubtitleTextview subtitleWindow;
    
    private boolean needUpdateFingerPrint = false;
    
    private boolean needShowSubtitle = false;
    
    private boolean inBlackout = false;
    
    /**
     * Volatile because the executor thread reads it while the caller's thread and release write
     * it.
     */
    private volatile boolean needLoop = false;
    
    /**
     * 最后一次字幕，如果close后调用显示，不再请求字幕
     */
    private boolean lastneedShowSubtitle = false;
    
    /**
     * 心流定时器
     */
    private int mTimerTime = 0;

    /**
     * 缓冲总时长
     */
    private int mBufferingTime = 0;
    
    private HAMessageStyle style;
    private FingerPrintPara fingerPrintPara;
    
    /**
     * 心流定时调用sdk接口
     */
    private ScheduledExecutorService mExecutorService = null;
    
    /**
     * Bound to the main looper, so window updates posted from the executor thread run on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper())
    {
        
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_LOOP:
                    // Checked again here because release may clear the flag after a tick has
                    // already posted this message.
                    if(!needLoop)
                    {
                        break;
                    }
                    if(needUpdateFingerPrint && null != fingerPrint)
                    {
                        fingerPrint.updateFingerPrint();
                    }
                    if(needShowSubtitle)
                    {
                        // During blackout each tick hides the subtitle instead of updating it, for
                        // as long as setBlackOut(true) holds.
                        if(inBlackout)
                        {
                            hideSubtitle();
                        }
                        else
                        {
                            updateSubtitle();
                        }
                    }
                    DmpLog.iLogcat(TAG, "Loop 1");
                    break;
            }
        }
    };
    
    /**
     * The timer starts here, but its ticks do nothing until createWindow sets needLoop.
     */
    public DisPlayController(DmpClient client)
    {
        this.client = client;
        showFingerPrintForDebugVersion();
        startTimer();
        if (null == fingerPrintPara)
          fingerPrintPara = new FingerPrintPara();
        if (null == style)
          style = new HAMessageStyle(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    private boolean isTempVersion()
    {
        String version = DmpFactory.getHAPlayerVersion();
        return (version.contains("debug") || version.contains("prerelease"));
    }


    /**
     * The value's runtime class must equal getValueType() exactly, so no widening happens: for
     * example, an Integer passed where a Float is expected is logged and dropped. Types not listed
     * in the switch are ignored.
     */
    private void saveFingerPrintsetProperties(final HASetParam type, Object value)
    {
        Class<?> expectType = type.getValueType();
        if (value == null || !value.getClass().equals(expectType))
        {
            PlayerLog.e(TAG,
                    " setFingerPrintsetProperties() ->type:" + type + "  value is not " + expectType.getName());
            return;
        }
        switch (type)
        {
            case FINGER_PRINT_INTERVAL:
                fingerPrintPara.setFingerPrintInterval((int) value);
                break;
            case FINGER_PRINT_DURATION:
                // Converted through its string form, so the value ends up as a float whatever
                // numeric form it arrives in.
                float fingerPrintDuration = Float.valueOf(value.toString());
                fingerPrintPara.setFingerPrintDuration(fingerPrintDuration);
                break;
            case FINGER_PRINT_CONTENT:
                fingerPrintPara.setFingerPrintUserID((String)value);
                break;
            case FINGER_PRINT:
                fingerPrintPara.setFingerPrintEnable((int) value);
                break;
            case FINGER_PRINT_FONTSIZE:
                style.setSTYLE_FONTSIZE((int)value);
                break;                
            case FINGER_PRINT_OPACITY:
                style.setSTYLE_OPACITY((int)value);
                break;                
            case FINGER_PRINT_BKCOLOR:
                style.setSTYLE_BKCOLOR((String)value);
                break;
            case FINGER_PRINT_FONTCOLOR:
                style.setSTYLE_FONTCOLOR((String)value);
                break;
            default:
                return;
        }
    }

    /**
     * In debug and prerelease builds the watermark is forced on with a duration of 5, an interval
     * of 0 and fixed text, and the loop is told to refresh it.
     */
    private void showFingerPrintForDebugVersion()
    {
        if(isTempVersion())
        {
            needUpdateFingerPrint = true;
            client.setProperties(HASetParam.FINGER_PRINT, FINGER_PRINT_ENABLE_IN_DEBUG_VERSION);
            client.setProperties(HASetParam.FINGER_PRINT_DURATION, FINGER_PRINT_DURATION_IN_DEBUG_VERSION);
            client.setProperties(HASetParam.FINGER_PRINT_INTERVAL, FINGER_PRINT_INTERVAL_IN_DEBUG_VERSION);
            client.setProperties(HASetParam.FINGER_PRINT_CONTENT, DEBUG_VERSION_FINGER_PRINT_CONTENT);
        }
    }
    
    /**
     * The executor is created only once. SQM updates run on the executor thread, and only the
     * window work goes through the handler. An exception thrown from run, for example from
     * updateSQMPara, cancels all later ticks of a fixed-rate schedule.
     */
    private void startTimer()
    {
        if (null == mExecutorService)
        {
            DmpLog.iLogcat(TAG, "startTimer ");
            mExecutorService = Executors.newSingleThreadScheduledExecutor();
            mExecutorService.scheduleAtFixedRate(new Runnable()
            {
                
                @Override
                public void run()
                {
                    if (needLoop)
                    {
                        if (SQMManager.isSQMInitedOK())
                        {
                            updateSQMPara();
                        }
                        if(needShowSubtitle || needUpdateFingerPrint){
                            handler.sendEmptyMessage(MSG_LOOP);
                        }
                    }
                }
            }, DISPLAY_INTERVAL, DISPLAY_INTERVAL, TimeUnit.MILLISECONDS);
        }
    }

    private void stopTimer()
    {
        if (null != mExecutorService)
        {
            DmpLog.i(TAG, "stop displayController time tick");
            // shutdown stops further periodic runs; nulling the field lets startTimer create a
            // fresh executor.
            mExecutorService.shutdown();
            mExecutorService = null;
        }
    }

    public void colseSubtile()
    {
        if(null!=subtitleWindow)
        {
            // Remembers the current flag so showSubtile can restore it later. Nothing changes when
            // no subtitle window exists.
            lastneedShowSubtitle = needShowSubtitle;
            needShowSubtitle=false;
            DmpLog.i(TAG, "colseSubtile needShowSubtitle: "+needShowSubtitle+",lastneedShowSubtitle:"+lastneedShowSubtitle);
            subtitleWindow.closeSubtitleWnd();
        }    
    }

    /**
     * Any existing popup is stopped and replaced; the new one is built from the cached style and
     * fingerPrintPara.
     */
    public void createFingerPrintPopupWindow(View parentView)
    {
        if(fingerPrint!=null){
            fingerPrint.stop();
            fingerPrint=null;
        }
        fingerPrint = new HAFingerPrint(parentView.getContext(), parentView,style,fingerPrintPara);
        fingerPrint.refreashParam();
    }
    
    public void createSubtitleWindow(View parentView)
    {
        if(subtitleWindow!=null){
            subtitleWindow.stop();
            subtitleWindow=null;
        }
        subtitleWindow = new SubtitleTextview(parentView.getContext(), parentView);
        // start() starts the fingerprint popup as well as the new subtitle window.
        start();
    }
    
    public void createWindow(View parentView)
    {
        if(null == parentView)
        {
            DmpLog.e(TAG, "createWindow failed .because view is null");
            return;
        }
        int width = parentView.getWidth();
        int height = parentView.getHeight();
        HAMessageStyle style = this.style;
        // A portrait view (for example 1080x1920) gets font size 9, and any other view gets 15.
        // This is written into the shared style before the popup is built, so it overrides an
        // earlier FINGER_PRINT_FONTSIZE setting.
        if(width < height){
        	style.setSTYLE_FONTSIZE(9);
        }
        else
        {
        	style.setSTYLE_FONTSIZE(15);
        }
        DmpLog.i(TAG, "createWindow"+"width:"+width+"height"+height);
        needLoop = true;
        createFingerPrintPopupWindow(parentView);
        // The subtitle window is created only if subtitles are enabled at this moment; otherwise
        // the popup is not started here and start() must be called.
        if(needShowSubtitle)
        {
            createSubtitleWindow(parentView);
        }
    }

    public void enable(WindowType type, boolean isTrue)
    {
        switch (type)
        {
            case FINGER_PRINT:
                needUpdateFingerPrint = isTrue;
                break;
            case SUBTITLE:
                needShowSubtitle = isTrue;
                // Both flags are set, so a later colseSubtile followed by showSubtile returns to
                // this value.
                lastneedShowSubtitle = isTrue;
                break;
            default:
                break;
        }
    }

    /**
     * Called from the loop on every tick during blackout, in place of updateSubtitle.
     */
    public void hideSubtitle()
    {
        DmpLog.d(TAG, "hideSubtitle!");
        if (null != subtitleWindow && client != null)
        {
            subtitleWindow.hideFingerPrint();
        }
    }
    
    /**
     * Parent view changes are forwarded only to windows that exist and are enabled.
     */
    public void onParentViewChange()
    {
        if (null != fingerPrint && needUpdateFingerPrint)
        {
            fingerPrint.onParentViewChange();
        }
        if (null != subtitleWindow && needShowSubtitle)
        {
            subtitleWindow.onParentViewChange();
        }       
    }

    public void onSubtitleChange(Parcelable[] data)
    {
        if (null != subtitleWindow && needShowSubtitle)
        {
            ArrayList<PESubtitle> info = new ArrayList<PESubtitle>();

            for (int i = 0; i < data.length; i++)
            {
                PESubtitle temp = (PESubtitle) data[i];
                // 判断是否清屏 字幕标志
                if (0 < temp.getStartFlag() && i == 0)
                {
                    subtitleWindow.clearAllSubtitleInfo();
                    continue;
                }
                else if (i == 0)
                {
                    DmpLog.i(TAG, "onPEPlayerSubtitle: 0 ");
                }
                info.add(temp);
            }
            subtitleWindow.addSubtitleInfos(info);
        }
        else
        {
            DmpLog.i(TAG, "onPEPlayerSubtitle: subtitlewindow is null ");
        }
    }

    public void pause()
    {
        if(null!=subtitleWindow)
        {
            subtitleWindow.pause();
        }
    }
    
    public void release()
    {
        DmpLog.i(TAG, "release");
        // Cleared first so that a message from a tick already running is ignored. Pending messages are then
        // removed. The window references are kept.
        needLoop = false;
        // The timer is not restarted anywhere in this class, so further ticks would need a new
        // controller.
        stopTimer();
        handler.removeMessages(MSG_LOOP);

        if (null != subtitleWindow)
        {
            subtitleWindow.stop();
        }
        if (null != fingerPrint)
        {
            fingerPrint.stop();
        }
    }

    public void seek(int time)
    {
        if(null!=subtitleWindow)
        {
            subtitleWindow.seek(time);
        }
    }

    /**
     * Read by the loop on every tick, which hides the subtitle while this is true.
     */
    public void setBlackOut(boolean isBlackOut){
        inBlackout = isBlackOut;
    }
    
    /**
     * Applied to the live popup if one exists, and always offered to the cache, which keeps it
     * only if the type check passes.
     */
    public void setFingerPrintsetProperties(final HASetParam type, Object value)
    {
        if(null!=fingerPrint)
        {
            fingerPrint.setFingerPrintsetProperties(type,value);
        }
        saveFingerPrintsetProperties(type,value);
    }
 
    /**
     * Restores the flag but does not reopen the window; the next loop tick resumes updateSubtitle.
     * Nothing changes when no subtitle window exists.
     */
    public void showSubtile()
    {
        if(null!=subtitleWindow)
        {
            needShowSubtitle=lastneedShowSubtitle;
            DmpLog.i(TAG, "showSubtile needShowSubtitle: "+needShowSubtitle+",lastneedShowSubtitle:"+lastneedShowSubtitle);
        }
    }

    public void showSubtitleAfterParentViewChange()
    {
        if (null != subtitleWindow && needShowSubtitle)
        {
            subtitleWindow.showSubtitleAfterParentViewChange();
            // Updated at once instead of waiting up to 100 ms for the next tick.
            updateSubtitle();
        }
    }
    
    public void start()
    {
        if (null != fingerPrint)
        {
            fingerPrint.start();
        }
        if (null != subtitleWindow)
        {
            subtitleWindow.start();
        }
    }
    
    /**
     * 更新码率、缓冲时长参数，并周期调用sdk进行心流品质参数上报
     */
    public void updateSQMPara() 
    {
        DmpLog.dLogcat(TAG, "updateSQMPara ");
        // The counter grows by the player tick on each call. If the tick were 100, the tenth call
        // would reach 1000 and trigger a report. While the state is null the counter keeps
        // growing, so the next call with a state reports.
        mTimerTime += PlayerLogic.getPlayerSysTick();
        Integer mCureStatus = (Integer) client.getProperties(HAGetParam.PRESENT_STATE);
        if (null != mCureStatus)
        {
            // Buffering time grows only while the state equals 3 and the client reports that it is
            // playing.
            if (3 == mCureStatus && client.isInPlaying())
            {
                mBufferingTime += PlayerLogic.getPlayerSysTick();
            }

            if (mTimerTime >= mSQMParaCycle)
            {
                Integer mPlayBitrate = (Integer) client.getProperties(HAGetParam.PLAY_BITRATE);
                DmpLog.dLogcat(TAG, "use index bitrate:"+mPlayBitrate);
                // The real-time bitrate is the fallback when the index bitrate is missing or 0.
                if (null == mPlayBitrate || 0 == mPlayBitrate)
                {
                    mPlayBitrate = (Integer) client.getProperties(HAGetParam.REAL_TIME_BITRATE);
                    DmpLog.dLogcat(TAG, "use real time bitrate:"+mPlayBitrate);
                }
                
                // Without a positive bitrate nothing is reported, but both counters still reset
                // below, so that cycle's buffering time is not carried over.
                if (null != mPlayBitrate && 0 < mPlayBitrate)
                {  
                    // The second argument is 1 when the state equals 4 and 0 otherwise.
                    SQMManager.notifyPlayStatus(mPlayBitrate, (4 == mCureStatus ? 1 : 0), mBufferingTime);
                }
                mTimerTime = 0;
                mBufferingTime = 0;
            }
        }
    }
    
    public void updateSubtitle(){
        if(null != subtitleWindow && client != null)
        {
            long currentSystemTime = 0;
            Integer playerType = (Integer)client.getProperties(HAGetParam.PLAY_TYPE);
            // A null PLAY_TYPE aborts the update; a null playing time is passed on as 0.
            if(playerType == null)
            {
                DmpLog.e(TAG, "get PLAY_TYPE failed ,got param object is null");
                return ;
            }
            
            Integer playingTime = (Integer)client.getProperties(HAGetParam.GET_PLAYING_TIME);
            if(null != playingTime)
            {
              currentSystemTime = playingTime;
            }
            
            subtitleWindow.updateFingerPrint(currentSystemTime);
        }
    }
}
