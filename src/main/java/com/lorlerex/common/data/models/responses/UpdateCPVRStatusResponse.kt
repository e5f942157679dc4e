/*
 * Reply to a CPVR status update that declares no fields beyond BaseResponse.
 */
package com.lorlerex.common.data.models.responses

class UpdateCPVRStatusResponse : BaseResponse()
