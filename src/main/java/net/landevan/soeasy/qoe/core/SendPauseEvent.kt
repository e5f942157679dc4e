/*
 * Posts a Pause event carrying the client's current sessionId and no properties, and discards the
 * result of savePlayerEvent.
 */
package net.landevan.soeasy.qoe.core

import net.landevan.soeasy.qoe.core.enums.EventType
import net.landevan.soeasy.qoe.core.network.requests.SavePlayerEventRequest

internal suspend fun QoeClient.sendPauseEvent() {
    val postModel = SavePlayerEventRequest(
        playerSessionId = sessionId,
        type = EventType.Pause.value
    )
    api.savePlayerEvent(request = postModel)
}
