/*
 * Gson response with only the message and success fields inherited from BaseResponse.
 */
package com.lorlerex.adverticalTVAds.model.responses

class AssesLoadedResponse() : BaseResponse()
