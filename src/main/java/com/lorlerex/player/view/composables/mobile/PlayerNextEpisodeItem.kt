/*
 * Adds a "next episode" button to a lazy list row; a click calls onNextEpisode with true.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import cy.com.cyta.cytavisiongo.R

class PlayerNextEpisodeItem(
    val onNextEpisode: (Boolean) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The test tag lets UI tests find this button.
        val modifier = Modifier.testTag("playerNextEpisode")
        val text = stringResource(id = R.string.gen_next_episode)
        // Keyed on onNextEpisode, so a new callback replaces the click lambda, and a recomposition
        // with the same callback keeps it.
        val onClick = remember(onNextEpisode) { { onNextEpisode(true) } }
        controlUi(
            modifier = modifier,
            icon = R.drawable.ic_arrow_next_episode,
            text = text,
            onClick = onClick,
            contentDescription = stringResource(id = R.string.gen_next_episode)
        )
    }
}
