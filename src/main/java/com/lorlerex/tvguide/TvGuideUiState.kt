/*
 * Gathers the state of a TV guide screen into one object: genre, channel, day and programme values
 * sit in Compose snapshot holders, and paged programmes sit in a MutableStateFlow of PagingData.
 * Together with those values it carries the callbacks that act on them, such as selecting a
 * channel, picking a genre, loading data, fetching a channel's programmes for an Int and scrolling
 * a LazyListState to a schedule position. Because the holders are mutable objects, writing to one
 * recomposes every reader of this state.
 */
package com.lorlerex.tvguide

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.paging.PagingData
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.CyneRenSchedule
import kotlinx.coroutines.CoroutineScope
import com.lorlerex.adverticalTVAds.model.AdvertisementWrapperItem
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.TvGuideItem
import com.lorlerex.common.data.models.ui.GenreItemUI
import com.lorlerex.common.data.models.ui.ErrorItemUI
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * All six callbacks have no default, so each caller must supply them, while every other field has
 * a default. copy() is shallow, so a copied instance shares the same state holders and flow, and a
 * write through either shows in both.
 */
data class TvGuideUiState(
    val shouldScroll: MutableState<Boolean> = mutableStateOf(true),
    val genresList: SnapshotStateList<GenreItemUI> = mutableStateListOf(),
    val playableList: SnapshotStateList<Playable?> = mutableStateListOf(),
    val reOrderedList: SnapshotStateList<GenreItemUI> = mutableStateListOf(),
    val epg: MutableState<TvGuideItem?> = mutableStateOf(null),
    val channels: SnapshotStateList<ChannelSimple> = mutableStateListOf(),
    val selectedGenreName: MutableState<String> = mutableStateOf(""),
    val genreId: MutableState<String> = mutableStateOf("-1"),
    val isGenreScreenVisible: MutableState<Boolean> = mutableStateOf(false),
    val isFirstLoad: MutableState<Boolean> = mutableStateOf(true),
    val programs: MutableStateFlow<PagingData<Playable>> = MutableStateFlow(PagingData.empty()),
    val daysList: SnapshotStateList<String> = SnapshotStateList(),
    val shownDate: MutableState<Int> = mutableIntStateOf(7),
    val selectedChannel: MutableState<ChannelSimple> = mutableStateOf(
        ChannelSimple(
            "",
            "",
            ""
        )
    ),
    val advertisementWrapperItem: MutableState<AdvertisementWrapperItem?> =
        mutableStateOf(null),
    val onSelectChannel: (ChannelSimple) -> Unit,
    val onGenreClicked: (String) -> Unit,
    val getReorderedGenresList: () -> Unit,
    val handleDataLoad: () -> Unit,
    val scrollToCurrentProgram: (List<CyneRenSchedule<*>>, CoroutineScope, LazyListState, Int) -> Unit,
    val getPrograms: (ChannelSimple, Int) -> Unit,
    val dialogError: MutableState<ErrorItemUI?> = mutableStateOf(null)
)
