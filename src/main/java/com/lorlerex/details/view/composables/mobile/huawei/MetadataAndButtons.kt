package com.lorlerex.details.view.composables.mobile.huawei

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.delay

/**
 * Focus is requested only after a 500 ms suspension, so this must run inside a coroutine.
 */
private suspend fun requestFocusAfterDelay(focusRequester: FocusRequester) {
    delay(500)
    focusRequester.requestFocus()
}
