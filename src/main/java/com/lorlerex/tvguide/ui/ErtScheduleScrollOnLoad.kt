/*
 * Requests a scroll, then, only after the first load and with a positive currentDay, tracks
 * currentDay and reports each new day.
 */
package com.lorlerex.tvguide.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun ErtScheduleScrollOnLoad(
    shouldScroll: MutableState<Boolean>,
    currentDay: MutableState<Int>,
    isFirstLoad: Boolean,
    shownDate: MutableState<Int>,
    onDayClick: (Int) -> Unit
) {
    shouldScroll.value = true

    if (currentDay.value > 0 && !isFirstLoad) {
        // The snapshot flow never completes, so this call suspends until its coroutine is
        // cancelled.
        snapshotFlow { currentDay.value }.collectLatest { day ->
            if (shownDate.value != day) {
                shownDate.value = day
                // Sends the day minus seven, so day 9 gives 2.
                onDayClick((shownDate.value - 7))
            }
        }
    }
}
