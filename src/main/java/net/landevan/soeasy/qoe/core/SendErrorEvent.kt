package net.landevan.soeasy.qoe.core

import net.landevan.soeasy.qoe.core.enums.EventType
import net.landevan.soeasy.qoe.core.network.requests.PlayerEventProperty
import net.landevan.soeasy.qoe.core.network.requests.SavePlayerEventRequest

internal suspend fun QoeClient.sendErrorEvent(code: String, message: String) {
    val postModel = SavePlayerEventRequest(
        sessionId = sessionId,
        eventType = EventType.Error.value,
        eventProperties = listOf(
            PlayerEventProperty(
                name = "ErrorCode",
                value = code
            ),
            PlayerEventProperty(
                name = "ErrorMessage",
                value = message
            )
        )
    )
    api.savePlayerEvent(postModel = postModel)
}
