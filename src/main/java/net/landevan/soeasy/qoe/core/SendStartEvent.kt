/*
 * Posts a Start event for the client's current sessionId with five properties taken from params.
 * Keys 0 to 4 map to Bitrate, Resolution, Framerate, Codecs and Language. A missing key sends a
 * null value, so a map holding only key 4 sends only Language, and any key above 4 is ignored.
 */
package net.landevan.soeasy.qoe.core

import net.landevan.soeasy.qoe.core.enums.EventType
import net.landevan.soeasy.qoe.core.network.requests.PlayerEventProperty
import net.landevan.soeasy.qoe.core.network.requests.SavePlayerEventRequest

internal suspend fun QoeClient.sendStartEvent(params: MutableMap<Int, String>) {
    val postModel = SavePlayerEventRequest(
        playerSessionId = sessionId,
        type = EventType.Start.value,
        properties = listOf(
            PlayerEventProperty(
                propertyKey = "Bitrate",
                propertyValue = params[0]
            ),
            PlayerEventProperty(
                propertyKey = "Resolution",
                propertyValue = params[1]
            ),
            PlayerEventProperty(
                propertyKey = "Framerate",
                propertyValue = params[2]
            ),
            PlayerEventProperty(
                propertyKey = "Codecs",
                propertyValue = params[3]
            ),
            PlayerEventProperty(
                propertyKey = "Language",
                propertyValue = params[4]
            )
        )
    )
    api.savePlayerEvent(request = postModel)
}
