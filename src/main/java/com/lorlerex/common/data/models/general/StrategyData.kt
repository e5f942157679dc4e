/*
 * Binds a resource ID to its list of strategy entries; only extensionInfo is nullable, with a null
 * default.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class StrategyData(

    @JsonProperty("resourceID")
    val resourceID: String,

    @JsonProperty("resStrategyDatas")
    val resStrategyDatas: List<ResStrategyData>,

    @JsonProperty("extensionInfo")
    val extensionInfo: List<NamedParameter>? = null
)
