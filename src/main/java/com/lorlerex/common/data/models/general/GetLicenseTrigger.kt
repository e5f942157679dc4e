/*
 * Carries a license URL, custom data and an optional UUID. Jackson reads it from JSON, and
 * @Parcelize makes it a Parcelable.
 */
package com.lorlerex.common.data.models.general

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class GetLicenseTrigger(
    @JsonProperty("licenseURL") val licenseURL: String,
    @JsonProperty("customData") val customData: String,
    @JsonProperty("uuid") val uuid: UUID? = null
) : Parcelable
