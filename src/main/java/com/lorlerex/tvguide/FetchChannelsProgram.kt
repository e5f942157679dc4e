/*
 * Loads the program guide for the from–to range into epg, then rebuilds the UI state from it: the
 * channel list, the playable list of the currently selected channel, and then either a genre
 * refresh through onGenreClicked or a post of the whole guide to programsLiveData. Any exception,
 * including one from the fetch, is printed and sent as a CyneRenError action.
 */
package com.lorlerex.tvguide

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime

fun TvGuideViewModel.fetchChannelsProgram(
    from: ZonedDateTime,
    to: ZonedDateTime,
    currentGenreId: String,
)
{
    viewModelScope.launch {
        try {
            with(uiState.value) {
                epg.value = channelsProgramUseCase.fetchChannelsProgram(
                    from,to
                )
                // Channels from the EPG replace the existing list.
                channels.clear()
                channels.addAll(
                    epg.value?.channels.orEmpty()
                )
                // Rebuilt from the new guide for whichever channel is already selected;
                // selectedChannel itself is not changed here.
                playableList.clear()
                epg.value?.channelProgram?.get(
                    selectedChannel.value.id)?.forEach {
                    playableList.add(
                        it.program
                    )
                }
                if (currentGenreId != "-1") {
                    onGenreClicked(
                        currentGenreId
                    )
                }
                else {
                    // The !! throws if the fetch returned null, and the catch turns that into a
                    // CyneRenError event.
                    programsLiveData.postValue(
                        epg.value!!
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            sendAction(
                CyneRenError(
                    e
                )
            )
        }
    }
}
