package com.huawei.playerinterface.parameter;

import com.huawei.PEPlayerInterface.PEFontStyle;
import com.huawei.ott.eop.OTTEop;

import java.util.HashMap;
import java.util.Map;

public class PlayerPara {
    public static final int EXTRA_MODE_DEFAULT = 0;

    public static final int EXTRA_MODE_MULTIMEDIA = 1;

    /**
     * Meant to hold one of the EXTRA_MODE_* constants, but setExtraMode stores any int unchanged.
     */
    private int extraMode = EXTRA_MODE_DEFAULT;

    private int playPosition = 0;

    private String playUrl;

    /**
     * Starts at -1 rather than 0, so a stored position of 0 can be told apart from the initial
     * value.
     */
    private int historyPlayPoint = -1;

    private int mediaDuration = 0;

    private int decodeType;

    private int origenDecodeType;

    private boolean isInternalStart = false;

    private int errReportCnt = 0;

    private boolean inPlayState = false;

    private boolean isLowLatencyContent = false;

    private int smpteStatus = 0;

    private boolean hasFinished = false;

    /**
     * Starts as null, unlike audioTrackName and mCC which start empty, so readers must handle null
     * here.
     */
    private String captionTrackName = null;

    private String audioTrackName = "";

    private boolean isSuspend = false;

    private String mCC = "";

    /**
     * 指示是否为加密内容
     */
    private boolean isEncrypted = false;

    /**
     * Each key holds one value, and a later put replaces the earlier one; values of any type are
     * stored and the reader must cast them.
     */
    private Map<HASetParam, Object> propertyMap = new HashMap<>();

    /**
     * 是否使能VR面板
     */
    private int useVRSurface = -1;

    private String packagePath;

    private String multiMediaJsonString;

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        // A null URL takes the else branch and is stored as null.
        if (playUrl != null && playUrl.startsWith("offline://")) {
            OTTEop.eopInit();
            String ret = OTTEop.eopGetPlayUrl(playUrl.substring("offline://".length()));
            this.playUrl = ret;
        } else {
            this.playUrl = playUrl;
        }
    }

    public int getContentType() {
        // The value stored under VIDEO_TYPE must be an Integer or the cast fails; an absent key or
        // a stored null both give 0.
        Integer type = (Integer)getObjectProperties(HASetParam.VIDEO_TYPE);
        if (type != null) {
            return type;
        } else {
            return 0;
        }
    }


    public int getHistoryPlayPoint() {
        return historyPlayPoint;
    }

    public void setHistoryPlayPoint(int historyPlayPoint) {
        this.historyPlayPoint = historyPlayPoint;
    }

    public int getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(int duration) {
        mediaDuration = duration;
    }

    public int getDecodeType() {
        return decodeType;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }

    public int getOrigenDecodeType() {
        return origenDecodeType;
    }

    public void setOrigenDecodeType(int origenDecodeType) {
        this.origenDecodeType = origenDecodeType;
    }

    public boolean isInternalStart() {
        return isInternalStart;
    }

    public void setInternalStart(boolean isInternalStart) {
        this.isInternalStart = isInternalStart;
    }

    public int getErrReportCnt() {
        return errReportCnt;
    }

    public void setErrReportCnt(int errReportCnt) {
        this.errReportCnt = errReportCnt;
    }

    public boolean isInPlayState() {
        return inPlayState;
    }

    public void setInPlayState(boolean inPlayState) {
        this.inPlayState = inPlayState;
    }

    public boolean isLowLatencyContent() {
        return isLowLatencyContent;
    }

    public void setLowLatencyContent(boolean isLowLatencyContent) {
        this.isLowLatencyContent = isLowLatencyContent;
    }

    public int getSmpteStatus() {
        return smpteStatus;
    }

    public void setSmpteStatus(int smpteStatus) {
        this.smpteStatus = smpteStatus;
    }

    public boolean isHasFinished() {
        return hasFinished;
    }

    public void setHasFinished(boolean hasFinished) {
        this.hasFinished = hasFinished;
    }

    public String getCaptionTrackName() {
        return captionTrackName;
    }

    public void setCaptionTrackName(String captionTrackName) {
        this.captionTrackName = captionTrackName;
    }

    public String getAudioTrackName() {
        return audioTrackName;
    }

    public void setAudioTrackName(String audioTrackName) {
        this.audioTrackName = audioTrackName;
    }

    public boolean isSuspend() {
        return isSuspend;
    }

    public void setSuspend(boolean isSuspend) {
        this.isSuspend = isSuspend;
    }

    public int getExtraMode() {
        return extraMode;
    }

    public void setExtraMode(int extraMode) {
        this.extraMode = extraMode;
    }

    public String getPackagePath() {
        return packagePath;
    }

    public void setPackagePath(String packagePath) {
        this.packagePath = packagePath;
    }

    public String getMultiMediaJsonString() {
        return multiMediaJsonString;
    }

    public void setMultiMediaJsonString(String multiMediaJsonString) {
        this.multiMediaJsonString = multiMediaJsonString;
    }

    public String getmCC() {
        return mCC;
    }

    public void setMCC(String mCC) {
        this.mCC = mCC;
    }

    /**
     * Example: "/fonts/a.ttf" has its last '/' at 6, so the file name is "a.ttf" and the style
     * name "a". A path with no '/' or only a leading one, such as "/a.ttf", returns null. A name
     * whose only dot is at index 0, such as ".ttf", keeps the whole file name.
     */
    public PEFontStyle getPEFontFromPath(String name) {
        int index = name.lastIndexOf('/');
        if (index > 0) {
            String fileName = name.substring(index + 1);
            String styleName = fileName;
            index = fileName.lastIndexOf('.');
            if (index > 0) {
                styleName = fileName.substring(0, index);
            }
            return new PEFontStyle(styleName, name, 6);
        }
        return null;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    public void setEncrypted(boolean encrypted) {
        isEncrypted = encrypted;
    }

    public void setObjectProperties(HASetParam param, Object obj) {
        propertyMap.put(param, obj);
    }

    /**
     * Returns null both when the key was never set and when null was stored for it.
     */
    public Object getObjectProperties(HASetParam param) {
        Object obj = propertyMap.get(param);
        return obj;
    }

    public void removeObjectProperties(HASetParam param) {
        propertyMap.remove(param);
    }

    public int getUseVRSurface() {
        return useVRSurface;
    }

    public void setUseVRSurface(int useVRSurface) {
        this.useVRSurface = useVRSurface;
    }
}
