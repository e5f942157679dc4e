/*
 * Suspending helper that requests focus through the passed FocusRequester and returns nothing.
 */
package com.lorlerex.common.ui.composables.appdialog

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.requestRadioFocus(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
