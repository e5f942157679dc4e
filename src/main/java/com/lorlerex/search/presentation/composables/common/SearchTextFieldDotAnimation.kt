/*
 * While listening, the dot count goes 1, 2, 3, 1 and so on, one step per second; otherwise it is
 * reset to zero.
 */
package com.lorlerex.search.presentation.composables.common

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

internal suspend fun animateDotCount(
    isListening: Boolean,
    dotCount: MutableIntState
) {
    if (!isListening) {
        dotCount.intValue = 0
        return
    }
    while (true) {
        dotCount.intValue = (dotCount.intValue % 3) + 1
        delay(1_000)
    }
}
