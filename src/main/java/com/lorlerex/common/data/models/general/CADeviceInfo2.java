/*
 * Describes one CA device entry for JSON through Jackson, with @JsonProperty fixing each key's
 * exact capitalisation. The constructor sets the type and device ID, while smartCardId and
 * CADeviceIDSignature stay null until their setters run.
 */
package com.lorlerex.common.data.models.general;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CADeviceInfo2 {
    @JsonProperty("CADeviceType")
    private String CADeviceType;

    @JsonProperty("smartCardId")
    private String smartCardId;

    @JsonProperty("CADeviceID")
    private String CADeviceID;
    @JsonProperty("CADeviceIDSignature")
    private String CADeviceIDSignature;

    @JsonProperty("CADeviceType")
    public String getCADeviceType()
    {
        return CADeviceType;
    }
    public String getSmartCardId()
    {
        return smartCardId;
    }

    @JsonProperty("CADeviceID")
    public String getCADeviceID()
    {
        return CADeviceID;
    }
    public String getCADeviceIDSignature()
    {
        return CADeviceIDSignature;
    }
    public void setCADeviceID(String CADeviceID) {
        this.CADeviceID = CADeviceID;
    }

    public void setCADeviceIDSignature(String CADeviceIDSignature) {
        this.CADeviceIDSignature = CADeviceIDSignature;
    }

    public void setCADeviceType(String CADeviceType) {
        this.CADeviceType = CADeviceType;
    }

    public void setSmartCardId(String smartCardId) {
        this.smartCardId = smartCardId;
    }

    /**
     * Takes the type first, then the ID; both are Strings, so swapped arguments compile but land
     * in the wrong fields.
     */
    public CADeviceInfo2(String CADeviceType, String CADeviceID) {
        this.CADeviceType = CADeviceType;
        this.CADeviceID = CADeviceID;
    }
}
