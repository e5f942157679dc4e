package com.lorlerex.common.data.models.requests

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Not a data class and declares no fields, so two instances compare by identity.
 */
@StabilityInferred(parameters = 1)
class OnlineHeartbeatRequest : BaseRequest()
