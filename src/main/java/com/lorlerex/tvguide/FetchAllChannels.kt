package com.lorlerex.tvguide

import androidx.lifecycle.viewModelScope
import com.lorlerex.common.extensions.endOfDay
import com.lorlerex.common.extensions.startOfDay
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime

fun TvGuideViewModel.fetchAllChannels(
    genreId: String
)
{
    viewModelScope.launch {
        try {
            with(uiState.value) {
                // Cleared before the fetch, so the list stays empty while the request is pending
                // or after it fails.
                channels.clear()
                val from = ZonedDateTime.now().startOfDay()
                val to = ZonedDateTime.now().endOfDay()
                val fetched = fetchAllChannelsUseCase.fetchAllChannels(
                        genreId = genreId
                    )
                // Cleared again: fetches started while the list was empty must not add their channels twice.
                channels.clear()
                channels.addAll(fetched)
            }
        } catch (e: Exception) {
            // Failures reach the UI as a CyneRenError event and are not rethrown.
            e.printStackTrace()
            sendAction(CyneRenError(e))
        }
    }
}
