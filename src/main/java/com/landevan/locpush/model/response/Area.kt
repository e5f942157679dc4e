/*
 * Pairs an area code with the banners the JSON lists for it.
 */
package com.landevan.locpush.model.response

import com.google.gson.annotations.SerializedName

data class Area(
    @SerializedName("area_code")
    val areaCode: String,
    @SerializedName("banners")
    val banners: List<Banner>
)
