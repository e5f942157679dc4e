/*
 * Copies the nullable start position into local state when it differs, so null also replaces a
 * number.
 */
package com.lorlerex.adverticalTVAds.ui.composables

import androidx.compose.runtime.MutableState

fun syncStartPosition(
    startPosition: Int?,
    localStartPosition: MutableState<Int?>
) {
    if (localStartPosition.value != startPosition) {
        localStartPosition.value = startPosition
    }
}
