/*
 * Shows one page of a two-page channel panel inside an animated content transition. The class
 * holds both channel lists, the shared selection list and the callbacks. Its invoke operator picks
 * a list by page index and passes it to ChannelsList with a tinted, padded, full-size modifier.
 */
package com.lorlerex.player.view.composables.tablet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import cy.com.cyta.cytavisiongo.R
import com.lorlerex.common.data.models.Playable

/**
 * The lists are snapshot state, so ChannelsList recomposes when items are added or removed. The
 * same selection list and callbacks serve both pages.
 */
class ChannelTabsAnimatedContent(
    private val firstItems: SnapshotStateList<Playable>,
    private val secondItems: SnapshotStateList<Playable>,
    private val contentPadding: Float,
    private val isExpanded: Boolean,
    private val selectedItems: SnapshotStateList<Playable>,
    private val onItemSelected: (Playable, Boolean) -> Unit,
    private val onDismiss : (Playable) -> Unit
) {
    // Content of one tab page; page 0 shows the first list, any other page the second
    @Composable
    operator fun invoke(scope: AnimatedContentScope, index: Int) {
        // The animation scope passed in is not used; only the index decides the content.
        val itemsToShow = if (index == 0) firstItems else secondItems

        // The background is applied before the padding, so the 80%-alpha tint also fills the
        // bottom padding area. contentPadding is read as dp.
        val modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.colorPrimary).copy(alpha = 0.8f))
            .padding(bottom = contentPadding.dp)

        ChannelsList(modifier, isExpanded, itemsToShow, selectedItems, onItemSelected, onDismiss)
    }
}
