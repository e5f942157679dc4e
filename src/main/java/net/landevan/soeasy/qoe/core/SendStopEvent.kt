package net.landevan.soeasy.qoe.core

import net.landevan.soeasy.qoe.core.enums.EventType
import net.landevan.soeasy.qoe.core.network.requests.PlayerEventProperty
import net.landevan.soeasy.qoe.core.network.requests.SavePlayerEventRequest

internal suspend fun QoeClient.sendStopEvent(params: MutableMap<Int, String>) {
    val postModel = SavePlayerEventRequest(
        sessionId = sessionId,
        eventType = EventType.Stop.value,
        eventProperties = listOf(
            PlayerEventProperty(
                name = "Bitrate",
                value = params[0].toString()
            ),
            PlayerEventProperty(
                name = "Resolution",
                value = params[1].toString()
            ),
            PlayerEventProperty(
                name = "Framerate",
                value = params[2].toString()
            ),
            PlayerEventProperty(
                name = "Codecs",
                value = params[3].toString()
            ),
            PlayerEventProperty(
                name = "Language",
                value = params[4].toString()
            )
        )
    )
    api.savePlayerEvent(postModel = postModel)
}
