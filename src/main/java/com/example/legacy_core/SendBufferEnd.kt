/*
 * Reports the end of buffering for the client's session and attaches the current stream properties
 * as named string pairs.
 */
package com.example.legacy_core

import com.example.legacy_core.enums.EventType
import com.example.legacy_core.network.requests.PlayerEventProperty
import com.example.legacy_core.network.requests.SavePlayerEventRequest

internal suspend fun sendBufferEnd(
    client: QoeClient,
    params: Map<Int, String?>
) {
    // params keys 0 to 4 map to Bitrate, Resolution, Framerate, Codecs and Language. A missing key
    // or null value is sent as the text "null", because toString on a null String? gives that.
    client.api.savePlayerEvent(
        SavePlayerEventRequest(
            client.sessionId,
            EventType.BufferingEnd.value,
            listOf(
                PlayerEventProperty("Bitrate", params[0].toString()),
                PlayerEventProperty(
                    "Resolution",
                    params[1].toString()
                ),
                PlayerEventProperty("Framerate", params[2].toString()),
                PlayerEventProperty("Codecs", params[3].toString()),
                PlayerEventProperty("Language", params[4].toString()),
            )
        )
    )
}
