/*
 * Gson body for uploading device metadata. It has nine private fields, each with its own setter
 * and no getter, so the object is only filled and then serialized. Any field the caller skips
 * stays null, including timezone, because it is a boxed Integer.
 */
package com.landevan.locpush.model;

import com.google.gson.annotations.SerializedName;

/** Body of uploadMetadata: the device details that may change between registrations. */
public class Metadata {
    @SerializedName("uuid") private String uuid;
    @SerializedName("token") private String token;
    @SerializedName("os_version") private String osVersion;
    @SerializedName("operator_name") private String operatorName;
    @SerializedName("operator_code") private String operatorCode;
    @SerializedName("language") private String language;
    /** Offset from UTC in seconds. */
    @SerializedName("timezone") private Integer timezone;
    @SerializedName("application_version") private String applicationVersion;
    @SerializedName("library_version") private String libraryVersion;

    /**
     * The device is named here only by its uuid; unlike RegisterDevice, this body carries no
     * application id or secret.
     */
    public void setUuid(String uuid) { this.uuid = uuid; }
    public void setToken(String token) { this.token = token; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public void setOperatorName(String operatorName) { this.operatorName = operatorName; }
    public void setOperatorCode(String operatorCode) { this.operatorCode = operatorCode; }
    public void setLanguage(String language) { this.language = language; }
    /**
     * The value is an offset in seconds, so UTC+2 is passed as 7200 and UTC-5 as -18000.
     */
    public void setTimezone(Integer timezone) { this.timezone = timezone; }
    public void setApplicationVersion(String applicationVersion) { this.applicationVersion = applicationVersion; }
    public void setLibraryVersion(String libraryVersion) { this.libraryVersion = libraryVersion; }
}
