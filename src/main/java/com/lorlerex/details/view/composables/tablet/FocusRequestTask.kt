/*
 * Wraps a FocusRequester so that invoking it inside a coroutine scope requests focus.
 */
package com.lorlerex.details.view.composables.tablet

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal class FocusRequestTask(private val focusRequester: FocusRequester) {
    suspend fun CoroutineScope.invoke() { focusRequester.requestFocus() }
}
