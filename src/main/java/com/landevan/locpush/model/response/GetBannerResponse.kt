/*
 * Top level of the banner reply: a list of areas.
 */
package com.landevan.locpush.model.response

import com.google.gson.annotations.SerializedName

data class GetBannerResponse(
    @SerializedName("areas")
    val areas: List<Area>
)
