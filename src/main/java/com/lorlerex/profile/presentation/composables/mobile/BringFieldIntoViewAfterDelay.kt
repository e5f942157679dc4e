/*
 * Waits 400 ms, then asks the requester to scroll its attached field into view.
 */
package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

suspend fun bringFieldIntoViewAfterDelay(bringIntoViewRequester: BringIntoViewRequester) {
    delay(400)
    bringIntoViewRequester.bringIntoView()
}
