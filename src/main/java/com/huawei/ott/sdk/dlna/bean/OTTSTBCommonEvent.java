/*
 * Holds a playback event reported by a set-top box, such as play state, trick mode, speed, media
 * identifiers and position. It is filled in one of two ways: Jackson reads JSON straight into the
 * fields, with setters hidden and unknown keys ignored, or the ArgumentList constructor passes
 * each named argument to setArgByName. Every field is a String, and the nested interfaces only
 * name the codes that callers compare against.
 */
package com.huawei.ott.sdk.dlna.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.sdk.dlna.core.upnp.Argument;
import com.huawei.ott.sdk.dlna.core.upnp.ArgumentList;

/** STB通用播放事件信息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OTTSTBCommonEvent {
	private final static String TAG = OTTSTBCommonEvent.class.getSimpleName();

	/** 播放状态定义
	 */
	public interface PlayState{
		/**
		 * These are ints, but the matching field playState is a String, so callers compare against
		 * the text form of these codes.
		 */
		int UN_PLAY = 0;
		int PLAYING = 1;
	}
	
	
	/** 正常/trick 状态下播放类型定义
	 */
	public interface TrickPlayMode{
		int PLAYING = 0;
		int PAUSE = 1;
		/** 快进/快退*/
		int FAST_FORWARD_OR_REWIND = 2;
	}
	
	/** 快进/快退播放速度定义
	 */
	public interface FastSpeed{
		/**
		 * The sign carries the direction: "4" is fast forward at 4x and "-4" is rewind at the same
		 * speed.
		 */
		String FORWIND_TWO = "2";
		String REWIND_TWO = "-2";
		
		String FORWIND_FOUR = "4";
		String REWIND_FOUR = "-4";
		
		String FORWIND_EIGHT = "8";
		String REWIND_EIGHT= "-8";
		
		String FORWIND_SIXTEEN = "16";
		String REWIND_SIXTEEN = "-16";
		
		String FORWIND_THIRTY_TWO = "32";
		String REWIND_THIRTY_TWO = "-32";
	}
	
	/** 媒资类型定义
	 */
	public interface MediaType
	{
		int CHANNEL = 1;
		int VOD = 2;
		int TVOD = 3;
		int TRAILER = 4;
		int LOCAL = 5;
	}
	/** 新播放类型
	 */
	public interface NewPlayMode
	{
		/**
		 * The codes are not contiguous; BUFFING is 20, not 6.
		 */
		int IDLE = 0;
		int PAUSE = 1;
		int PLAYING = 2;
		int TRICK = 3;
		int MULTICAST_LIVING = 4;
		int UNICAST_LIVING = 5;
		int BUFFING = 20;
	}

	/**
	 * The JSON key is new_play_mode, not the field name. Because setter visibility is NONE,
	 * Jackson writes this field directly, so these annotation strings alone decide the wire names.
	 */
	@JsonProperty("new_play_mode")
	private String newPlayMode;
	@JsonProperty("playBackState")
	private String playState;
	@JsonProperty("trickPlayMode")
	private String trickPlayMode;
	@JsonProperty("fastSpeed")
	private String fastSpeed;

	@JsonProperty("mediaCode")
	private String mediaCode;
	@JsonProperty("mediaType")
	private String mediaType;
	@JsonProperty("duration")
	private String duration;
	/**
	 * The key is spelled "playPostion" and is matched exactly, the same way in setArgByName.
	 */
	@JsonProperty("playPostion")
	private String playPostion;

	@JsonProperty("chanKey")
	private String chanKey;

	@JsonProperty("contentID")
	private String contentID;

	public String getChanKey()
	{
		return chanKey;
	}

	public String getContentID()
	{
		return contentID;
	}

	public String getDuration()
	{
		return duration;
	}

	public String getFastSpeed()
	{
		return fastSpeed;
	}

	public String getMediaCode()
	{
		return mediaCode;
	}

	public String getMediaType()
	{
		return mediaType;
	}

	public String getNewPlayMode()
	{
		return newPlayMode;
	}

	public String getPlayPostion()
	{
		return playPostion;
	}

	public String getPlayState()
	{
		return playState;
	}

	public String getTrickPlayMode()
	{
		return trickPlayMode;
	}

	public void setArgByName(String argName, String argValue)
	{
		// Null or empty names and values are skipped, so an argument cannot clear a field that
		// already has a value.
		if(argName == null||argName.isEmpty()||argValue == null||argValue.isEmpty())
		{
			return;
		}
		// Names are matched case-sensitively, and "playBackState" fills playState. Any other name
		// is ignored, including contentID and new_play_mode, so those two fields are set only from
		// JSON or their setters.
		switch (argName){
			case "chanKey":
				chanKey = argValue; break;
			case "fastSpeed":
				fastSpeed = argValue; break;
			case "playBackState":
				playState = argValue; break;
			case "playPostion":
				playPostion = argValue; break;
			case "trickPlayMode":
				trickPlayMode = argValue; break;
			case "duration":
				duration = argValue; break;
			case "mediaCode":
				mediaCode = argValue; break;
			case "mediaType":
				mediaType = argValue; break;


		}


	}

	public void setChanKey(String chanKey)
	{
		this.chanKey = chanKey;
	}

	public void setContentID(String contentID)
	{
		this.contentID = contentID;
	}

	public void setDuration(String duration)
	{
		this.duration = duration;
	}

	public void setFastSpeed(String fastSpeed)
	{
		this.fastSpeed = fastSpeed;
	}

	public void setMediaCode(String mediaCode)
	{
		this.mediaCode = mediaCode;
	}

	public void setMediaType(String mediaType)
	{
		this.mediaType = mediaType;
	}

	public void setNewPlayMode(String newPlayMode)
	{
		this.newPlayMode = newPlayMode;
	}

	public void setPlayPostion(String playPostion)
	{
		this.playPostion = playPostion;
	}

	public void setPlayState(String playState)
	{
		this.playState = playState;
	}

	public void setTrickPlayMode(String trickPlayMode)
	{
		this.trickPlayMode = trickPlayMode;
	}

	/**
	 * Jackson needs this no-argument constructor to create the object before filling its fields.
	 */
	public OTTSTBCommonEvent()
	{
		
	}
	
	/**
	 * Arguments are applied in list order, so when a name appears twice the later value wins.
	 * Fields with no matching argument stay null.
	 */
	public OTTSTBCommonEvent(ArgumentList argList)
	{
		int numArg = argList.size();
		
		for(int i = 0; i < numArg; ++i)
		{
			Argument arg = argList.getArgument(i);
			setArgByName(arg.getName(),arg.getValue());
		}
	}

}
