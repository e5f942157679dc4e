package com.lorlerex.common.data.models.general

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Key with a list of string values.
 */
@Parcelize
data class NamedParameter(
    @JsonProperty("key") val key: String,
    @JsonProperty("values") val values: List<String>
) : Parcelable
