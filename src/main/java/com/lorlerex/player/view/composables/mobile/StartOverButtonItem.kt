/*
 * Renders the start-over control: TIMESHIFT shows the redo icon with the tune-to-live label, any
 * other type shows replay with start-over, and the label doubles as the content description.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.lorlerex.common.data.models.PlayType

import cy.com.cyta.cytavisiongo.R

@Composable
fun LazyItemScope.StartOverButtonItem(playType: PlayType?, onClick: (Boolean) -> Unit) {
        val drawableId = if (playType == PlayType.TIMESHIFT) R.drawable.ic_redo else R.drawable.ic_baseline_replay_24
        val label = if (playType == PlayType.TIMESHIFT) {
            stringResource(R.string.gen_tune_to_live)
        } else {
            stringResource(R.string.gen_start_over)
        }
        // This keeps one click lambda across recompositions until onClick changes, and it always
        // reports true.
        val onButtonClick = remember(onClick) { { onClick(true); Unit } }
        controlUi(
            modifier = Modifier,
            icon = drawableId,
            text = label,
            onClick = onButtonClick,
            contentDescription = label
        )
}
