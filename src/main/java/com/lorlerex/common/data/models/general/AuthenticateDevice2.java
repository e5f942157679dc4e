/*
 * Carries a device's identity for JSON exchange through Jackson. The constructor sets the physical
 * device ID, the model and a list of CADeviceInfo2 entries. The other identifiers, such as the
 * terminal IDs, versions, vendor, STBSN and VUID, are filled by setters and stay null until then.
 * Each field's @JsonProperty fixes its JSON key, so capitalised names like STBSN, OSVersion and
 * CADeviceInfos keep their exact spelling.
 */
package com.lorlerex.common.data.models.general;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AuthenticateDevice2 {

    @JsonProperty("physicalDeviceID")
    private String physicalDeviceID;

    @JsonProperty("deviceModel")
    private String deviceModel;

    @JsonProperty("authTerminalID")
    private String authTerminalID;

    @JsonProperty("terminalID")
    private String terminalID;

    @JsonProperty("softwareVersion")
    private String softwareVersion;

    @JsonProperty("terminalVendor")
    private String terminalVendor;

    @JsonProperty("STBSN")
    private String STBSN;

    @JsonProperty("OSVersion")
    private String OSVersion;

    @JsonProperty("STBVersion")
    private String STBVersion;
    @JsonProperty("VUID")
    private String VUID;
    /**
     * The getter repeats this key so the accessor maps to the same JSON name as the field.
     */
    @JsonProperty("CADeviceInfos")
    private List<CADeviceInfo2> CADeviceInfos;

    /**
     * Stores the given list reference as is, so later changes to that list show up here; a null
     * list leaves the field null.
     */
    public AuthenticateDevice2(String physicalDeviceID, String deviceModel, List<CADeviceInfo2> caDeviceInfos) {
        this.physicalDeviceID = physicalDeviceID;
        this.deviceModel = deviceModel;
        CADeviceInfos = caDeviceInfos;
    }

    /**
     * Not set by the constructor; stays null until setAuthTerminalID runs.
     */
    public String getAuthTerminalID() {
        return authTerminalID;
    }

    @JsonProperty("CADeviceInfos")
    public List<CADeviceInfo2> getCADeviceInfos() {
        return CADeviceInfos;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public String getPhysicalDeviceID() {
        return physicalDeviceID;
    }

    public String getSTBSN() {
        return STBSN;
    }

    public String getSTBVersion() {
        return STBVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public String getTerminalVendor() {
        return terminalVendor;
    }

    public String getVUID() {
        return VUID;
    }

    public void setAuthTerminalID(String authTerminalID) {
        this.authTerminalID = authTerminalID;
    }

    /**
     * Replaces the whole list reference rather than adding to the current entries.
     */
    public void setCADeviceInfos(List<CADeviceInfo2> CADeviceInfos) {
        this.CADeviceInfos = CADeviceInfos;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public void setPhysicalDeviceID(String physicalDeviceID) {
        this.physicalDeviceID = physicalDeviceID;
    }

    public void setSTBSN(String STBSN) {
        this.STBSN = STBSN;
    }

    public void setSTBVersion(String STBVersion) {
        this.STBVersion = STBVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public void setTerminalVendor(String terminalVendor) {
        this.terminalVendor = terminalVendor;
    }

    public void setVUID(String VUID) {
        this.VUID = VUID;
    }
}
