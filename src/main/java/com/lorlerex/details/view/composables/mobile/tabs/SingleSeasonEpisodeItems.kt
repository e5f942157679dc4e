/*
 * Renders the item at a given index as an EpisodeItem that uses the shared click callback; an
 * index outside items throws when composed.
 */
package com.lorlerex.details.view.composables.mobile.tabs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lorlerex.common.data.models.Playable

class SingleSeasonEpisodeItems(
    private val onEpisodeClick: (Playable) -> Unit,
    private val items: List<Playable>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        EpisodeItem(item, onEpisodeClick)
    }
}
