/*
 * Response type for the push-message-by-tag call that adds no fields beyond BaseResponse.
 */
package com.lorlerex.common.data.models.responses

class PushMsgByTagResponse : BaseResponse()
