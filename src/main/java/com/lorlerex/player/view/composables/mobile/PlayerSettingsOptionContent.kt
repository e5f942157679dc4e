/*
 * Draws one selectable row of a player option list, labelled from the ExoPlayerHolder at the index
 * and marked selected when that index equals the option's selectedIndex.
 */
package com.lorlerex.player.view.composables.mobile

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.player.option.PlayerOption
import com.lorlerex.common.exoplayer.ExoPlayerHolder

internal class PlayerSettingsOptionContent(
    private val items: List<ExoPlayerHolder>,
    private val context: Context,
    private val option: PlayerOption,
    private val onOptionClicked: (Int, PlayerOption) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]

        // A null label falls back to the localized off string.
        val label =
            item.getLabel(context) ?: stringResource(com.lorlerex.player.R.string.off)


        val selected = index == option.selectedIndex.value

        // The option's state is set before onOptionClicked runs, so the callback sees the new
        // selection; keying remember on these inputs reuses the lambda.
        val onClick = remember(option, index, onOptionClicked, item) {
            { option.selectedIndex.intValue = index; onOptionClicked(index, option) }
        }


        OptionItem(
            item = label,
            selected = selected,
            onOptionClicked = onClick
        )


    }
}
