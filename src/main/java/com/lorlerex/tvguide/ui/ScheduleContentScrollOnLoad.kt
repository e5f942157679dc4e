/*
 * Always requests a scroll; after the first load, with a positive currentDay, it also follows
 * currentDay and passes each changed day on.
 */
package com.lorlerex.tvguide.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun ScheduleContentScrollOnLoad(
    shouldScroll: MutableState<Boolean>,
    currentDay: MutableState<Int>,
    isFirstLoad: Boolean,
    shownDate: MutableState<Int>,
    onDayClick: (Int) -> Unit
) {
    shouldScroll.value = true

    if (currentDay.value > 0 && !isFirstLoad) {
        // The flow runs until the calling coroutine is cancelled, so this function does not return
        // in this branch.
        snapshotFlow { currentDay.value }.collectLatest { day ->
            if (shownDate.value != day) {
                shownDate.value = day
                // The offset is seven below the day, so day 10 sends 3.
                onDayClick((shownDate.value - 7))
            }
        }
    }
}
