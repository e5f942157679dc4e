/*
 * Holds one short event description, its language code, event name and text, which Jackson reads
 * from JSON with the annotated snake_case keys. Setters are hidden from Jackson and unknown keys
 * are ignored, so only these three keys affect the object. The setters remain for code that fills
 * it directly.
 */
package com.huawei.ott.sdk.dlna.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * [Short_Event结构体---简短事件信息]
 * OTTSTBShortEvent
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OTTSTBShortEvent {
    /** Constructors of class */
    public OTTSTBShortEvent() {
    }

    /**
     * Jackson binds the key language_code straight to this field. Renaming the field keeps the
     * mapping, but editing the annotation string changes which JSON key is read.
     */
    @JsonProperty("language_code")
    private String languageCode;

    @JsonProperty("event_name")
    private String eventName;

    /**
     * A missing text_char key leaves this field null.
     */
    @JsonProperty("text_char")
    private String textChar;

    /**
     * Get languageCode
     *
     * @return languageCode
     */
    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * Get eventName
     *
     * @return eventName
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * Get textChar
     *
     * @return textChar
     */
    public String getTextChar() {
        return textChar;
    }

    /**
     * Set languageCode
     *
     * @param languageCode
     */
    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Set eventName
     *
     * @param eventName
     */
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Set textChar
     *
     * @param textChar
     */
    public void setTextChar(String textChar) {
        this.textChar = textChar;
    }

}
