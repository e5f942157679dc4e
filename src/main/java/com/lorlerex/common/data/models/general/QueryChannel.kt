/*
 * Describes a channel query that Jackson serializes under the annotated keys. Every field defaults
 * to null, so a caller can build it with only the fields it needs, including the nested filter and
 * extension lists.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class QueryChannel(
	@JsonProperty("subjectID")
	val subjectID: String? = null,
	@JsonProperty("channelIDs")
	val channelIDs: List<String>? = null,
	@JsonProperty("channelNOs")
	val channelNOs: List<Int>? = null,
	@JsonProperty("count")
	val count: Int? = null,
	@JsonProperty("offset")
	val offset: Int? = null,
	@JsonProperty("contentType")
	val contentType: String? = null,
	@JsonProperty("channelNamespace")
	val channelNamespace: String? = null,
	@JsonProperty("isReturnAllMedia")
	val isReturnAllMedia: Boolean? = null,
	@JsonProperty("channelFilter")
	val channelFilter: ChannelFilter? = null,
	@JsonProperty("extensionFields")
	val extensionFields: List<NamedParameter>? = null
)
