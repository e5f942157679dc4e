/*
 * Pairs a required deviceToken string with its tokenEndtime string, bound from JSON.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class NagraDeviceToken(
    @JsonProperty("deviceToken") val deviceToken: String,
    @JsonProperty("tokenEndtime") val tokenEndtime: String
)
