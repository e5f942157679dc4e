/*
 * A no-argument function object used as the image ad's close handler. Invoking it clears the six
 * given states and then calls onIsVisibleChange(false).
 */
package com.lorlerex.adverticalTVAds.ui.composables

import androidx.compose.runtime.MutableState

/** The image ad's close button: hides the ad (see [resetPlaybackState]). */
internal class DialogDismissAction(
    private val onIsVisibleChange: (Boolean) -> Unit,
    private val isImgAdVisible: MutableState<Boolean>,
    private val videoPlayerVisibility: MutableState<Boolean>,
    private val isSkipBtnVisible: MutableState<Boolean>,
    private val displayFullScreenButton: MutableState<Boolean>,
    private val displayCloseButton: MutableState<Boolean>,
    private val isVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Every state passed in ends up false, whichever parameter slot it fills.
        onIsVisibleChange.resetPlaybackState(
            isImgAdVisible, videoPlayerVisibility, isSkipBtnVisible, displayFullScreenButton, displayCloseButton, isVisible
        )
    }
}
