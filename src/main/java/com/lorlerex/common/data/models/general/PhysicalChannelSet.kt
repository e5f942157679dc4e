/*
 * Carries three required Boolean flags read from JSON, one each for SD, HD and 4K definition
 * support.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class PhysicalChannelSet(
    @JsonProperty("isSupportDefinitionSD")
    val isSupportDefinitionSD: Boolean,
    @JsonProperty("isSupportDefinitionHD")
    val isSupportDefinitionHD: Boolean,
    @JsonProperty("isSupportDefinition4K")
    val isSupportDefinition4K: Boolean,
)
