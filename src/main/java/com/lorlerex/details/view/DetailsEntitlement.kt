package com.lorlerex.details.view

import com.lorlerex.common.data.models.ItemType

/** Whether the shown VOD plays without any check: it is subscribed and not locked (a programme's channel is always checked). */
fun DetailsFragment.isPlaybackUnrestricted(): Boolean =
    uiState().playable.value.let { it.type != ItemType.PROGRAM && it.isSubscribed == true && !it.isLocked && !it.isPPVAndNeedsToBeBought }

/** Whether playing the shown item needs its subscription checked first: a programme (its channel's), or an item not known to be subscribed. */
fun DetailsFragment.requiresSubscriptionCheck(): Boolean =
    uiState().playable.value.let { it.type == ItemType.PROGRAM || it.isSubscribed != true }
