/*
 * Sets the local full-screen-button flag to the incoming value; an equal value leaves the state
 * untouched, so no write occurs.
 */
package com.lorlerex.adverticalTVAds.ui.composables

import androidx.compose.runtime.MutableState

fun syncDisplayFullScreenButton(
    displayFullScreenButton: Boolean,
    localDisplayFullScreenButton: MutableState<Boolean>
) {
    if (localDisplayFullScreenButton.value != displayFullScreenButton) {
        localDisplayFullScreenButton.value = displayFullScreenButton
    }
}
