/*
 * Wraps one of two player tab contents as a composable: the channel tabs screen for EPG and
 * multiview, or an info view for a single playable. The private constructor pairs a kind tag with
 * an untyped payload. Since the two public constructors are the only way to set them, the tag and
 * the payload type always match.
 */
package com.lorlerex.player.view

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.lorlerex.player.view.composables.EpgAndMultiviewScreen
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.TabItemUI
import app.player.PlayableViewHelper

class PlayerTabsContent private constructor(
    private val kind: Int,
    private val payload: Any?,
    private val fragment: PlayerParentFragment,
) {
    constructor(playable: Playable?, fragment: PlayerParentFragment) : this(1, playable, fragment)
    constructor(fragment: PlayerParentFragment, tabs: List<*>) : this(0, tabs, fragment)

    @Composable
    operator fun invoke() {
        when (this.kind) {
            0 -> showTabs()
            else -> showInfo()
        }
    }

    @Composable
    private fun showTabs() {
        // Channel clicks run in the fragment's lifecycleScope, so they are not tied to this
        // composition.
        @Suppress("UNCHECKED_CAST")
        EpgAndMultiviewScreen(
            onTabChange = { fragment.onTabChanged() },
            onMultiviewButtonClicked = { fragment.onMultiviewButtonClicked() },
            onChannelClicked = { fragment.lifecycleScope.launch { fragment.handleChannelClick(it) } },
            onChannelChecked = { checked, playable -> fragment.onMultiviewCheckedChannelChange(checked, playable) },
            state = fragment.viewModel.uiState.collectAsState(),
            channelsTabs = this.payload as List<TabItemUI>
        )
    }

    @Composable
    private fun showInfo() {
        // A null playable renders nothing. The favorite flag is read from the fragment's state on
        // each composition.
        val playable = this.payload as Playable? ?: return
        PlayableViewHelper.showInfo(
            playable = playable,
            isFavorite = fragment.uiState.isFavorite.value,
            onFavoriteChange = { fragment.onFavoriteIconClicked() },
        )
    }
}
