package com.lorlerex.tvguide

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.lorlerex.common.data.models.ChannelSimple
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun TvGuideViewModel.getPrograms(channel: ChannelSimple, day: Int) {
    programsJob?.cancel()
    programsJob = viewModelScope.launch {
        val result =  fetchProgramsForChannel(channel, day)
        // cachedIn(this) keeps loaded pages across collectors while this request is active; collectLatest abandons
        // handling an older emission once a newer one arrives.
        result.cachedIn(this).collectLatest { archives ->
            uiState.value.programs.value = archives
        }
    }
}
