/*
 * Declares no properties of its own; its whole shape comes from BaseRequest.
 */
package com.lorlerex.common.data.models.requests

class QuitQrCodeAuthenticateRequest : BaseRequest()
