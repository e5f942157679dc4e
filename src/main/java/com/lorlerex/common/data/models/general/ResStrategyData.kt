/*
 * Holds one resource item read from JSON by Jackson, with each property bound to the key of the
 * same name. Only resItemType, actionType and updateTime have no default. Every other field
 * defaults to null. The validity window is typed as ZonedDateTime, while updateTime stays a plain
 * string.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

data class ResStrategyData(
    @JsonProperty("resItemType")
    val resItemType: Int,
    @JsonProperty("contentURL")
    val contentURL: String? = null,
    @JsonProperty("textContent")
    val textContent: String? = null,
    @JsonProperty("actionType")
    val actionType: Int,
    @JsonProperty("actionURL")
    val actionURL: String? = null,
    @JsonProperty("appParam")
    val appParam: String? = null,
    @JsonProperty("validStartTime")
    val validStartTime: ZonedDateTime? = null,
    @JsonProperty("validEndTime")
    val validEndTime: ZonedDateTime? = null,
    @JsonProperty("updateTime")
    val updateTime: String,
    @JsonProperty("introduce")
    val introduce: String? = null,
    @JsonProperty("extensionInfo")
    val extensionInfo: List<NamedParameter>? = null
)
