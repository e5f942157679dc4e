/*
 * Defines a request with no fields of its own for the QR-code authentication status query.
 */
package com.lorlerex.common.data.models.requests

class QueryQrCodeAuthenticateStatusRequest : BaseRequest()
