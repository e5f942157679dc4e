/*
 * Holds the playback position a player reports: the track number, its duration, metadata and URI,
 * and the relative and absolute times and counters. An instance is filled in one of two ways.
 * Jackson maps the JSON keys named in each @JsonProperty directly onto the fields, because setters
 * are hidden from detection, and it skips unknown keys. Otherwise the ArgumentList constructor
 * feeds each UPnP argument through setArgByName, which uses the same key names.
 */
package com.huawei.ott.sdk.dlna.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.sdk.dlna.core.upnp.Argument;
import com.huawei.ott.sdk.dlna.core.upnp.ArgumentList;
import com.huawei.ott.sdk.dlna.core.util.Debug;

/**
 * Track position of the player on the machine
 */


@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OTTSTBTrackPosition {

	private static final String TAG = "OTTSTBTrackPosition";
	/**
	 * Current track number
	 */
	@JsonProperty("Track")
	private int currentTrack;
	/***
	 * Duration of the current track
	 */
	@JsonProperty("TrackDuration")
	private String trackDur;
	
	@JsonProperty("TrackMetaData")
	private String trackMetaData;
	
	@JsonProperty("TrackURI")
	private String trackURI;
	
	@JsonProperty("RelTime")
	private String relTime;
	
	@JsonProperty("AbsTime")
	private String absTime;
	
	@JsonProperty("RelCount")
	private int relCount;
	
	@JsonProperty("AbsCount")
	private int absCount;

	/**
	 * Jackson needs this no-argument constructor to create an instance before it writes the
	 * annotated fields.
	 */
	public OTTSTBTrackPosition() {
	}

	public int getAbsCount() {
		return absCount;
	}

	public String getAbsTime() {
		return absTime;
	}

	public int getCurrentTrack() {
		return currentTrack;
	}

	public int getRelCount() {
		return relCount;
	}

	public String getRelTime() {
		return relTime;
	}

	public String getTrackDur() {
		return trackDur;
	}

	public String getTrackMetaData() {
		return trackMetaData;
	}

	public String getTrackURI() {
		return trackURI;
	}

	public void setAbsCount(int absCount) {
		this.absCount = absCount;
	}

	public void setAbsTime(String absTime) {
		this.absTime = absTime;
	}

	/**
	 * A null or empty name or value returns early and leaves the field unchanged. Names are
	 * matched case-sensitively, and unknown names are ignored. Track, RelCount and AbsCount go
	 * through Integer.parseInt, so ("RelCount", "abc") throws NumberFormatException; it is logged
	 * below and relCount keeps its previous value. Time and URI values are stored as the raw
	 * strings.
	 */
	public void setArgByName(String argName, String value) {
		if (argName == null || argName.isEmpty() || value == null
				|| value.isEmpty())
			return;
		try {
			switch (argName) {
			case "Track":
				currentTrack = Integer.parseInt(value);
				break;
			case "TrackDuration":
				trackDur = value;
				break;
			case "TrackMetaData":
				trackMetaData = value;
				break;
			case "TrackURI":
				trackURI = value;
				break;
			case "RelTime":
				relTime = value;
				break;
			case "AbsTime":
				absTime = value;
				break;
			case "RelCount":
				relCount = Integer.parseInt(value);
				break;
			case "AbsCount":
				absCount = Integer.parseInt(value);
				break;
			default:
				break;
			}
		} catch (NumberFormatException e) {
			// Only the parse failure is swallowed here, so one bad numeric argument does not stop
			// the ArgumentList constructor from applying the rest.
			Debug.warning(e);
		}

	}

	public void setCurrentTrack(int currentTrack) {
		this.currentTrack = currentTrack;
	}

	public void setRelCount(int relCount) {
		this.relCount = relCount;
	}

	public void setRelTime(String relTime) {
		this.relTime = relTime;
	}

	public void setTrackDur(String trackDur) {
		this.trackDur = trackDur;
	}

	public void setTrackMetaData(String trackMetaData) {
		this.trackMetaData = trackMetaData;
	}

	public void setTrackURI(String trackURI) {
		this.trackURI = trackURI;
	}

	/**
	 * The two int counters come last, after all six strings, in the same order as the fields are
	 * declared.
	 */
	public OTTSTBTrackPosition(int currentTrack, String trackDur,
			String trackMetaData, String trackURI, String relTime,
			String absTime, int relCount, int absCount) {
		super();
		this.currentTrack = currentTrack;
		this.trackDur = trackDur;
		this.trackMetaData = trackMetaData;
		this.trackURI = trackURI;
		this.relTime = relTime;
		this.absTime = absTime;
		this.relCount = relCount;
		this.absCount = absCount;
	}

	/**
	 * Arguments are applied in list order, so a later argument with the same name overwrites an
	 * earlier one. Fields with no matching argument keep their defaults of 0 or null.
	 */
	public OTTSTBTrackPosition(ArgumentList argumentList) {
		int nArgList = argumentList.size();
		for (int  i = 0; i < nArgList; i++) {
		    Argument arg = argumentList.getArgument(i);
		    setArgByName(arg.getName(), arg.getValue());
		}
	}

}
