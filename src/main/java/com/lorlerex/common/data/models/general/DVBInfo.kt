/*
 * Jackson-mapped tuning data for a DVB service: bearerType and serviceId have no default, while
 * frequency, symbol rate, stream and network IDs and demodulation are nullable and default to
 * null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class DVBInfo(
    @JsonProperty("bearerType") val bearerType: Int,
    @JsonProperty("serviceId") val serviceId: String,
    @JsonProperty("frequency") val frequency: Int? = null,
    @JsonProperty("symbolrate") val symbolrate: Int? = null,
    @JsonProperty("transportStreamId") val transportStreamId: String? = null,
    @JsonProperty("originalNetworkId") val originalNetworkId: String? = null,
    @JsonProperty("demodulation") val demodulation: Int? = null
)
