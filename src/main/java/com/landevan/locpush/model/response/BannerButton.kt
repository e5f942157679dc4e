/*
 * A banner button read from JSON, plus context fields the caller fills in, flattened by getData
 * into a string map.
 */
package com.landevan.locpush.model.response

import com.google.gson.annotations.SerializedName

data class BannerButton(
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String?,
    @SerializedName("type")
    val type: Int,
    @SerializedName("action_type")
    val actionType: Int
) {
    /**
     * Declared outside the constructor, so these are not part of equals, hashCode or copy.
     */
    var bannerId: Int? = 0
    var campaignId: Int? = 0
    var areaCode: String? = ""

    fun getData(): HashMap<String, String?> {
        val map = HashMap<String, String?>()
        map["title"] = title
        map["url"] = url
        map["type"] = type.toString()
        // A null value here becomes the string "null", while url and areaCode keep a real null.
        map["campaign_id"] = campaignId.toString()
        map["banner_id"] = bannerId.toString()
        map["area_code"] = areaCode
        map["action_type"] = actionType.toString()
        return map
    }
}
