/*
 * Renders one bottom-bar button for a lazy list row, chosen by the item index. Index 0 and index 2
 * both give the TV guide button, 1 gives language, 3 gives info, and any other value gives
 * interactive stats. Every branch reads its label from a string resource and wires the same
 * onAction(true) call, remembered against onAction.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import cy.com.cyta.cytavisiongo.R

/**
 * Nothing here limits item to a range, so values outside 0..3 are valid input and fall through to
 * the last branch.
 */
class PlayerTvGuideItems(
    val onAction: (Boolean) -> Unit,
    val item: Int,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Each item index renders a different bottom bar button
        when (item) {
            0 -> {
                val text = stringResource(id = R.string.player_tv_guide)
                // The click lambda survives recomposition until onAction changes, and it always
                // passes true whichever button was tapped.
                val onClick = remember(onAction) { { onAction(true) } }
                controlUi(
                    icon = R.drawable.ic_epg,
                    text = text,
                    onClick = onClick,
                    contentDescription = stringResource(id = R.string.player_tv_guide)
                )
            }
            1 -> {
                val text = stringResource(id = R.string.player_language)
                val onClick = remember(onAction) { { onAction(true) } }
                controlUi(
                    icon = R.drawable.ic_audio_settings,
                    text = text,
                    onClick = onClick,
                    contentDescription = stringResource(id = R.string.player_language)
                )
            }
            // Produces the same icon, label and action as index 0.
            2 -> {
                val text = stringResource(id = R.string.player_tv_guide)
                val onClick = remember(onAction) { { onAction(true) } }
                controlUi(
                    icon = R.drawable.ic_epg,
                    text = text,
                    onClick = onClick,
                    contentDescription = stringResource(id = R.string.player_tv_guide)
                )
            }
            3 -> {
                // Label and content description come from the same string resource, so screen
                // readers hear the visible text.
                val text = stringResource(id = R.string.player_info)
                val onClick = remember(onAction) { { onAction(true) } }
                controlUi(
                    icon = R.drawable.ic_info,
                    text = text,
                    onClick = onClick,
                    contentDescription = stringResource(id = R.string.player_info)
                )
            }
            else -> {
                // Reached for negative values and for any index above 3, e.g. item=7 shows
                // interactive stats.
                val text = stringResource(id = R.string.gen_interactive_stats)
                val onClick = remember(onAction) { { onAction(true) } }
                controlUi(
                    icon = R.drawable.chart_bar,
                    text = text,
                    onClick = onClick,
                    contentDescription = stringResource(id = R.string.gen_interactive_stats)
                )
            }
        }
    }
}
