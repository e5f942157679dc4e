package com.lorlerex.tvguide

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.lorlerex.common.data.models.ChannelSimple
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun TvGuideViewModel.getPrograms(channel: ChannelSimple, day: Int) {
    viewModelScope.launch {
        val result =  fetchProgramsForChannel(channel, day)
        // cachedIn(viewModelScope) keeps loaded pages across collectors; collectLatest abandons
        // handling an older emission once a newer one arrives.
        result.cachedIn(viewModelScope).collectLatest { archives ->
            uiState.value.programs.value = archives
        }
    }
}
