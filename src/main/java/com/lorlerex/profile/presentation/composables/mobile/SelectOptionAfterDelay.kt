/*
 * Waits 250 ms, reports the index as selected, then passes -1 to the expansion callback.
 */
package com.lorlerex.profile.presentation.composables.mobile

import kotlinx.coroutines.delay

suspend fun selectOptionAfterDelay(onIndexSelected: (Int) -> Unit, index: Int, onExpandedChange: (Int) -> Unit) {
    delay(250)
    onIndexSelected(index)
    onExpandedChange(-1)
}
