/*
 * Carries storage space sizes and a ZonedDateTime from JSON through Jackson; all five fields are
 * nullable with null defaults, so a partial payload still constructs.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

data class PVRSpace(
    @JsonProperty("spaceMode")
    val spaceMode: Int? = null,
    @JsonProperty("totalSize")
    val totalSize: Int? = null,
    @JsonProperty("usedSize")
    val usedSize: Int? = null,
    @JsonProperty("bookingSize")
    val bookingSize: Int? = null,
    @JsonProperty("notEnoughStartTime")
    val notEnoughStartTime: ZonedDateTime? = null
)
