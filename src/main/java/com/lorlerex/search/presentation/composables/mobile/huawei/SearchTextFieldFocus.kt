/*
 * Moves input focus to the node that the given focus requester is attached to.
 */
package com.lorlerex.search.presentation.composables.mobile.huawei

import androidx.compose.ui.focus.FocusRequester

fun searchTextFieldFocus(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
