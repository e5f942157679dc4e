/*
 * Forwards its arguments to the receiver's getRecommendations in the order received and returns
 * that call's result.
 */
package com.lorlerex.details.view

import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable

internal class UiStateReminderHandler(private val receiver: DetailsViewModel) {
    operator fun invoke(playable: Playable, type: ItemType, selectedChannel: ChannelSimple?, headerTitle: String, seasonTitle: String) =
        receiver.getRecommendations(playable, type, selectedChannel, headerTitle, seasonTitle)
}
