/*
 * Posts a SeekBegin event for the client's current sessionId with a single Position property. That
 * property is the seek value converted to decimal text, so 90500 is sent as "90500" with no unit
 * conversion, and the result of savePlayerEvent is discarded.
 */
package net.landevan.soeasy.qoe.core

import net.landevan.soeasy.qoe.core.enums.EventType
import net.landevan.soeasy.qoe.core.network.requests.PlayerEventProperty
import net.landevan.soeasy.qoe.core.network.requests.SavePlayerEventRequest

internal suspend fun QoeClient.sendSeekBeginEvent(seek: Long) {
    val postModel = SavePlayerEventRequest(
        playerSessionId = sessionId,
        type = EventType.SeekBegin.value,
        properties = listOf(
            PlayerEventProperty(
                propertyKey = "Position",
                propertyValue = seek.toString()
            )
        )
    )
    api.savePlayerEvent(request = postModel)
}
