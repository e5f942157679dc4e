/*
 * Holds a play session's key, profile ID and device ID, with JSON names fixed by Jackson
 * annotations.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only sessionKey is nullable; profileID and deviceID are declared non-null.
 */
data class PlaySession(
    @JsonProperty("sessionKey")
    val sessionKey: String?,
    @JsonProperty("profileID")
    val profileID: String,
    @JsonProperty("deviceID")
    val deviceID: String
)
