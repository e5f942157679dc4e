/*
 * Reports the end of a seek for the client's session. It attaches the position reached as a single
 * Position property in decimal text, for example 0L becomes "0".
 */
package com.example.legacy_core

import com.example.legacy_core.enums.EventType
import com.example.legacy_core.network.requests.PlayerEventProperty
import com.example.legacy_core.network.requests.SavePlayerEventRequest

internal suspend fun sendSeekEnd(client: QoeClient, position: Long) {
    client.api.savePlayerEvent(
        SavePlayerEventRequest(
            client.sessionId,
            EventType.SeekEnd.value,
            listOf(PlayerEventProperty("Position", position.toString()))
        )
    )
}
