package com.lorlerex.details.view

/** Whether the shown item plays without any check: it is subscribed and not locked. */
fun DetailsFragment.isPlaybackUnrestricted(): Boolean =
    uiState().playable.value.let { it.isSubscribed == true && !it.isLocked && !it.isPPVAndNeedsToBeBought }

/** Whether playing the shown item needs its subscription checked first (not known to be subscribed). */
fun DetailsFragment.requiresSubscriptionCheck(): Boolean =
    uiState().playable.value.isSubscribed != true
