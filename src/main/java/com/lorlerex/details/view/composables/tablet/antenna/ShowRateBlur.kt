/*
 * Creates a coroutine block that passes showRateState's value at the time the block runs, not when
 * it is created, to shouldBlur.
 */
package com.lorlerex.details.view.composables.tablet.antenna

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

fun showRateBlur(
    shouldBlur: (Boolean) -> Unit,
    showRateState: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    shouldBlur(showRateState.value)
}
