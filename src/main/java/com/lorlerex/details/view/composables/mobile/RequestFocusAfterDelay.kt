/*
 * Suspends for 300 milliseconds, then asks the given focus requester to take focus.
 */
package com.lorlerex.details.view.composables.mobile

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun requestFocusAfterDelay(focusRequester: FocusRequester) {
    delay(300L)
    focusRequester.requestFocus()
}
