package com.lorlerex.live.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.paging.PagingData
import com.lorlerex.adverticalTVAds.model.AdvertisementWrapperItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Every field has a default, so LiveTvUiState() gives empty lists, an empty programs flow, index 0
 * and no advertisement.
 */
data class LiveTvUiState(
    val channelsList: SnapshotStateList<Any?> = SnapshotStateList(),
    val playingNowList: SnapshotStateList<Any?> = SnapshotStateList(),
    val programs: kotlinx.coroutines.flow.MutableStateFlow<PagingData<Any>> = kotlinx.coroutines.flow.MutableStateFlow(PagingData.empty<Any>()),
    val selectedPlayableIndex: MutableState<Int> = mutableIntStateOf(0),
    val advertisementWrapper: AdvertisementWrapperItem? = null
)
