package com.lorlerex.adverticalTVAds.model.responses

import p5.c_2

abstract class BaseResponse {
    @field:c_2("message")
    var message: String? = null
        private set

    @field:c_2("success")
    var success: Boolean? = null
        private set

    /**
     * A null success, as when the field is absent, counts as unsuccessful.
     */
    val isSuccessful get() = success == true
}
