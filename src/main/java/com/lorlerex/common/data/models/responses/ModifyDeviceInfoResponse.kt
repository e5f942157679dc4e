/*
 * Device-info change reply that adds no fields of its own to BaseResponse.
 */
package com.lorlerex.common.data.models.responses

class ModifyDeviceInfoResponse : BaseResponse()
