/*
 * Heartbeat request that adds no fields of its own beyond BaseRequest.
 */
package com.lorlerex.common.data.models.requests


class OnlineHeartbeatRequest : BaseRequest()
