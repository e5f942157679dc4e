/*
 * Declares a request that adds no fields, carrying only what BaseRequest defines.
 */
package com.lorlerex.common.data.models.requests

class QueryBindedSubscriberRequest : BaseRequest()
