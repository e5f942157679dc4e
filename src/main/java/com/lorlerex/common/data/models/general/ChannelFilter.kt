/*
 * Holds optional channel filter criteria, which Jackson reads and writes under the listed JSON
 * names.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each field defaults to null, and isPVR takes an Int rather than a Boolean.
 */
data class ChannelFilter(
    @param:JsonProperty("genres") val genres: List<Int>? = null,
    @param:JsonProperty("subscriptionTypes") val subscriptionTypes: List<String>? = null,
    @param:JsonProperty("isFavorite") val isFavorite: Boolean? = null,
    @param:JsonProperty("isCUTV") val isCUTV: Boolean? = null,
    @param:JsonProperty("isPVR") val isPVR: Int? = null,
)
