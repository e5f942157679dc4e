/*
 * Common Gson message and success fields, writable only from this class or reflection.
 */
package com.lorlerex.adverticalTVAds.model.responses

import com.google.gson.annotations.SerializedName

abstract class BaseResponse {
    @field:SerializedName("message")
    var message: String? = null
        private set

    @field:SerializedName("success")
    var success: Boolean? = null
        private set

    /**
     * A null success counts as failure.
     */
    val isSuccessful get() = success == true
}
