/*
 * Waits 300 ms, then sets the flag; cancellation before then leaves it unchanged.
 */
package com.norrifen.subscriptions.presentation.composables.mobile.purchases

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showErrorAfterDelay(showError: MutableState<Boolean>) {
    delay(300)
    showError.value = true
}
