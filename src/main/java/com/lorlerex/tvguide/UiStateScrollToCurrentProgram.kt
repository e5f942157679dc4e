/*
 * Animates a list to the schedule airing now: each schedule whose start-to-end window contains the
 * current time launches, in the given scope, a scroll to its index plus first, so overlapping
 * schedules each launch one.
 */
package com.lorlerex.tvguide

import androidx.compose.foundation.lazy.LazyListState
import com.lorlerex.common.data.models.CyneRenSchedule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun TvGuideViewModel.scrollToCurrentProgram(listTimes: List<CyneRenSchedule<*>>, scope: CoroutineScope, programsListState: LazyListState, first: Int) {
listTimes.forEachIndexed { index, program ->
    if (program.isCurrentProgram()) {
        scope.launch {
            programsListState.animateScrollToItem(first + index)
        }
    }
}
}

/** True while now falls inside the schedule. */
private fun CyneRenSchedule<*>.isCurrentProgram(): Boolean =
    System.currentTimeMillis() in startsAtMillis until endsAtMillis
