/*
 * Draws one selectable chip in a horizontal option list, with a border colored by whether its
 * index matches the shared selected index. A tap goes through SelectIndexAction, which writes the
 * index into the shared state and then informs the owner. Every chip that reads that state then
 * recomposes with the new highlight.
 */
package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import components.OptionChip
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.CoroutineScope

class RadioOptionItemContent(
    val selectedIndexState: MutableState<Int?>,
    val onItemSelected: (Int) -> Unit,
    val onItemClicked: (Boolean) -> Unit,
    val optionLabels: Array<String>
) {

    @Composable
    operator fun invoke(lazyItem: LazyItemScope, index: Int) {
        val selected = selectedIndexState.value
        // A null selection means no chip is highlighted. Otherwise only the chip at that index is,
        // so a selection of 2 marks index 2 and no other.
        val isSelected = selected != null && index == selected

        // Styling
        val lineColor = if (isSelected) colorResource(R.color.colorAccent) else colorResource(R.color.color_accent_pressed_50)

        val scope = rememberCoroutineScope()
        val modifier =
            Modifier.fillMaxWidth()
                .padding(4.dp, 4.dp)
                .border(1.dp, color = lineColor, RoundedCornerShape(8.dp))

        // The remember is keyed on isSelected, so a new action is built whenever this chip's
        // selection changes and the flag it reports stays current.
        val onClick = remember(isSelected, index, scope, onItemSelected, onItemClicked) {
            SelectIndexAction(
                isSelected,
                selectedIndexState,
                index,
                scope,
                onItemSelected,
                onItemClicked
            )
        }

        // optionLabels must have an entry at index, or the lookup throws.
        OptionChip(
            modifier = modifier.clickable(
                onClick = onClick
            ),
            labelText = optionLabels[index],
            selected = isSelected
        )
    }

    private class SelectIndexAction(val isSelected: Boolean,
                                    val selectedIndexState: MutableState<Int?>,
                                    val index: Int, val scope: CoroutineScope,
                                    val onItemSelected: (Int) -> Unit, val onItemClicked: (Boolean) -> Unit) : () -> Unit {
        override fun invoke() {
            selectedIndexState.value = index
            onItemSelected(index)
            // Reports the selection as it stood before this tap: tapping unselected index 3 sets
            // the state to 3, calls onItemSelected(3), then calls onItemClicked(false).
            onItemClicked(isSelected)
        }
    }
}
