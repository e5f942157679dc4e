/*
 * Ties a pager's auto-play to the lifecycle: pause clears the shared autoPlaying flag, and resume
 * snaps the pager onto its current page from the given scope, without setting the flag again.
 */
package com.lorlerex.common.ui.composables.carousel

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LifecycleAutoPlayObserver(
    private val scope: CoroutineScope,
    private val autoPlaying: MutableState<Boolean>,
    private val pagerState: PagerState
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                scope.launch {
                    val currentPage = pagerState.currentPage
                    // Scrolling to the page already current drops any leftover partial offset,
                    // without animation.
                    pagerState.scrollToPage(currentPage)
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                autoPlaying.value = false
            }


            else -> {}
        }
    }
}
