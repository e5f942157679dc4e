/*
 * Describes a channel logo bound by Jackson, where only URL is nullable and display, location and
 * size are declared non-null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class ChannelLogo(
    @param:JsonProperty("URL") val URL: String?,
    @param:JsonProperty("display") val display: String,
    @param:JsonProperty("location") val location: String,
    @param:JsonProperty("size") val size: String,
)
