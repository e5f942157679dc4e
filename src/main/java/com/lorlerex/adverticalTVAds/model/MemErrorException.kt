/*
 * Wraps a failed server response, whose text sits in retMsg, while Exception's own message stays
 * null.
 */
package com.lorlerex.adverticalTVAds.model

import com.lorlerex.adverticalTVAds.model.responses.BaseResponse

data class MemErrorException (val retMsg : String?,val response: BaseResponse) : Exception()
