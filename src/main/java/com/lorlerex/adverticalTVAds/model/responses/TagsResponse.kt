/*
 * Gson response adding a nullable data payload to the inherited message and success fields.
 */
package com.lorlerex.adverticalTVAds.model.responses

import com.lorlerex.adverticalTVAds.model.general.Data

import com.google.gson.annotations.SerializedName

data class TagsResponse(
    @field:SerializedName("data")
    val data : Data?
): BaseResponse()
