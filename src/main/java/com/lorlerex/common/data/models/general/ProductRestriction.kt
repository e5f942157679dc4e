/*
 * Parcelable set of six optional Rule restrictions, covering network, area code, device model,
 * user group, device type and definition, read from JSON by Jackson.
 */
package com.lorlerex.common.data.models.general

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductRestriction(
    @JsonProperty("net")
    val net: Rule? = null,
    @JsonProperty("areaCode")
    val areaCode: Rule? = null,
    @JsonProperty("deviceModel")
    val deviceModel: Rule? = null,
    @JsonProperty("userGroupID")
    val userGroupID: Rule? = null,
    @JsonProperty("deviceType")
    val deviceType: Rule? = null,
    @JsonProperty("definition")
    val definition: Rule? = null
) : Parcelable
