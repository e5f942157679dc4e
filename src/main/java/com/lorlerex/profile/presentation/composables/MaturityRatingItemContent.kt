/*
 * Renders one maturity rating cell of a lazy list. It sizes the cell from the shared screen width,
 * marks it selected when its index is at or below the chosen index, and gives it a remembered
 * RatingClickAction built from the shared selection and animation states.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class MaturityRatingItemContent(
    private val items: List<String>,
    private val listOfRatings: List<String>,
    private val paddingValue: Float,
    private val onRatingSelected: (Int) -> Unit,
    private val scope: CoroutineScope,
    private val screenWidth: MutableState<Dp>,
    private val previousSelectedIndex: MutableState<Int>,
    private val selectedIndex: MutableIntState,
    private val isStillAnimating: MutableState<Boolean>,
) {

    private val shouldAnimate = false

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // The width is split evenly over the ratings plus the padding share, which is truncated to
        // a whole number. For example, 360dp with 4 ratings and a padding of 1.5 gives 360 / (4 +
        // 1) = 72dp.
        val width = screenWidth.value / (listOfRatings.size + paddingValue.toInt())
        // Every cell except the first draws a divider.
        val showDivider = index > 0

        // With shouldAnimate false, selection reads selectedIndex directly, so with index 2
        // chosen, cells 0, 1 and 2 all show as selected.
        val isSelected = if (shouldAnimate) {
            previousSelectedIndex.value >= index
        } else {
            selectedIndex.intValue >= index
        }

        // The action is rebuilt only when one of these keys changes.
        val clickAction = remember(shouldAnimate, index, onRatingSelected, scope) {
            RatingClickAction(
                shouldAnimate,
                index,
                onRatingSelected,
                scope,
                isStillAnimating,
                selectedIndex,
                previousSelectedIndex
            )
        }

        MaturityRatingItem(
            rating = item,
            width = width,
            showDivider = showDivider,
            isSelected = isSelected,
            shouldAnimate = shouldAnimate,
            onClick = clickAction
        )
    }
}
