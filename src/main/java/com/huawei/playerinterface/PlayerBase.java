/*
 * Abstract base for players that handles the listener side of DmpPlayer. Setter methods store one
 * callback of each kind, and the notify methods forward an event to whichever callback is stored,
 * doing nothing when none is set. Each instance also takes a sequential ID from a static counter,
 * which tags every log line it writes, and a static count of players is raised in the constructor
 * and lowered in release(). notifyError additionally records the error code so
 * getLastRecordError() can report it later.
 */
package com.huawei.playerinterface;

import com.huawei.PEPlayerInterface.PEBWSwitchInfo;
import com.huawei.PEPlayerInterface.PEHttpDownInfo;
import com.huawei.PEPlayerInterface.PESegDownInfo;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.parameter.HAGetParam;

public abstract class PlayerBase implements DmpPlayer {
    private static final String TAG = "HAPlayer_PlayerBase";

    /**
     * Unique per-instance number used only as a log prefix here. It is assigned once in the
     * constructor from globalInstance.
     */
    protected long instanceID = 0;

    /**
     * Holds the "what" code of the most recent notifyError call, and 0 until the first one.
     */
    protected int lastError = 0;

    private OnBufferingUpdateListener mOnBufferingUpdateListener;

    protected OnCompletionListener mOnCompletionListener;

    private OnErrorListener mOnErrorListener;

    private OnInfoListener mOnInfoListener;

    protected OnPreparedListener mOnPreparedListener;

    private OnSeekListener mOnSeekListener;

    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    /**
     * Protected, like the completion and prepared listeners, so subclasses can read these three
     * directly instead of going through the notify methods.
     */
    protected onPreparingListener preparingListener;

    /**
     * Source of instance IDs, shared by all players. The first instance gets 1000, the next 1001,
     * and so on. IDs are never reused after a release.
     */
    private static long globalInstance = 1000;

    /**
     * Number of constructed players minus release() calls. It is only logged, never read for any
     * decision.
     */
    private static int playerRef = 0;

    /**
     * Description: Decrease playerRef
     */
    public static void decreaseRef() {
        playerRef--;
    }

    /**
     * The post-increment returns the current value and then advances the counter, so consecutive
     * calls yield 1000, 1001, 1002.
     */
    private static long getInstanceId() {
        return globalInstance++;
    }

    /**
     * Description: Increase playerRef
     */
    public static void increaseRef() {
        playerRef++;
    }

    public PlayerBase() {
        // The ID is taken before the log call so the creation message already carries it.
        instanceID = getInstanceId();
        increaseRef();
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " PlayerBase create playerRef:" + playerRef);
    }

    /**
     * Returns 0 if no error has been reported yet. The value stays set after later successful
     * events, because only notifyError writes it.
     */
    public int getLastRecordError() {
        return lastError;
    }

    @Override
    public Object getProperties(HAGetParam item) {
        // no property is supported at this level
        switch (item) {
            // Every item reaches this default branch, so for any argument the method logs an error
            // and returns null.
            default:
                break;
        }

        PlayerLog.e(TAG, "InstanceId:" + instanceID + " getProperties fail no item:" + item);
        return null;
    }

    /**
     * Description: notifyBWSwitchMonitor
     *
     * @param mp Player
     */
    public void notifyBWSwitchMonitor(DmpPlayer mp, int what, int extra, PEBWSwitchInfo info) {
        // Bandwidth-switch, HTTP-download and segment-download reports all go through the same
        // onInfo callback. The listener tells them apart by "what" and by the type of the info
        // object.
        if (null != mOnInfoListener) {
            mOnInfoListener.onInfo(mp, what, extra, info);
        }
    }

    /**
     * Description: notifyBufferingUpdate
     *
     * @param mp Player
     */
    public void notifyBufferingUpdate(DmpPlayer mp, int percent) {
        if (null != mOnBufferingUpdateListener) {
            mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
        }
    }

    /**
     * Description: notifyCompletion
     *
     * @param mp Player
     */
    public void notifyCompletion(DmpPlayer mp) {
        if (null != mOnCompletionListener) {
            mOnCompletionListener.onCompletion(mp);
        }
    }

    /**
     * Description: notifyError
     *
     * @param mp Player
     */
    public boolean notifyError(DmpPlayer mp, int what, int extra, Object obj) {
        // The code is stored before the listener check, so it is recorded even when no error
        // listener is set.
        lastError = what;
        if (null != mOnErrorListener) {
            // The listener's boolean result is passed back to the caller. Without a listener the
            // result is false.
            return mOnErrorListener.onError(mp, what, extra, obj);
        }
        return false;
    }

    /**
     * Description: notifyHttpMonitor
     *
     * @param mp Player
     */
    public void notifyHttpMonitor(DmpPlayer mp, int what, int extra, PEHttpDownInfo info) {
        if (null != mOnInfoListener) {
            mOnInfoListener.onInfo(mp, what, extra, info);
        }
    }

    /**
     * Description: notifyInfo
     *
     * @param mp Player
     */
    public boolean notifyInfo(DmpPlayer mp, int what, int extra, Object obj) {
        if (null != mOnInfoListener) {
            // The log line is written only when a listener exists, so unobserved info events leave
            // no trace here.
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " notifyInfo  what:" + what + " extra:" + extra);
            return mOnInfoListener.onInfo(mp, what, extra, obj);
        }
        return false;
    }

    /**
     * Description: notifyPrepared
     *
     * @param mp Player
     */
    public void notifyPrepared(DmpPlayer mp) {
        if (null != mOnPreparedListener) {
            mOnPreparedListener.onPrepared(mp);
        }
    }

    /**
     * Description: notifyPreparing
     *
     * @param mp Player
     */
    public void notifyPreparing(DmpPlayer mp) {
        if (null != preparingListener) {
            preparingListener.onPreparing(mp);
        }
    }

    /**
     * Description: notifySeekComplete
     *
     * @param mp Player
     */
    public void notifySeekComplete(DmpPlayer mp) {
        if (null != mOnSeekListener) {
            mOnSeekListener.onSeekComplete(mp);
        }
    }

    /**
     * Description: notifySeekStart
     *
     * @param mp Player
     */
    public void notifySeekStart(DmpPlayer mp) {
        if (null != mOnSeekListener) {
            mOnSeekListener.onSeekStart(mp);
        }
    }

    /**
     * Description: notifySegMonitor
     *
     * @param mp Player
     */
    public void notifySegMonitor(DmpPlayer mp, int what, int extra, PESegDownInfo info) {
        if (null != mOnInfoListener) {
            mOnInfoListener.onInfo(mp, what, extra, info);
        }
    }

    public void notifyStartPlaying(DmpPlayer mp) {
        // Playback start is reported through the buffering listener, not a separate one.
        if (null != mOnBufferingUpdateListener) {
            mOnBufferingUpdateListener.onStartPlaying(mp);
        }
    }

    /**
     * Description: notifyVideoSizeChanged
     *
     * @param mp Player
     */
    public void notifyVideoSizeChanged(DmpPlayer mp, int width, int height) {
        if (null != mOnVideoSizeChangedListener) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(mp, width, height);
        }
    }

    /**
     * release player.
     */
    @Override
    public void release() {
        // Each call lowers the shared count, so a second release() on the same instance lowers it
        // again.
        decreaseRef();
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " PlayerBase release playerRef:" + playerRef);
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnBufferingUpdateListener()");
        // Each setter replaces any earlier listener of its kind. Passing null turns that kind of
        // event off, because every notify method checks for null first.
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnCompletionListener()");
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnErrorListener() :" + listener);
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnInfoListener()");
        mOnInfoListener = listener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnPreparedListener()");
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnPreparingListener(onPreparingListener listener) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnPreparingListener()");
        preparingListener = listener;
    }

    @Override
    public void setOnSeekListener(OnSeekListener listener) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnSeekCompleteListener()");
        // A single listener receives both onSeekStart and onSeekComplete. The log text names only
        // the completion event.
        mOnSeekListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnVideoSizeChangedListener()");
        mOnVideoSizeChangedListener = listener;
    }

}
