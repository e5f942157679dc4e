/*
 * Complete response carrying only the inherited message and success fields.
 */
package com.lorlerex.adverticalTVAds.model.responses

class CompleteResponse() : BaseResponse() {
}
