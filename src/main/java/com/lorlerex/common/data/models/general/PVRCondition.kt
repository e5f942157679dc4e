/*
 * Holds policy filter conditions that Jackson reads from the JSON keys named in each
 * @JsonProperty; every field is nullable and defaults to null, so an absent key leaves it null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class PVRCondition(
    @JsonProperty("policyType")
    val policyType: List<String>? = null,
    @JsonProperty("lastPVRVersion")
    val lastPVRVersion: String? = null,
    @JsonProperty("singlePVRFilter")
    val singlePVRFilter: SinglePVRFilter? = null,

    @JsonProperty("periodicPVRFilter")
    val periodicPVRFilter: PeriodicPVRFilter? = null,

    @JsonProperty("layout")
    val layout: Layout? = null
)
