/*
 * Request body for deleting reminders, where every filter field is optional and defaults to null,
 * so callers set only the criteria they need.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys follow the annotations exactly, so contentIDs and seriesIds keep their differing casing.
 */
data class DeleteReminderRequest(
    @JsonProperty("setType") val setType: Int? = null,
    @JsonProperty("contentTypes") val contentTypes: List<String>? = null,
    @JsonProperty("contentIDs") val contentIDs: List<String>? = null,
    @JsonProperty("seriesTypes") val seriesTypes: List<String>? = null,
    @JsonProperty("seriesIds") val seriesIds: List<String>? = null,
    @JsonProperty("channelIds") val channelIds: List<String>? = null,
    @JsonProperty("deleteType") val deleteType: Int? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
