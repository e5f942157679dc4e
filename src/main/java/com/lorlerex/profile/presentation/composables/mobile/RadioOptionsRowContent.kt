/*
 * Shows the option chips as a horizontally scrolling row with a rounded bottom edge, and scrolls
 * to the chosen option when visibility changes. All chips share one selectedIndexState, so a tap
 * in any chip moves the highlight across the row. listState ties the scroll position to the owner.
 */
package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import cy.com.cyta.cytavisiongo.R

class RadioOptionsRowContent(
    val isVisible: Boolean,
    val listState: LazyListState,
    val optionLabels: Array<String>,
    val onOptionSelected: (Int) -> Unit,
    val onOptionClicked: (Boolean) -> Unit,
    val selectedIndexState: MutableState<Int?>
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Scroll to the selected option
        LaunchedEffect(isVisible) {
            // The effect restarts whenever isVisible flips. With no selection nothing scrolls, and
            // with index 4 the row animates until item 4 sits at the start of the visible items.
            selectedIndexState.value?.let { listState.animateScrollToItem(it) }
        }

        // Background styling
        val backgroundColor = colorResource(R.color.colorPrimaryVariant)

        // Only the bottom corners are rounded, and the 16 dp bottom padding leaves room below the
        // chips inside the colored background.
        LazyRow(
            modifier =
                Modifier
                    .background(
                        color = backgroundColor,
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 8.dp,
                            bottomStart = 8.dp
                        )
                    )
                    .fillMaxWidth(),
            state = listState,
            contentPadding =
                PaddingValues(
                    start = 8.dp,
                    end = 8.dp,
                    bottom = 16.dp
                )
        )
        {
            // Builds one chip per label, and each item creates its content anew on every
            // composition with the same shared state and callbacks.
            items(optionLabels.size) { index ->
                RadioOptionItemContent(
                    selectedIndexState,
                    onOptionSelected,
                    onOptionClicked,
                    optionLabels
                ).invoke(this, index)
            }
        }
    }
}
