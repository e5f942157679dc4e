/*
 * Pairs a required bookmarkType with an optional VOD or playbill, each null unless supplied.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class BookmarkItem(
	@JsonProperty("bookmarkType") val bookmarkType: String,
	@JsonProperty("VOD") val VOD: VOD? = null,
	@JsonProperty("playbill") val playbill: Playbill? = null
)
