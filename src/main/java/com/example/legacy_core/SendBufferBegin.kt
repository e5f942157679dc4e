/*
 * Reports a buffering-start event for the client's session, sending only the session id and the
 * BufferingStart event type.
 */
package com.example.legacy_core

import com.example.legacy_core.enums.EventType
import com.example.legacy_core.network.requests.SavePlayerEventRequest

internal suspend fun sendBufferBegin(client: QoeClient) {
    client.api.savePlayerEvent(
        SavePlayerEventRequest(
            client.sessionId,
            EventType.BufferingStart.value
        )
    )
}
