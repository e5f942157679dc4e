package net.landevan.soeasy.qoe.core

import com.google.android.gms.internal.atv_ads_framework.P_2
import net.landevan.soeasy.qoe.core.enums.EventType
import net.landevan.soeasy.qoe.core.network.requests.PlayerEventProperty
import net.landevan.soeasy.qoe.core.network.requests.SavePlayerEventRequest

internal suspend fun QoeClient.sendSizeChangedEvent(params: MutableMap<Int, String>) {
    val postModel = SavePlayerEventRequest(
        sessionId = sessionId,
        eventType = EventType.QualityChanges.value,
        eventProperties = listOf(
            PlayerEventProperty(
                name = "Bitrate",
                value = P_2.j(0, params)
            ),
            PlayerEventProperty(
                name = "Resolution",
                value = P_2.j(1, params)
            ),
            PlayerEventProperty(
                name = "Framerate",
                value = P_2.j(2, params)
            ),
            PlayerEventProperty(
                name = "Codecs",
                value = P_2.j(3, params)
            ),
            PlayerEventProperty(
                name = "Language",
                value = P_2.j(4, params)
            )
        )
    )
    api.savePlayerEvent(postModel = postModel)
}
