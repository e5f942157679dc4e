/*
 * Three nullable lists of content ID strings (preferred, unknown, disliked); each defaults to
 * null, so absent and empty lists stay distinct.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class UserPreference(

    @JsonProperty("preferContentIDs")
    val preferContentIDs: List<String>? = null,

    @JsonProperty("unknownContentIDs")
    val unknownContentIDs: List<String>? = null,

    @JsonProperty("dislikeContentIDs")
    val dislikeContentIDs: List<String>? = null
)
