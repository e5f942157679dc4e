/*
 * Walks previousSelectedIndex up one step every 800 ms until it is no longer below selectedIndex,
 * then clears isStillAnimating.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun MaturityRatingIncrement(previousSelectedIndex: MutableState<Int>, selectedIndex: MutableIntState, isStillAnimating: MutableState<Boolean>) {
    while (previousSelectedIndex.value < selectedIndex.intValue) {
        previousSelectedIndex.value++
        delay(800)
    }
    // Also reached when no step ran because the index was already at or above the target.
    isStillAnimating.value = false
}
