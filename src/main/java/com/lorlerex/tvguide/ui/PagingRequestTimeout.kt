/*
 * Waits 300 milliseconds, then sets the flag; cancelling during the wait leaves it unchanged.
 */
package com.lorlerex.tvguide.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun PagingRequestTimeout(
    arePagingRequestsOver: MutableState<Boolean>
) {
    delay(300)
    arePagingRequestsOver.value = true
}
