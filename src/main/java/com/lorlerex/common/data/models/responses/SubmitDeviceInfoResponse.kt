/*
 * It declares no fields, so only BaseResponse's members are deserialized.
 */
package com.lorlerex.common.data.models.responses

class SubmitDeviceInfoResponse : BaseResponse() {
}
