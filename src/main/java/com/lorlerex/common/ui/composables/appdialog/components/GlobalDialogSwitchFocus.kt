/*
 * Requests focus; the FocusRequester must already be attached to composed content.
 */
package com.lorlerex.common.ui.composables.appdialog.components

import androidx.compose.ui.focus.FocusRequester

fun requestInitialFocus(focusRequester: FocusRequester){
    focusRequester.requestFocus()
}
