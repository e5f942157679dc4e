/*
 * Binds tracker settings from JSON through Jackson's @JsonProperty keys; only extensionFields is
 * optional with a null default, while the other five are non-null values without defaults.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class PageTracker(
    @JsonProperty("type") val type: String,
    @JsonProperty("appID") val appID: String,
    @JsonProperty("appPassword") val appPassword: String,
    @JsonProperty("isSupportedUserLogCollect") val isSupportedUserLogCollect: Boolean,
    @JsonProperty("pageTrackerServerURL") val pageTrackerServerURL: String,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
)
