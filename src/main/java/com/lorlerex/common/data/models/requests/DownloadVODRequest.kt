/*
 * Holds the parameters of a VOD download request, which Jackson serializes under the property
 * names given in the annotations.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.CheckLock
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * VODID and mediaIDs have no defaults and must always be given, while the other fields default to
 * null; only VODID puts its JSON name on the getter.
 */
data class DownloadVODRequest(
    @get:JsonProperty("VODID")
    val VODID: String,
    @JsonProperty("episodeIDs")
        val episodeIDs: List<String>? = null,
    @JsonProperty("mediaIDs")
        val mediaIDs: List<String>,
    @JsonProperty("checkLock")
        val checkLock: CheckLock? = null,
    @JsonProperty("isHTTPS")
        val isHTTPS: Int? = null,
    @JsonProperty("extensionFields")
        val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
