/*
 * Request type with no fields of its own beyond BaseRequest.
 */
package com.lorlerex.common.data.models.requests

class GetMasterSTBIDRequest : BaseRequest()
