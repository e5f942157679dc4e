/*
 * Renders the body of one tab inside an animated content transition by choosing one of two
 * playable lists from the target tab index and passing it to ChannelsList. The selection list and
 * both callbacks go to every tab unchanged, so a selection made on one tab is still there when the
 * other tab is shown.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.lorlerex.common.data.models.Playable

class AnimatedTabContent(private val firstTabChannels: SnapshotStateList<Playable>,
                          private val secondTabChannels: SnapshotStateList<Playable>,
                          private val backgroundColor: Color,
                          private val bottomPadding: Dp,
                          private val showTabBar: Boolean,
                          private val selectedItems: SnapshotStateList<Playable>,
                          private val onItemSelected: (Playable, Boolean) -> Unit,
                          private val onTabChange: (Playable) -> Unit) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, targetState: Int) {
        // Index 0 picks the first list; 1 and every other value, including negative ones, pick the
        // second list, so an unexpected index never fails.
        val channels = when (targetState) {
            0 -> firstTabChannels
            1 -> secondTabChannels
            else -> secondTabChannels
        }
        // Background comes before padding, so the 0.8 alpha color also fills the bottom padding
        // area.
        val modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor.copy(0.8f))
            .padding(bottom = bottomPadding)

        ChannelsList(
            modifier,
            showTabBar,
            channels,
            selectedItems,
            onItemSelected,
            onTabChange)

    }
}
