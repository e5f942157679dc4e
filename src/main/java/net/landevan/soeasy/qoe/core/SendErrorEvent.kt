/*
 * Posts an Error event for the client's current sessionId, sending the caller's code and message
 * unchanged as the ErrorCode and ErrorMessage properties. Neither value is checked, so empty
 * strings go out as they are, and the result of savePlayerEvent is discarded.
 */
package net.landevan.soeasy.qoe.core

import net.landevan.soeasy.qoe.core.enums.EventType
import net.landevan.soeasy.qoe.core.network.requests.PlayerEventProperty
import net.landevan.soeasy.qoe.core.network.requests.SavePlayerEventRequest

internal suspend fun QoeClient.sendErrorEvent(code: String, message: String) {
    val postModel = SavePlayerEventRequest(
        playerSessionId = sessionId,
        type = EventType.Error.value,
        properties = listOf(
            PlayerEventProperty(
                propertyKey = "ErrorCode",
                propertyValue = code
            ),
            PlayerEventProperty(
                propertyKey = "ErrorMessage",
                propertyValue = message
            )
        )
    )
    api.savePlayerEvent(request = postModel)
}
