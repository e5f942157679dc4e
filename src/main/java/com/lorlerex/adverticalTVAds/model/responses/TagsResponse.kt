package com.lorlerex.adverticalTVAds.model.responses

import com.lorlerex.adverticalTVAds.model.general.Data

import p5.c_2

/**
 * data is nullable, so check it even when isSuccessful is true.
 */
data class TagsResponse(
    @field:c_2("data")
    val data : Data?
): BaseResponse()
