/*
 * Gson request body for registering a device. Each field is nullable and stays null until set. The
 * two flag fields are private and can be written only through their setters, which map a Boolean
 * to 1 or 0.
 */
package com.landevan.locpush.model

import com.google.gson.annotations.SerializedName

/** Body of registerDevice: the device, its push token and the app it runs. */
class RegisterDevice {
    @SerializedName("token") var token: String? = null
    @SerializedName("uuid") var uuid: String? = null
    @SerializedName("application_id") var applicationId: Int? = null
    @SerializedName("application_secret") var applicationSecret: String? = null
    @SerializedName("os") var os: Int? = null
    @SerializedName("os_version") var osVersion: String? = null
    @SerializedName("device_id") var deviceId: String? = null
    @SerializedName("operator_name") var operatorName: String? = null
    @SerializedName("operator_code") var operatorCode: String? = null
    @SerializedName("network_type") var networkType: String? = null
    @SerializedName("language") var language: String? = null
    /** Offset from UTC in seconds. */
    @SerializedName("timezone") var timezone: Int? = null
    /**
     * Written only by setIsIdle, so it holds 1, 0 or, if never set, null.
     */
    @SerializedName("is_idle") private var idle: Int? = null
    /** 1 phone, 2 tablet. */
    @SerializedName("device_type") var deviceType: Int? = null
    @SerializedName("application_version") var applicationVersion: String? = null
    @SerializedName("library_version") var libraryVersion: String? = null
    @SerializedName("model") var model: String? = null
    @SerializedName("manufacturer") var manufacturer: String? = null
    /** Set on the setDeviceOnline call, which shares the registerDevice path. */
    @SerializedName("is_online") private var online: Int? = null

    /**
     * Example: setIsIdle(true) stores 1 and setIsIdle(false) stores 0.
     */
    fun setIsIdle(idle: Boolean) {
        this.idle = if (idle) 1 else 0
    }

    /**
     * Despite its name, this sets the flag rather than reading it: isDeviceOnline(true) stores 1,
     * false stores 0, and an untouched field stays null.
     */
    fun isDeviceOnline(online: Boolean) {
        this.online = if (online) 1 else 0
    }
}
