/*
 * Adds no fields of its own beyond those BaseRequest carries.
 */
package com.lorlerex.common.data.models.requests

class GetBindCodeRequest : BaseRequest()
