/*
 * Builds content for a lazy list: a single item in which the playable's background fills a box and
 * a padded column of top, middle and bottom sections is drawn over it. Values are read through
 * detailsUiState.value inside the item, so the item is recomposed when that state changes. The
 * rating sheet's visibility is shared through showRateState, which the middle section writes
 * through a remembered setter.
 */
package com.lorlerex.details.view.composables.tablet.antenna

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.details.view.DetailButtonId
import com.lorlerex.details.view.DetailsUiState

/**
 * Returns the content instead of emitting it, so the caller chooses which LazyListScope receives
 * it; each call of the returned lambda adds exactly one item.
 */
fun AntennaLazyListContent(
    detailsUiState: State<DetailsUiState>,
    onButtonSelected: (DetailButtonId, DownloadState?) -> Unit,
    onTrailerLayout: (Boolean) -> Unit,
    onRatingSelected: (Boolean, Long) -> Unit,
    channelList: ArrayList<Any>,
    onChannelListener: (Long) -> Unit,
    onSwitchChannel: (Long) -> Unit,
    onSetReminder: (Long) -> Unit,
    retryAction: () -> Unit,
    showRateState: MutableState<Boolean>
): (LazyListScope) -> Unit = { scope ->
    scope.item {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopEnd) {
            // matchParentSize sizes the background to the box without letting it enlarge the box,
            // so the column's content decides the item's size.
            DetailsBackground(
                modifier = Modifier.matchParentSize(),
                detailsUiState.value.playable.value
            )
            // The 128dp top padding leaves the upper part of the background uncovered by the
            // column.
            Column(
                modifier = Modifier
                    .padding(start = 24.dp, top = 128.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TopComponent(detailsUiState.value.playable.value)
                // The setter is remembered with no keys, so it keeps writing to the showRateState
                // captured at first composition even if a different MutableState is passed later.
                MiddleComponent(
                    detailsUiState = detailsUiState.value.playable.value,
                    setShowRateState = remember { { value: Boolean -> showRateState.value = value } },
                    onButtonSelected = onButtonSelected,
                    onTrailerLayout = onTrailerLayout,
                    onRatingSelected = onRatingSelected
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Unlike the sections above, this one gets the State itself rather than the
                // unwrapped playable, so it reads whichever fields it needs from the current
                // value.
                BottomComponent(
                    channelList = channelList,
                    detailsUiState = detailsUiState,
                    onChannelListener = onChannelListener,
                    onRatingSelected = onRatingSelected,
                    onSwitchChannel = onSwitchChannel,
                    onSetReminder = onSetReminder,
                    retryAction = retryAction
                )
            }
        }
    }
}
