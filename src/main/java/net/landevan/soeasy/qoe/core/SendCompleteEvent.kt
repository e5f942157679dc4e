package net.landevan.soeasy.qoe.core

import net.landevan.soeasy.qoe.core.enums.EventType
import net.landevan.soeasy.qoe.core.network.requests.SavePlayerEventRequest

internal suspend fun QoeClient.sendCompleteEvent() {
    val postModel = SavePlayerEventRequest(
        sessionId = sessionId,
        eventType = EventType.Complete.value
    )
    api.savePlayerEvent(postModel = postModel)
}
