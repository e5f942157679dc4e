/*
 * Moves a pager forward one page every four seconds, with an 800 ms animation, until the calling
 * coroutine is cancelled.
 */
package com.lorlerex.common.ui.composables.carousel

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

// A suspending loop to auto-scroll the pager content.
internal suspend fun autoScrollLoop(pagerState: PagerState) {
    while (true) {
        delay(4000)
        // A user drag or other running scroll skips that tick rather than interrupting it.
        if (!pagerState.isScrollInProgress) {
            try {
                val nextPage =  pagerState.currentPage + 1
                pagerState.animateScrollToPage(
                    page = nextPage,
                    animationSpec = tween(durationMillis = 800)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
