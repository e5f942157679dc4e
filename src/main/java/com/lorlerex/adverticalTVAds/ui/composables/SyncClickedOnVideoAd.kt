/*
 * Copies the clicked-on-video flag into local state, writing only when the two differ.
 */
package com.lorlerex.adverticalTVAds.ui.composables

import androidx.compose.runtime.MutableState

fun syncClickedOnVideoAd(
    clickedOnVideoAd: Boolean,
    localClickedOnVideoAd: MutableState<Boolean>
) {
    if (localClickedOnVideoAd.value != clickedOnVideoAd) {
        localClickedOnVideoAd.value = clickedOnVideoAd
    }
}
