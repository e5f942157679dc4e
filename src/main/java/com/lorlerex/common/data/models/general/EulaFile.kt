package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * EULA file model
 * @property langType language code
 * @property fileUrl hyperlink reference to the EULA document in the specified language
 */
data class EulaFile (
    @JsonProperty("langType")
    val langType: String,
    @JsonProperty("fileUrl")
    val fileUrl: String,
)
