/*
 * Jackson-mapped end-user agreement record with its files and validity time.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * signedTime defaults to null when the JSON omits it.
 */
data class EulaInfo constructor(
    @JsonProperty("eulaId") val eulaId : String,
    @JsonProperty("validTime") val validTime : String,
    @JsonProperty("eulafiles") val eulafiles : List<EulaFile>,
    @JsonProperty("signedTime") val signedTime : String? = null
)
