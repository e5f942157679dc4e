package com.lorlerex.details.view

import com.lorlerex.common.data.models.Playable

internal class PlayableBookmarkReset(private val receiver: DetailsViewModel) {
    // Clears the bookmark for unsubscribed items, items without a position and items watched 98% or more
    operator fun invoke(playable: Playable) {
        if (playable.isSubscribed == false) {
            playable.bookmarkPercentage = 0
        } else if (playable.bookmarkPosition != null) {
            // A null percentage counts as 0 and is kept; 97 stays, 98 resets to 0.
            if ((playable.bookmarkPercentage ?: 0) < 98) {
                playable.bookmarkPercentage
            } else playable.bookmarkPercentage = 0
        } else playable.bookmarkPercentage = 0
    }
}
