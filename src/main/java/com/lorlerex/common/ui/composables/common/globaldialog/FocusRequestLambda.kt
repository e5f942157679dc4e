package com.lorlerex.common.ui.composables.common.globaldialog

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

// Requests focus for the dialog; a failure is only printed, never propagated.
internal fun focusRequestLambda(focusRequester: FocusRequester): suspend CoroutineScope.() -> Unit = {
    try {
        // Throws if the requester is not yet attached to a composed focus target.
        focusRequester.requestFocus()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
