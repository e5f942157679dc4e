/*
 * Gson-mapped record of one analytics event, with each field sent under its SerializedName key.
 * The event type is kept as its integer code, and both the int setter and the Type setter write
 * that same field, so getEventType always returns a number, never the enum. Boxed fields such as
 * campaign, banner and spent time can stay null. eventType and time are primitives, so they read 0
 * when never set.
 */
package com.landevan.locpush.model;

import com.google.gson.annotations.SerializedName;

/**
 * One analytics event: kept in the "events" table of locpush.db (EventDatabase) and uploaded in
 * batches (uploadEvents).
 */
public class Event {

    /** What happened; value is the code stored and sent. */
    public enum Type {
        /**
         * Codes run from 1 to 10 in declaration order. The stored number comes from value, not
         * ordinal(), so reordering the constants leaves each code unchanged.
         */
        TYPE_SESSION_OPEN(1),
        TYPE_SESSION_CLOSE(2),
        TYPE_MESSAGE_RECEIVE(3),
        TYPE_MESSAGE_READ(4),
        TYPE_MESSAGE_DISMISS(5),
        TYPE_ACTION(6),
        TYPE_TAG(7),
        TYPE_SCREEN_NAME(8),
        TYPE_RICH_PAGE_CLOSE(9),
        TYPE_OPEN_BANNER(10);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @SerializedName("event_id") private String eventId;
    @SerializedName("event_type") private int eventType;
    @SerializedName("screen_name") private String screenName;
    @SerializedName("key") private String key;
    @SerializedName("value") private String value;
    @SerializedName("session_id") private String sessionId;
    @SerializedName("campaign_id") private Integer campaignId;
    @SerializedName("message_source") private Integer messageSource;
    @SerializedName("application_id") private Integer applicationId;
    @SerializedName("os") private Integer os;
    @SerializedName("uuid") private String uuid;
    @SerializedName("device_id") private String deviceId;
    /**
     * The JSON key is timestamp, although the Java field and its accessors are called time; the
     * value is stored exactly as the caller passes it.
     */
    @SerializedName("timestamp") private long time;
    @SerializedName("banner_id") private Integer bannerId;
    @SerializedName("area_code") private String areaCode;
    @SerializedName("spent_time") private Long spentTime;

    public String getEventId() { return eventId; }
    public void setEventId(String eventId) { this.eventId = eventId; }
    public int getEventType() { return eventType; }
    public void setEventType(int eventType) { this.eventType = eventType; }
    /**
     * Stores the enum's code, so TYPE_MESSAGE_READ becomes 4 and getEventType then returns 4.
     * Passing a null type throws NullPointerException.
     */
    public void setEventType(Type type) { this.eventType = type.getValue(); }
    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public Integer getCampaignId() { return campaignId; }
    public void setCampaignId(Integer campaignId) { this.campaignId = campaignId; }
    public Integer getMessageSource() { return messageSource; }
    public void setMessageSource(Integer messageSource) { this.messageSource = messageSource; }
    public Integer getApplicationId() { return applicationId; }
    public void setApplicationId(Integer applicationId) { this.applicationId = applicationId; }
    public Integer getOs() { return os; }
    public void setOs(Integer os) { this.os = os; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public Integer getBannerId() { return bannerId; }
    public void setBannerId(Integer bannerId) { this.bannerId = bannerId; }
    public String getAreaCode() { return areaCode; }
    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
    public Long getSpentTime() { return spentTime; }
    public void setSpentTime(Long spentTime) { this.spentTime = spentTime; }

    @Override
    public String toString() {
        // Prints only the id, type code, session, campaign and time, so two events that differ in
        // other fields, such as key or screen name, can print the same.
        return "Event{id=" + eventId + ", type=" + eventType + ", session=" + sessionId + ", campaign=" + campaignId
                + ", time=" + time + "}";
    }
}
