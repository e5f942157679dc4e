/*
 * After closeAfterSeconds seconds, hides the local state and reports false; a null duration
 * returns at once and hides nothing.
 */
package com.lorlerex.adverticalTVAds.ui.composables

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun autoHideVisibility(
    closeAfterSeconds: Int?,
    onIsVisibleChange: (Boolean) -> Unit,
    localIsVisible: MutableState<Boolean>
) {
    closeAfterSeconds ?: return
    delay(closeAfterSeconds * 1000L)
    localIsVisible.value = false
    onIsVisibleChange(false)
}
