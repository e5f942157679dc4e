package com.huawei.ott.sdk.dlna.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 节目单变更事件信息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OTTSTBPlaybillChangedEvent {

	/** Constructors of class */
	public OTTSTBPlaybillChangedEvent() { }


	/**
	 * Get channelCode
	 * 
	 * @return channelCode
	 */
	public String getChannelCode() {
		return channelCode;
	}

	/**
	 * Get channelNum
	 * 
	 * @return channelNum
	 */
	public int getChannelNum() {
		return channelNum;
	}

	/**
	 * Get instanceId
	 * 
	 * @return instanceId
	 */
	public int getInstanceId() {
		return instanceId;
	}

	/**
	 * Get mediaId
	 * 
	 * @return mediaId
	 */
	public String getMediaId() {
		return mediaId;
	}

	/**
	 * Get programInfoList
	 * 
	 * @return programInfoList
	 */
	public List<OTTSTBProgramInfo> getProgramInfoList() {
		return programInfoList;
	}

	/**
	 * Get scheduleId
	 * 
	 * @return scheduleId
	 */
	public String getScheduleId() {
		return scheduleId;
	}

	/**
	 * Get type
	 * 
	 * @return type
	 */
	public String getType() {
		return type;
	}


	/**
	 * Set channelCode
	 * 
	 * @param channelCode
	 */
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}


	/**
	 * Set channelNum
	 * 
	 * @param channelNum
	 */
	public void setChannelNum(int channelNum) {
		this.channelNum = channelNum;
	}


	/**
	 * Set instanceId
	 * 
	 * @param instanceId
	 */
	public void setInstanceId(int instanceId) {
		this.instanceId = instanceId;
	}

	/**
	 * Set mediaId
	 * 
	 * @param mediaId
	 */
	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}


	/**
	 * Set programInfoList
	 * 
	 * @param programInfoList
	 */
	public void setProgramInfoList(List<OTTSTBProgramInfo> programInfoList) {
		// Stores the caller's list reference, so later changes to that list show through this
		// event.
		this.programInfoList = programInfoList;
	}


	/**
	 * Set scheduleId
	 * 
	 * @param scheduleId
	 */
	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}


	/**
	 * Set type
	 * 
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}


	/**
	 * Jackson binds these annotated fields directly by their JSON names; setters are not
	 * auto-detected and unknown keys are ignored.
	 */
	@JsonProperty("channel_code")
    private String channelCode;

    /**
     * channel_num and instance_id are ints, so an absent key leaves 0, which looks the same as a
     * received 0.
     */
    @JsonProperty("channel_num")
    private int channelNum;

    @JsonProperty("instance_id")
    private int instanceId;

    /**
     * mediaId keeps camelCase in the JSON, unlike the other keys.
     */
    @JsonProperty("mediaId")
    private String mediaId;

    /**
     * Each element is bound as OTTSTBProgramInfo; the list stays null when program_info is absent,
     * so check before iterating.
     */
    @JsonProperty("program_info")
    private List<OTTSTBProgramInfo> programInfoList;

    @JsonProperty("schedule_id")
    private String scheduleId;

    @JsonProperty("type")
    private String type;

}
