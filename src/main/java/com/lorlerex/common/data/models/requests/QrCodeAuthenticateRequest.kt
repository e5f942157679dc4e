/*
 * Adds no fields, so its body holds only what BaseRequest defines.
 */
package com.lorlerex.common.data.models.requests

class QrCodeAuthenticateRequest : BaseRequest()
