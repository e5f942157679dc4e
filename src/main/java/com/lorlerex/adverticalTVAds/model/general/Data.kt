package com.lorlerex.adverticalTVAds.model.general

import json.JsonKey

/**
 * Fields are read by their JSON keys "token" and "tags", and either may be null.
 */
data class Data(
    @field:JsonKey("token") val token: String?,
    @field:JsonKey("tags") val tags: Tags?,
)
