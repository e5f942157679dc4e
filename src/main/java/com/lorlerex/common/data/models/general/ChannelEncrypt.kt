package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Copy-protection settings of a channel. All four fields are non-null with no defaults, unlike the
 * filter fields.
 */
data class ChannelEncrypt(
    /**
     * Whether the channel is encrypted
     */
    @param:JsonProperty("encrypt") val encrypt: Boolean,
    /**
     * Whether HDCP is enabled
     */
    @param:JsonProperty("hdcpEnable") val hdcpEnable: Boolean,
    /**
     * Macrovision setting of the channel
     */
    @param:JsonProperty("macrovision") val macrovision: Int,
    /**
     * CGMS-A setting of the channel
     */
    @param:JsonProperty("CGMSA") val CGMSA: Int,
)
