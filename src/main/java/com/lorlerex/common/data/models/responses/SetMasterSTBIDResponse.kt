/*
 * Adds no fields, so it carries only what BaseResponse holds.
 */
package com.lorlerex.common.data.models.responses

class SetMasterSTBIDResponse : BaseResponse()
