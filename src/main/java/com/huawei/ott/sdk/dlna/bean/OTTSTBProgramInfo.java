package com.huawei.ott.sdk.dlna.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * [Program_info结构体---节目信息列表]
 * OTTSTBProgramInfo
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OTTSTBProgramInfo {

    /** running_status定义
     */
    public interface RunningStatus{
        /** 未定义*/
        int UNDEFINED = 0;
        /** 不运行*/
        int NOT_RUNNING = 1;
        /** 将于几秒后开始*/
        int START_IN_A_FEW_SECONDS = 2;
        /** 暂停*/
        int PAUSING = 3;
        /** 运行中*/
        int RUNNING = 4;
        /** 停播*/
        int SERVICR_OFF_AIR = 5;
        /** 保留*/
        int RESERVERD_SIX= 6;
        /** 保留*/
        int RESERVERD_SEVEN= 7;

    }

    /** free_CA_mode定义
     */
    public interface FreeCAMode{
        /** 无加扰*/
        int FREE_CA = 0;
        /** 有加扰*/
        int CA = 1;


    }

    /** Constructors of class */
    public OTTSTBProgramInfo() { }

    /**
     * Keys are snake_case except free_CA_mode, whose capitals must match the JSON exactly.
     */
    @JsonProperty("event_id")
    private String eventId;

    /**
     * start_time and duration stay as received strings; nothing here parses or checks them.
     */
    @JsonProperty("start_time")
    private String startTime;

    @JsonProperty("duration")
    private String duration;

    /**
     * Holds a RunningStatus value; an absent key leaves 0, i.e. UNDEFINED. Nothing limits the int
     * to 0 to 7, and 6 and 7 are reserved.
     */
    @JsonProperty("running_status")
    private int runningStatus;

    /**
     * Holds a FreeCAMode value; an absent key leaves 0, i.e. FREE_CA.
     */
    @JsonProperty("free_CA_mode")
    private int freeCAMode;

    /**
     * The nested short_event object is bound as OTTSTBShortEvent and stays null when the key is
     * absent.
     */
    @JsonProperty("short_event")
    private OTTSTBShortEvent ottSTBShortEvent;

    /**
     * Get duration
     *
     * @return duration
     */
    public String getDuration() {
        return duration;
    }

    /**
     * Get eventId
     *
     * @return eventId
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * Get freeCAMode
     *
     * @return freeCAMode
     */
    public int getFreeCAMode() {
        return freeCAMode;
    }

    /**
     * Get OTTSTBShortEvent
     *
     * @return ottSTBShortEvent
     */
    public OTTSTBShortEvent getOttSTBShortEvent() {
        return ottSTBShortEvent;
    }

    /**
     * Get runningStatus
     *
     * @return runningStatus
     */
    public int getRunningStatus() {
        return runningStatus;
    }

    /**
     * Get startTime
     *
     * @return startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * Set duration
     *
     * @param duration
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Set eventId
     *
     * @param eventId
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Set freeCAMode
     *
     * @param freeCAMode
     */
    public void setFreeCAMode(int freeCAMode) {
        this.freeCAMode = freeCAMode;
    }

    /**
     * Set OTTSTBShortEvent
     *
     * @param ottSTBShortEvent
     */
    public void setOttSTBShortEvent(OTTSTBShortEvent ottSTBShortEvent) {
        this.ottSTBShortEvent = ottSTBShortEvent;
    }

    /**
     * Set runningStatus
     *
     * @param runningStatus
     */
    public void setRunningStatus(int runningStatus) {
        this.runningStatus = runningStatus;
    }

    /**
     * Set startTime
     *
     * @param startTime
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
