/*
 * Collects device fields to serialize under the shown JSON keys; each stays null until its setter
 * runs.
 */
package com.landevan.locpush.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateDeviceInfo {
    @Expose
    @SerializedName("language")
    private var language: String? = null

    @Expose
    @SerializedName("is_idle")
    private var idle: Int? = null

    @Expose
    @SerializedName("uuid")
    private var uuid: String? = null

    fun setIdle(idle: Boolean) {
        // Stores the flag as 1 for true and 0 for false.
        this.idle = if (idle) 1 else 0
    }

    fun setLanguage(language: String?) {
        this.language = language
    }

    fun setUuid(uuid: String?) {
        this.uuid = uuid
    }
}
