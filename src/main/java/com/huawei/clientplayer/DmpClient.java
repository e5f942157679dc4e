/*
 * Wraps one remote media player behind the DmpPlayer interface by forwarding each call to the
 * shared ClientBinder's media server, tagged with the playerId returned when the player is
 * created. Static helpers send global actions through dmpExecute with numeric action codes and
 * need no player instance. Instance methods keep a DisPlayController in step with the play state
 * and send property changes to it before they reach the server. The binder is given this object as
 * its listener, so playback events come back through the DmpListener methods, which adjust display
 * overlays and SQM reporting before passing them on to the listeners the app registered. Rotation
 * callbacks return to setProperties as VR rotation values.
 */
package com.huawei.clientplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.DmpLog;
import com.huawei.oneKey.OneKeyPopWindow;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.entity.CloudLienseInitParam;
import com.huawei.playerinterface.entity.DRMInfo;
import com.huawei.playerinterface.entity.DrmCertReq;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.playerinterface.version.PlayerVersion;
import com.huawei.remoteplayer.RemoteParameter;
import com.huawei.sqm.SQMManager;
import com.huawei.vr.VRPosition;

public class DmpClient implements DmpPlayer, DmpListener, RotateHelper.RotateCallback {
    private static final String TAG = "Haplayer_DmpClient";

    /**
     * The one popup instance, built lazily by createOneKeyPop and cleared by exitOneKeyPop, so at
     * most one exists per player.
     */
    protected OneKeyPopWindow mOneKeyPop;

    /**
     * -1 means no popup is wanted; 0 or 1 is stored by setProperties case 60 and reused by
     * resetOnekeyPop to rebuild the popup when the display view changes.
     */
    private int mLangeType = -1;

    /**
     * Handle that every server call passes back; it stays 0 if createDmpPlayer throws in the
     * constructor.
     */
    private int playerId = 0;

    private ClientBinder client = null;

    private SurfaceView surfaceView = null;

    private TextureView textureView = null;

    private SurfaceHolder holder = null;

    /**
     * Null after release or after a failed construction, which is why every use is guarded by a
     * null check.
     */
    private DisPlayController controller = null;

    private Context context = null;

    /**
     * True only between suspend and the next resume, stop or release; while set, onOrientionChange
     * sends no rotation updates.
     */
    private boolean isSuspend = false;

    private RotateHelper rotateHelper = null;

    /**
     * The listener fields are set by the matching setters and are left null until then, in which
     * case the event stops here and the callback returns false or does nothing.
     */
    OnInfoListener infoListener = null;

    OnErrorListener errorListener = null;

    OnVideoSizeChangedListener videoChangeListener = null;

    OnSeekListener seekListener = null;

    OnBufferingUpdateListener bufferListener = null;

    OnCompletionListener completionListener = null;

    OnPreparedListener prepareListener = null;

    onPreparingListener preparingListener = null;

    /**
     * Set by start and resume, cleared by pause and suspend; together with isStartPlay it controls
     * whether onSQMBufferUpdate reports stalls.
     */
    boolean isPlayStatus = false;

    /**
     * Set only when onStartPlaying arrives and cleared by pause, prepare, seekTo and suspend, so
     * buffering before playback begins again is not reported as a stall.
     */
    private boolean isStartPlay = false;

    /**
     * Like the other static helpers except getPlayerCPU, startDebugAgent, loadDmpLibrary and
     * stopDebugAgent, any exception is logged and swallowed, so callers get no sign of failure.
     */
    public static void cloudLicenseInit(String appId, String cloudLicenseUrl) {
        ClientBinder client = ClientBinder.getInstance(null);

        try {
            CloudLienseInitParam para = new CloudLienseInitParam(appId, cloudLicenseUrl);
            client.dmpExecute(1108, new RemoteParameter(para));
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "ACTION_CLOUD_LICENSE_INIT :", e);
        }
    }

    public static void setAlgPara(String fileName) {
        ClientBinder client = ClientBinder.getInstance(null);

        try {
            client.dmpExecute(1110, new RemoteParameter(fileName));
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "ACTION_SET_ALG_PARA :", e);
        }
    }

    public static void setCaCertPath(String path) {
        ClientBinder client = ClientBinder.getInstance(null);

        try {
            client.dmpExecute(1107, new RemoteParameter(path));
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "ACTION_SET_CERT_PATH :", e);
        }
    }

    /**
     * Construction never throws on server failure: an exception is logged and the object is still
     * returned, with playerId 0 and no controller.
     */
    public DmpClient(Context context, int type, String mediaSource) {
        DmpLog.i(TAG, "DmpClient new Instance kpi_ui_create_dmpplayer,upTime=" + DmpBase.getUpTime());
        DmpLog.i(TAG, "DmpClient new Instance playversion=20.0.26.04");

        this.client = ClientBinder.getInstance(context);
        this.context = context;
        try {
            // Passing this registers the object as the event listener for the new remote player.
            playerId = client.createDmpPlayer(this, type, mediaSource);
            SQMManager.notifyCreate();
            controller = new DisPlayController(this);
            controller.start();
            // Types 0 and 2 turn the subtitle window on; every other type turns it off.
            if (0 == type || 2 == type) {
                controller.enable(WindowType.SUBTITLE, true);
            } else {
                controller.enable(WindowType.SUBTITLE, false);
            }
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "DmpClient new Instance:", e);
        }
        DmpLog.iLogcat(TAG, "DmpClient new Instance:" + playerId);
    }

    public static String getDmpPlayerVersion() {
        String version = PlayerVersion.getVersion();

        DmpLog.iLogcat(TAG, "dmp player version is " + version);
        return version;
    }

    public static void loadDmpLibrary() {
        ClientBinder client = ClientBinder.getInstance(null);

        client.dmpExecute(1106, null);
    }

    /**
     * There is no try/catch, so a server failure or a non-numeric reply reaches the caller, the
     * latter as a NumberFormatException from Integer.parseInt.
     */
    public static int getPlayerCPU() {
        ClientBinder client = ClientBinder.getInstance(null);

        return Integer.parseInt(client.dmpExecute(1105, null));
    }

    /**
     * An existing popup is returned as it is, even when langType differs from the one it was built
     * with. A SurfaceView is preferred over a TextureView, and one of them must have been set
     * through setDisplay or setTextureView beforehand.
     */
    public OneKeyPopWindow createOneKeyPop(int langType) {
        DmpLog.dLogcat(TAG, "createOneKeyPop 1");
        if (mOneKeyPop != null) {
            return mOneKeyPop;
        }

        if (null != surfaceView) {
            mOneKeyPop = new OneKeyPopWindow(surfaceView.getContext(), surfaceView,
                    client, playerId, langType);
        } else {
            mOneKeyPop = new OneKeyPopWindow(textureView.getContext(),
                    textureView, client, playerId, langType);
        }
        return mOneKeyPop;
    }

    public static void registVeriMatrix(DRMInfo stDRMInfo) {
        ClientBinder client = ClientBinder.getInstance(null);

        try {
            client.dmpExecute(1102, new RemoteParameter(stDRMInfo));
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "registVeriMatrix", e);
        }
    }

    /**
     * Like getPlayerCPU, this one lets exceptions propagate and parses the server's string reply
     * as an int.
     */
    public static int startDebugAgent(String sInitInfo) {
        ClientBinder client = ClientBinder.getInstance(null);

        return Integer.parseInt(client.dmpExecute(1103,
                new RemoteParameter(sInitInfo)));
    }

    public static void stopDebugAgent() {
        ClientBinder client = ClientBinder.getInstance(null);

        client.dmpExecute(1104, null);
    }

    /**
     * Returns 0 when the server call fails, which is the same value as the initial ret1.
     */
    @Override
    public long getLastError() {

        long ret1 = 0;
        try {
            DmpLog.iLogcat(TAG, "getLastError:");
            ret1 = client.getMediaServer().getLastError(playerId);
            DmpLog.iLogcat(TAG, "getLastError:" + ret1);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "stop", e);
        }
        return ret1;
    }

    /**
     * Returns 0 both on failure and at the start of the media, so a caller cannot tell these two
     * cases apart.
     */
    @Override
    public int getCurrentPosition() {
        try {
            RemoteParameter result = client.getMediaServer()
                    .getParameter(playerId, HAGetParam.CURRENT_POSITION.getValue());

            if (result != null) {
                int temp = (int) result.getInnerData();

                DmpLog.dLogcat(TAG, "getCurrentPosition:" + temp);
                return temp;
            }
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "getCurrentPosition", e);
        }

        return 0;
    }

    @Override
    public int getDuration() {
        int ret = 0;
        try {
            RemoteParameter result = client.getMediaServer()
                    .getParameter(playerId, HAGetParam.MEDIA_DURATION.getValue());

            if (result != null) {
                ret = (int) result.getInnerData();
                DmpLog.dLogcat(TAG, "getDuration:" + ret);
            }
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "getDuration", e);
        }
        return ret;
    }

    /**
     * Generic form of the getters above; returns the raw inner object, or null when the server
     * returns nothing or throws, so the caller must cast it to the type the key expects.
     */
    @Override
    public Object getProperties(HAGetParam key) {
        try {
            RemoteParameter result = client.getMediaServer().getParameter(playerId, key.getValue());

            if (result != null) {
                DmpLog.dLogcat(TAG, "getProperties:" + key + " value:" + result.getInnerData());
                return result.getInnerData();
            }
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "getProperties", e);
        }
        return null;
    }

    /**
     * The wrapper is itself the player, so it returns this and not the remote object.
     */
    @Override
    public DmpPlayer getDmpPlayer() {
        DmpLog.dLogcat(TAG, "getDmpPlayer:");

        return this;
    }

    @Override
    public int getVideoHeight() {
        try {
            DmpLog.dLogcat(TAG, "getVideoHeight:");
            RemoteParameter result = client.getMediaServer()
                    .getParameter(playerId, HAGetParam.MEDIA_HEIGHT.getValue());

            if (result != null) {
                return (int) result.getInnerData();
            }
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "getVideoHeight", e);
        }
        return 0;
    }

    @Override
    public int getVideoHeightByBitrate(int bitrate) {
        int ret = 0;
        try {
            DmpLog.dLogcat(TAG, "getVideoHeightByBitrate:");
            ret = client.getMediaServer().getVideoHeightByBitrate(playerId, bitrate);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "getVideoHeightByBitrate", e);
        }
        return ret;
    }

    @Override
    public int getVideoWidth() {
        try {
            DmpLog.dLogcat(TAG, "getVideoWidth:");
            RemoteParameter result = client.getMediaServer()
                    .getParameter(playerId, HAGetParam.MEDIA_WIDTH.getValue());

            if (result != null) {
                return (int) result.getInnerData();
            }
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "getVideoWidth", e);
        }
        return 0;
    }

    @Override
    public int getVideoWidthByBitrate(int bitrate) {
        int ret = 0;
        try {
            DmpLog.dLogcat(TAG, "getVideoWidthByBitrate:");
            ret = client.getMediaServer().getVideoWidthByBitrate(playerId, bitrate);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "getVideoWidthByBitrate", e);
        }
        return ret;
    }

    /**
     * Asks the server. isInPlaying, by contrast, reports the local flag that start, resume, pause
     * and suspend maintain.
     */
    @Override
    public boolean isPlaying() {
        try {
            DmpLog.dLogcat(TAG, "isPlaying:");
            RemoteParameter result = client.getMediaServer()
                    .getParameter(playerId, HAGetParam.IS_PLAYING.getValue());

            if (result != null) {
                return (boolean) result.getInnerData();
            }
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "isPlaying", e);
        }
        return false;
    }

    public boolean isInPlaying() {
        return isPlayStatus;
    }

    /**
     * The local flags and the controller are updated before the remote call, so they change even
     * if the server pause fails.
     */
    @Override
    public void pause() {
        isPlayStatus = false;
        isStartPlay = false;

        if (null != controller) {
            controller.pause();
        }

        try {
            DmpLog.iLogcat(TAG, "pause:");
            client.getMediaServer().pause(playerId);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "pause", e);
        }
    }

    @Override
    public void prepare() {
        try {
            DmpLog.iLogcat(TAG, "prepare:kpi_ui_prepare,upTime=" + DmpBase.getUpTime());
            isStartPlay = false;
            SQMManager.notifyPrepare();
            client.getMediaServer().prepare(playerId);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "prepare", e);
        }
    }

    /**
     * Local resources (holder, controller, rotation sensor, popup) are released before the remote
     * player. After this the controller is null, so later display and property calls skip local
     * handling.
     */
    @Override
    public void release() {
        isSuspend = false;
        SQMManager.notifyRelease();
        try {
            DmpLog.iLogcat(TAG, "_release_ begin");
            if (holder != null) {
                holder = null;
            }
            if (controller != null) {
                controller.release();
                controller = null;
            }
            if (rotateHelper != null) {
                DmpLog.iLogcat(TAG, " unregisterListener sensor");
                rotateHelper.release();
                rotateHelper = null;
            }

            exitOneKeyPop();

            client.releaseDmpPlayer(playerId);
            DmpLog.iLogcat(TAG, "_release_ end");
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "_release_", e);
        }
    }

    /**
     * Restarts the controller and clears isSuspend so that rotation updates resume. isStartPlay is
     * left for the next onStartPlaying to set.
     */
    @Override
    public void resume(int chapter) {
        isPlayStatus = true;
        isSuspend = false;
        if (controller != null) {
            controller.start();
        }
        try {
            DmpLog.iLogcat(TAG, "resume:");
            client.getMediaServer().resume(playerId, chapter);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "resume", e);
        }
    }

    /**
     * The controller hears the new position before the server does; isStartPlay is cleared so that
     * buffering during the seek is not counted as a stall.
     */
    @Override
    public void seekTo(int mode, int position) {
        try {
            if (controller != null) {
                controller.seek(position);
            }

            DmpLog.iLogcat(TAG, "seekTo:" + position);
            isStartPlay = false;
            client.getMediaServer().seek(playerId, mode, position);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "seekTo", e);
        }
    }

    @Override
    public void setDataSource(String mediaUrl) {
        DmpLog.i(TAG, "kpi_ui_setdatasource,upTime=" + DmpBase.getUpTime());
        try {
            client.getMediaServer().setMediaUrl(playerId, mediaUrl);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "setDataSource", e);
        }
    }

    /**
     * The controller window and popup are rebuilt for the new view before the null check, and the
     * surface size comes from the holder's current frame.
     */
    @Override
    public void setDisplay(SurfaceView surfaceView) {
        DmpLog.iLogcat(TAG, "setDisplay:" + surfaceView);
        this.surfaceView = surfaceView;
        if (null != controller) {
            controller.createWindow(surfaceView);
            controller.start();
        }

        resetOnekeyPop(textureView, surfaceView);

        if (surfaceView == null) {
            throw new RuntimeException("setDisplay  surfaceView is null!!!");
        }
        holder = surfaceView.getHolder();
        setSurfaceSize(holder.getSurface(), holder.getSurfaceFrame());
    }

    /**
     * Returns the server's result, or -1 if the call throws.
     */
    @Override
    public int setMultiMediaDataSource(String jsonString) {
        DmpLog.i(TAG, "kpi_ui_setMultiMediaDataSource,upTime=" + DmpBase.getUpTime());
        try {
            return client.getMediaServer().setMultiMediaJsonString(playerId, jsonString);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "setMultiMediaDataSource", e);
            return -1;
        }
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferListener = listener;

    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;

    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;

    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;

    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        prepareListener = listener;

    }

    @Override
    public void setOnPreparingListener(onPreparingListener listener) {
        preparingListener = listener;
    }

    @Override
    public void setOnSeekListener(OnSeekListener listener) {
        seekListener = listener;

    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoChangeListener = listener;

    }

    /**
     * Works in two phases: a local step in the controller chosen by the key's ordinal, then
     * forwarding to the server. Cases 71 and 17, and case 60 given a non-Integer value, return 0
     * before forwarding, so the server never sees those keys. With no controller, every key is
     * forwarded unchanged.
     */
    @Override
    public int setProperties(HASetParam key, Object value) {
        DmpLog.dLogcat(TAG, "setProperties:" + key + " value:" + value);
        int ret = 0;
        RemoteParameter para = new RemoteParameter(value);

        if (null != controller) {
            // Every key reaches the controller's fingerprint handler before the switch, including
            // those handled below.
            controller.setFingerPrintsetProperties(key, value);
            // cases are ordinals of HASetParam
            switch (key.ordinal()) {
                case 33:
                    // black out switch
                    controller.setBlackOut(value.equals(1));
                    break;
                case 10:
                    // subtitle shown or closed
                    if (!TextUtils.isEmpty((String) para.getInnerData())) {
                        DmpLog.iLogcat(TAG, "show subtitle when hardware");
                        this.controller.showSubtile();
                    } else {
                        DmpLog.iLogcat(TAG, "close subtitle when hardware");
                        this.controller.colseSubtile();
                    }
                    break;
                case 73:
                    // parent view changed
                    controller.onParentViewChange();
                    break;
                case 81:
                    // start rotation sensor
                    if (value instanceof Integer) {
                        int degree = (int) value;
                        if (degree >= 0) {
                            if (rotateHelper != null) {
                                rotateHelper.release();
                            }
                            rotateHelper = new RotateHelper(this.context, degree, this);
                        }
                    }
                    break;
                case 82:
                    // restart rotation sensor
                    if (value instanceof Integer && getDisplayView() != null && rotateHelper != null) {
                        rotateHelper.restart((int) value);
                    }
                    break;
                case 71:
                    DmpLog.iLogcat(TAG, "enable subtitle when hardware");
                    controller.enable(WindowType.SUBTITLE, value.equals(1));
                    return ret;
                case 60:
                    // one key popup language type, 0 or 1 enables it
                    if (value instanceof Integer) {
                        int type = (Integer) value;
                        // Any other Integer, such as 2, clears the stored type and tears the popup
                        // down.
                        if (type == 0 || type == 1) {
                            mLangeType = type;

                            // Because createOneKeyPop reuses an existing popup, switching from 0
                            // to 1 keeps the popup built for 0 until a view change calls
                            // resetOnekeyPop.
                            createOneKeyPop(type);
                            if (mOneKeyPop != null && mOneKeyPop.isSupport()) {
                                mOneKeyPop.start();
                            }

                        } else {
                            mLangeType = -1;

                            exitOneKeyPop();
                        }
                    } else {
                        DmpLog.eLogcat(TAG, "value not instance of Integer");
                        return ret;
                    }
                    break;
                case 17:
                    controller.enable(WindowType.FINGER_PRINT, value.equals(1));
                    DmpLog.dLogcat(TAG, "set FingerPrint switch");
                    return ret;
                default:
                    break;
            }
        }

        try {
            // ret holds the server's result; if the call throws, it keeps its initial 0.
            ret = client.getMediaServer().setParameter(playerId, key.getValue(), para);
            if (controller != null) {
                // Once a new surface size reaches the server, the controller redisplays subtitles
                // for the new layout.
                switch (key) {
                    case SET_SURFACE_SIZE:
                        controller.showSubtitleAfterParentViewChange();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "setProperties", e);
        }

        return ret;
    }

    @Override
    public void setSurfaceSize(Surface surface, Rect rect) {
        try {
            DmpLog.iLogcat(TAG, "setSurfaceSize surface:" + surface + " rect:" + rect);
            client.getMediaServer().setSurfaceSize(playerId, surface, rect);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "setSurfaceSize", e);
        }
    }

    /**
     * The parameter named surfaceView is the TextureView. The size sent is the view's current
     * size, e.g. a 1920x1080 view gives Rect(0, 0, 1920, 1080).
     */
    @Override
    public void setTextureView(TextureView surfaceView, Surface surface) {
        DmpLog.iLogcat(TAG, "setTextureView:" + surfaceView);
        this.textureView = surfaceView;
        if (null != controller) {
            controller.createWindow(surfaceView);
            controller.start();
        }

        // The new TextureView goes first and the stored SurfaceView second, matching
        // resetOnekeyPop's parameter order.
        resetOnekeyPop(surfaceView, this.surfaceView);

        if (surface == null || surfaceView == null) {
            throw new RuntimeException("setTextureView  textureView  or surface is null!!!");
        }
        setSurfaceSize(surface, new Rect(0, 0, surfaceView.getWidth(), surfaceView.getHeight()));
    }

    /**
     * Only isPlayStatus is set here; SQM stall reporting also waits for isStartPlay, which only
     * onStartPlaying sets.
     */
    @Override
    public void start() {
        isPlayStatus = true;
        if (null != controller) {
            controller.start();
        }

        try {
            DmpLog.iLogcat(TAG, "start: kpi_ui_start,upTime=" + DmpBase.getUpTime());
            client.getMediaServer().start(playerId);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "start", e);
        }
    }

    /**
     * Unlike pause and suspend, this leaves isPlayStatus and isStartPlay unchanged, but the
     * rotation helper is released, so case 82 cannot restart it before case 81 creates a new one.
     */
    @Override
    public void stop() {
        isSuspend = false;
        if (controller != null) {
            controller.pause();
        }

        if (rotateHelper != null) {
            DmpLog.iLogcat(TAG, "stop unregisterListener sensor");
            rotateHelper.release();
            rotateHelper = null;
        }

        try {
            DmpLog.iLogcat(TAG, "stop:");
            client.getMediaServer().stop(playerId);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "stop", e);
        }
    }

    /**
     * Setting isSuspend also stops onOrientionChange from sending VR rotation until resume, stop
     * or release clears it.
     */
    @Override
    public void suspend() {
        isPlayStatus = false;
        isSuspend = true;
        isStartPlay = false;
        if (controller != null) {
            controller.pause();
        }

        try {
            DmpLog.iLogcat(TAG, "suspend:");
            client.getMediaServer().suspend(playerId);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "suspend", e);

        }
    }

    /**
     * A SurfaceView takes precedence; when neither view is set, this returns null.
     */
    private View getDisplayView() {
        if (surfaceView != null) {
            return surfaceView;
        } else {
            return  textureView;
        }
    }

    /**
     * Shows or hides the video by clearing or blackening the SurfaceView background.
     */
    private void setMovieVisible(boolean isVisible) {
        // For a TextureView neither branch changes anything, so the call has no effect.
        View vaPlayer = getDisplayView();

        if (vaPlayer == null) {
            return;
        }

        if (isVisible) {
            if (vaPlayer instanceof SurfaceView) {
                vaPlayer.setBackgroundColor(0);
            }
        } else {
            if (vaPlayer instanceof SurfaceView) {
                vaPlayer.setBackgroundColor(Color.BLACK);
            }
        }
    }

    /**
     * The popup is notified before it is stopped, and the field is cleared so the next
     * createOneKeyPop builds a fresh one.
     */
    private void exitOneKeyPop() {
        if (mOneKeyPop != null) {
            mOneKeyPop.notifyRelease();
            mOneKeyPop.stop();
            mOneKeyPop = null;
        }
    }

    /**
     * An existing popup is torn down first. A popup is then rebuilt for the current view when the
     * last language type set through case 60 was 0 or 1.
     */
    private void resetOnekeyPop(TextureView textureView, SurfaceView surfaceView) {
        DmpLog.dLogcat(TAG, "resetOnekeyPop 1");
        if (null != mOneKeyPop) {
            exitOneKeyPop();
        }
        if (mLangeType == 0 || mLangeType == 1) {
            OneKeyPopWindow onekey = createOneKeyPop(mLangeType);
            // As in case 60, a popup is only started when it reports support.
            if (onekey.isSupport()) {
                onekey.start();
            }
        }
    }

    /**
     * Same pattern as the other static helpers, but the failure is logged through
     * android.util.Log, not DmpLog.
     */
    public static void setDrmCertReqParam(DrmCertReq mDrmCertReq) {
        ClientBinder client = ClientBinder.getInstance(null);

        try {
            client.dmpExecute(1109, new RemoteParameter(mDrmCertReq));
        } catch (Exception e) {
            Log.e(TAG, "setDrmCertReqParam :", e);
        }
    }

    /**
     * 803, 804 and 805 are handled here and return false without reaching infoListener; 820, 814
     * and all other codes are passed on, and the listener's answer is returned.
     */
    @Override
    public boolean onInfo(DmpPlayer player, int what, int extra, Object obj) {
        DmpLog.iLogcat(TAG, "onInfo what:" + what + " extra:" + extra + " obj:" + obj);
        switch (what) {
            case 820:
                // black out / black in
                View vaPlayer = getDisplayView();
                if (vaPlayer != null) {
                    // extra 1 paints the view black and 0 clears it; any other extra leaves the
                    // background as it is but still passes the event on.
                    if (extra == 1) {
                        DmpLog.dLogcat(TAG, "handleMessage black out ");
                        vaPlayer.setBackgroundColor(Color.BLACK);
                    } else if (extra == 0) {
                        DmpLog.dLogcat(TAG, "handleMessage black in ");
                        vaPlayer.setBackgroundColor(0);
                    }
                }
                if (infoListener != null) {
                    return infoListener.onInfo(player, what, extra, obj);
                }

                break;
            case 805:
                // subtitle update
                if (null != controller) {
                    // obj must be a Parcelable array for this code; any other type makes the cast
                    // throw ClassCastException.
                    controller.onSubtitleChange((Parcelable[]) obj);
                }
                break;
            case 803:
                setMovieVisible(false);
                break;
            case 804:
                setMovieVisible(true);
                break;
            case 814:
                // soft codec in use
                if (null != controller) {
                    DmpLog.i(TAG, "onInfo  MEDIA_CODEC_SOFT  close subtitle");
                    controller.enable(WindowType.SUBTITLE, false);
                }
                if (infoListener != null) {
                    return infoListener.onInfo(player, what, extra, obj);
                }
                break;
            default:
                if (infoListener != null) {
                    return infoListener.onInfo(player, what, extra, obj);
                }
                break;
        }
        return false;
    }

    /**
     * SQM is told of the error and the subtitle is closed before the app listener runs, whether or
     * not a listener is registered.
     */
    @Override
    public boolean onError(DmpPlayer player, int what, int extra, Object obj) {
        DmpLog.dLogcat(TAG, "onError:" + what + " extra:" + extra);

        SQMManager.notifyError();

        if (null != controller) {
            controller.colseSubtile();
        }
        if (errorListener != null) {
            return errorListener.onError(player, what, extra, obj);
        }
        return false;
    }

    @Override
    public void onPreparing(DmpPlayer player) {
        DmpLog.dLogcat(TAG, "onPreparing");
        if (preparingListener != null) {
            preparingListener.onPreparing(player);
        }
    }

    @Override
    public void onPrepared(DmpPlayer player) {
        DmpLog.dLogcat(TAG, "onPrepared:");
        if (prepareListener != null) {
            prepareListener.onPrepared(player);
        }
    }

    /**
     * Same order as onError: SQM report, subtitle close, then the app listener.
     */
    @Override
    public void onCompletion(DmpPlayer player) {
        DmpLog.dLogcat(TAG, "onCompletion:");
        SQMManager.notifyComplete();
        if (null != controller) {
            controller.colseSubtile();
        }
        if (completionListener != null) {
            completionListener.onCompletion(player);
        }
    }

    @Override
    public void onVideoSizeChanged(DmpPlayer player, int width, int height) {
        DmpLog.dLogcat(TAG, "onVideoSizeChanged:");
        if (videoChangeListener != null) {
            videoChangeListener.onVideoSizeChanged(player, width, height);
        }
    }

    @Override
    public void onSeekComplete(DmpPlayer player) {
        DmpLog.dLogcat(TAG, "onSeekComplete:");
        if (seekListener != null) {
            seekListener.onSeekComplete(player);
        }
    }

    @Override
    public void onSeekStart(DmpPlayer player) {
        DmpLog.dLogcat(TAG, "onSeekStart:");
        if (seekListener != null) {
            seekListener.onSeekStart(player);
        }
    }

    /**
     * Only forwards the event; SQM buffer reporting goes through onSQMBufferUpdate.
     */
    @Override
    public void onBufferingUpdate(DmpPlayer player, int arg1) {
        DmpLog.dLogcat(TAG, "_onBufferingUpdate_:" + arg1 + "  isPlayStatus:" + isPlayStatus);
        if (bufferListener != null) {
            bufferListener.onBufferingUpdate(player, arg1);
        }
    }

    /**
     * With both flags true, percent 40 reports a buffer start, and percent 100 reports buffer
     * finish and then play. With isStartPlay false, e.g. right after seekTo, percent 100 reports
     * only play and percent 40 reports nothing.
     */
    public void onSQMBufferUpdate(int percent) {
        DmpLog.dLogcat(TAG, "onSQMBufferUpdate:" + percent + "  isPlayStatus:" + isPlayStatus);
        if (percent < 100 && isPlayStatus && isStartPlay) {
            SQMManager.notifyStartBuffer();
        } else if (percent >= 100) {
            if (isPlayStatus && isStartPlay) {
                SQMManager.notifyBufferFinish();
            }
            SQMManager.notifyPlay();
        }
    }

    /**
     * This is the only place isStartPlay becomes true, which turns on stall reporting in
     * onSQMBufferUpdate.
     */
    @Override
    public void onStartPlaying(DmpPlayer player) {
        DmpLog.dLogcat(TAG, "onStartPlaying:");
        isStartPlay = true;
        if (bufferListener != null) {
            bufferListener.onStartPlaying(player);
        }
    }

    /**
     * Called back by RotateHelper; a null quaternion or a suspended player is ignored. The update
     * goes through setProperties, so it passes the controller's fingerprint handler and is then
     * forwarded as SET_VR_ROTATE.
     */
    @Override
    public void onOrientionChange(float[] quater) {
        if (quater != null && !isSuspend) {
            VRPosition vrPosition = new VRPosition(quater);
            setProperties(HASetParam.SET_VR_ROTATE, vrPosition);
        }
    }
}
