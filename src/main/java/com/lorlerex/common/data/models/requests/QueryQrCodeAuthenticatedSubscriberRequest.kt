/*
 * Defines a request with no fields of its own for fetching the subscriber authenticated by QR
 * code.
 */
package com.lorlerex.common.data.models.requests

class QueryQrCodeAuthenticatedSubscriberRequest : BaseRequest()
