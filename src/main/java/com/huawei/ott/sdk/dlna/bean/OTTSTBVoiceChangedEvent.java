package com.huawei.ott.sdk.dlna.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 *     Interface parameters of setting volume for machine 
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OTTSTBVoiceChangedEvent {
    /**
     * The codes are the reverse of a boolean reading: 0 means muted and 1 means unmuted.
     */
    public interface NewMuted {
        public static final int MUTE = 0;/* MUTE */
        public static final int UN_MUTE = 1;/* Unmute */
    }

    /**
     * Mute, (0 MUTE, unmuted at 1)
     */
    @JsonProperty("newMuted")
    private int newMuted;
    /**
     * volume, reset master volume
     */
    @JsonProperty("newVolume")
    private int newVolume;


    /**
     * Mute, (0 MUTE, unmuted at 1)
     *
     * @return newMuted [int]
     */
    public int getNewMuted() {
        return newMuted;
    }

    /**
     * volume, reset master volume
     *
     * @return newVolume [int]
     */
    public int getNewVolume() {
        return newVolume;
    }

    /**
     * Mute, (0 MUTE, unmuted at 1)
     *
     * @param newMuted [int]
     */
    public void setNewMuted(int newMuted) {
        // Setters are hidden from Jackson, so JSON fills the fields directly and this is only
        // called from code.
        this.newMuted = newMuted;
    }

    /**
     * volume, reset master volume
     *
     * @param newVolume [int]
     */
    public void setNewVolume(int newVolume) {
        this.newVolume = newVolume;
    }
}
