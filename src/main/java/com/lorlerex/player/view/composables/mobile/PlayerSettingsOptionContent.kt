package com.lorlerex.player.view.composables.mobile

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.player.option.PlayerOption
import u1.PlayerSettingsState

internal class PlayerSettingsOptionContent(
    private val items: List<PlayerOption>,
    private val context: Context,
    private val option: PlayerSettingsState,
    private val onOptionClicked: (Int, PlayerOption) -> Unit
) : kotlin.jvm.functions.Function2<LazyItemScope, Int, Unit> {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]

        // An option whose label is null is shown with the "off" string.
        val label =
            item.label(context) ?: stringResource(com.lorlerex.player.R.string.off)


        val selected = index == option.selectedIndex.value

        // The click handler is rebuilt only when option, index, onOptionClicked or item changes,
        // so recompositions reuse it.
        val onClick = remember(option, index, onOptionClicked, item) {
            PlayerOptionClick(option, index, onOptionClicked, item)
        }


        PlayerOptionItem(
            title = label,
            isSelected = selected,
            onSelect = onClick
        )


    }
}
