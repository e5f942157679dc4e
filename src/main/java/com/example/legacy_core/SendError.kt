/*
 * Reports a player error for the client's session. It attaches the caller's error code and message
 * as the ErrorCode and ErrorMessage properties.
 */
package com.example.legacy_core

import com.example.legacy_core.enums.EventType
import com.example.legacy_core.network.requests.PlayerEventProperty
import com.example.legacy_core.network.requests.SavePlayerEventRequest

internal suspend fun sendError(
    client: QoeClient,
    errorCode: String,
    errorMessage: String
) {
    // Both strings are non-null parameters, so they are sent exactly as given, with no conversion.
    client.api.savePlayerEvent(
        SavePlayerEventRequest(
            client.sessionId,
            EventType.Error.value,
            listOf(
                PlayerEventProperty("ErrorCode", errorCode),
                PlayerEventProperty(
                    "ErrorMessage",
                    errorMessage
                )
            )
        )
    )
}
