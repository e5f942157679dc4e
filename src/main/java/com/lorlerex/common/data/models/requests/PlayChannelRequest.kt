/*
 * Builds the request to start playing a channel, serialized by Jackson under the key each
 * JsonProperty gives and extending BaseRequest.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.CheckLock
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * channelID, mediaID and businessType are required; all other fields default to null. The
 * annotation on URLFormat keeps that key exactly as written rather than a name Jackson derives
 * from the capitalized property.
 */
data class PlayChannelRequest(
    @JsonProperty("channelID")
    val channelID: String,
    @JsonProperty("playbillID")
    val playbillID: String? = null,
    @JsonProperty("mediaID")
    val mediaID: String,
    @JsonProperty("businessType")
    val businessType: String,
    @JsonProperty("checkLock")
    val checkLock: CheckLock? = null,
    @JsonProperty("actionType")
    val actionType: Int? = null,
    @JsonProperty("isReturnURL")
    val isReturnURL: Int? = null,
    @JsonProperty("URLFormat")
    val URLFormat: Int? = null,
    @JsonProperty("isReturnProduct")
    val isReturnProduct: Int? = null,
    @JsonProperty("sortType")
    val sortType: String? = null,
    @JsonProperty("playSessionKey")
    val playSessionKey: String? = null,
    @JsonProperty("isHTTPS")
    val isHTTPS: Boolean? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
