/*
 * Collects the TV guide's UI state and renders TvGuideScreen with click handlers and a
 * day-selection callback. While the channel list is empty, and isHuaweiModel() is false, it asks
 * the view model to fetch all channels for the current genre. Choosing a day first empties the
 * paged programs. It then either fetches that whole day's window through the view model
 * (isHuaweiModel branch) or hands the selected channel and day offset to the state's getPrograms.
 */
package com.lorlerex.tvguide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.paging.PagingData
import com.lorlerex.common.extensions.endOfDay
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.extensions.startOfDay
import com.lorlerex.tvguide.ui.TvGuideScreen
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.abs
import org.threeten.bp.ZonedDateTime

internal class TvGuideContent(private val uiStateFlow: StateFlow<TvGuideUiState>, private val fragment: TvGuideComposableFragment) {
  @Composable
  operator fun invoke() {
    // This check runs on each recomposition, so the fetch is called again every time recomposition
    // happens while channels is still empty.
    if (uiStateFlow.collectAsState().value.channels.isEmpty() && !isHuaweiModel()) {
      fragment.tvGuideViewModel.fetchAllChannels(uiStateFlow.collectAsState().value.genreId.value)
    }
    val uiState = uiStateFlow.collectAsState()
    val onDaySelected: (Any?) -> Unit = remember(uiStateFlow, fragment) {
      { day: Any? ->
        val offset = day as Int
        uiStateFlow.value.programs.value = PagingData.empty()
        if (isHuaweiModel()) {
          uiStateFlow.value.playableList.clear()
          // The sign of offset picks minusDays or plusDays, each given its absolute value; zero keeps today.
          if (offset < 0) {
            // Offset -2 asks for the window from the start of the day two days back to the end of
            // that same day.
            fragment.tvGuideViewModel.fetchPrograms(ZonedDateTime.now().startOfDay().minusDays(abs(offset.toLong())),ZonedDateTime.now().endOfDay().minusDays(abs(offset.toLong())))
          } else if (offset > 0) {
            fragment.tvGuideViewModel.fetchPrograms(ZonedDateTime.now().startOfDay().plusDays(abs(offset.toLong())),ZonedDateTime.now().endOfDay().plusDays(abs(offset.toLong())))
          } else {
            fragment.tvGuideViewModel.fetchPrograms(ZonedDateTime.now().startOfDay(), ZonedDateTime.now().endOfDay())
          }
        } else {
          uiStateFlow.value.getPrograms(uiStateFlow.value.selectedChannel.value,offset)
        }
      }
    }

    // Each handler is wrapped in remember, keyed on the flow or the fragment, so the same instance
    // is kept across recompositions.
    TvGuideScreen(uiState,
       remember(uiStateFlow) { ClickForwarder(uiStateFlow,2) },
       remember(fragment) { TvGuideCallback(fragment,2) },
        remember(fragment) { TvGuideCallback(fragment,3) },
      remember(fragment) { TvGuideCallback(fragment,1) },
      onDaySelected)
  }
}
