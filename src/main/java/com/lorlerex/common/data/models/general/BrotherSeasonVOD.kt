/*
 * Pairs a required VOD with its required integer sitcomNO.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class BrotherSeasonVOD(
	@JsonProperty("VOD") val VOD: VOD, 
	@JsonProperty("sitcomNO") val sitcomNO: Int
)
