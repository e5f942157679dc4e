/*
 * Reports a prepared event, sending only the client's session id and the Prepared event type.
 */
package com.example.legacy_core

import com.example.legacy_core.enums.EventType
import com.example.legacy_core.network.requests.SavePlayerEventRequest

internal suspend fun sendPrepared(client: QoeClient) {
    client.api.savePlayerEvent(
        SavePlayerEventRequest(
            client.sessionId,
            EventType.Prepared.value
        )
    )
}
