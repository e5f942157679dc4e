/*
 * Carries values decoded from JSON by Jackson, with each field bound to the exact key in its
 * annotation, so key casing, such as VKSAddr or multiRights_playready, must match the payload.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class Verimatrix(
    @JsonProperty("company") val company: String,
    @JsonProperty("serverAddr") val serverAddr: String?,
    @JsonProperty("serverPort") val serverPort: Int,
    @JsonProperty("VKSAddr") val VKSAddr: String,
    @JsonProperty("CSMIP") val CSMIP: String? = null,
    @JsonProperty("CSMPort") val CSMPort: Int? = null,
    @JsonProperty("multirights_widevine") val multirights_widevine: Multirights_widevine? = null,
    @JsonProperty("multiRights_playready") val multiRights_playready: MultiRights_playready? = null
)
