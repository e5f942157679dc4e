/*
 * One banner within an area, carrying its campaign, text and the image and button lists read from
 * the same JSON object.
 */
package com.landevan.locpush.model.response

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("id")
    val id: Int,
    @SerializedName("campaign_id")
    val campaignId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("images")
    val images: List<BannerImage>,
    @SerializedName("buttons")
    val buttons: List<BannerButton>
)
