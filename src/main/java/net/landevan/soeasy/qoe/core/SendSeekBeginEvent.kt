package net.landevan.soeasy.qoe.core

import net.landevan.soeasy.qoe.core.enums.EventType
import net.landevan.soeasy.qoe.core.network.requests.PlayerEventProperty
import net.landevan.soeasy.qoe.core.network.requests.SavePlayerEventRequest

internal suspend fun QoeClient.sendSeekBeginEvent(seek: Long) {
    val postModel = SavePlayerEventRequest(
        sessionId = sessionId,
        eventType = EventType.SeekBegin.value,
        eventProperties = listOf(
            PlayerEventProperty(
                name = "Position",
                value = seek.toString()
            )
        )
    )
    api.savePlayerEvent(postModel = postModel)
}
