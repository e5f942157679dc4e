package com.lorlerex.tvguide

import app.adapters.PlayableActionFunction
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.TvGuideItem
import com.lorlerex.common.extensions.endOfDay
import com.lorlerex.common.extensions.startOfDay
import com.lorlerex.common.repositories.ErrorRepository
import com.lorlerex.common.repositories.VideoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import org.threeten.bp.ZonedDateTime
import app.crash.LocalizedResources
import usecases.ChannelsProgramByGenreUseCase
import usecases.ChannelsProgramUseCase
import usecases.FetchAllChannelsUseCase
import usecases.FetchChannelsUseCase
import usecases.FetchGenresUseCase
import usecases.FetchProgramsForChannelUseCase
import usecases.FetchTvGuideAdvertisementUseCase
import usecases.GetAvailableUseCase

/**
 * Loads channel programs and genres, pages programs per channel, and reduces actions into
 * TvGuideViewState.
 */
class TvGuideViewModel(
    val channelsProgramUseCase: ChannelsProgramUseCase,
    fetchChannelsUseCase: FetchChannelsUseCase,
    val fetchProgramsForChannelUseCase: FetchProgramsForChannelUseCase,
    val fetchGenresUseCase: FetchGenresUseCase,
    val fetchAllChannelsUseCase: FetchAllChannelsUseCase,
    val getAvailableUseCase: GetAvailableUseCase,
    fetchTVGuideAdvertisementUseCase: FetchTvGuideAdvertisementUseCase,
    val channelsProgramByGenreUseCase: ChannelsProgramByGenreUseCase,
    val videoRepository: VideoRepository,
    val errorRepository: ErrorRepository,
    val resourceProvider: LocalizedResources
) : BaseViewModel<CyneRenState, TvGuideViewState>(
    initialState = TvGuideViewState(
        isLoading = true,
        days = null,
        error = null,
        channels = null,
        programs = null,
        genres = null,
    )
) {
    /**
     * Holds the channels of the clicked genre with their programs; null for an unknown genre.
     */
    val itemLiveData: MutableLiveData<TvGuideItem?> = MutableLiveData()

    /**
     * The callbacks are bound to this view model, so UI events come back here.
     */
    private val _uiState = MutableStateFlow(
        value = TvGuideUiState(
            onSelectChannel = ::onSelectChannel,
            onSelectGenre = ::onGenreClicked,
            getReorderedGenresList = ::getReorderedGenresList,
            requestMoreData = ::handleDataLoad,
            onScrollToNow = ::scrollToCurrentProgram,
            onProgramSelected = ::getPrograms
        )
    )
    fun onGenreClicked(genreId: String) {
        // A genre missing from channelsByGenre leads to a null item being posted.
        val itemData = channelsProgramByGenreUseCase.repository.channelsByGenre[genreId]

        val item = itemData?.let { channels ->
            val ids = channels.map { it.id }
            // Keeps only playbills whose channel id belongs to the genre's channels.
            val channelsWithEvents = channelsProgramByGenreUseCase.repository.playbillsByChannel.filter {
                if (ids.contains(it.key)) {
                    true
                } else {
                    false
                }
            }
            TvGuideItem(channels, channelsWithEvents)
        }
        // postValue works off the main thread, but rapid calls may deliver only the last value.
        itemLiveData.postValue(item)
    }


    val uiState = _uiState.asStateFlow()
    suspend fun fetchProgramsForChannel(
        channelSimple: ChannelSimple,
        index: Int
    ): Flow<Any> {
        try {
            val pagingSourceFactory =
                PlayableActionFunction(
                    fetchProgramsForChannelUseCase.repository,
                    channelSimple,
                    10
                )
            // Paging starts at the caller's index; the first load asks for 1 item and later pages
            // for 20.
            return Pager(
                config = PagingConfig(
                    pageSize = 20,
                    initialLoadSize = 1,
                ),
                initialKey = index,
                pagingSourceFactory = pagingSourceFactory
            ).flow
        } catch (error: Exception) {

            error.printStackTrace()
            // If building the pager throws, the error goes to the state and callers get an empty
            // flow.
            sendAction(
                CyneRenError(
                    exception = error,
                )
            )
        }
        return emptyFlow()
    }

    /**
     * By default this covers today from start to end of day, with genre id "-1".
     */
    fun fetchChannelsProgram(
        from: ZonedDateTime = startOfDay(ZonedDateTime.now()),
        to: ZonedDateTime = endOfDay(ZonedDateTime.now()),
        currentGenreId: String = "-1"
    ) {
        viewModelScope.launch {
            // This only skips a repeat of the previous id; currentGenreId never changes, so three
            // successful emissions for genre "5" give ["5"].
            var lastGenreId: String? = null
            val genres = ArrayList<String>()
            channelsProgramUseCase(
                ChannelsProgramParam(
                    fromDate = from.toOffset(),
                    toDate = to.toOffset(),
                    genreId = currentGenreId,
                )
            ).flowOn(Dispatchers.IO).collect {
                // A failure rethrows, ends the collection and skips sendGenres.
                it.fold(
                    onSuccess = { value ->
                        currentGenreId?.let {
                            if (lastGenreId != it) {
                                genres.add(it)
                            }

                        }
                        lastGenreId = currentGenreId
                        value
                    },
                    onFailure = { error ->
                        throw error
                    },
                )
            }
            // This is reached only after the flow completes.
            sendGenres(
                genres = genres.toMutableStateList(),
            )
        }
    }

    private fun sendGenres(genres: SnapshotStateList<String>) {
        sendAction(GenresLoaded(genres = genres))
    }

    /**
     * Every action clears isLoading; success actions also clear the error, and GenresLoaded drops
     * channels.
     */
    override fun reduce(action: CyneRenState): TvGuideViewState {
        return when (action) {
            is DaysPair -> {
                viewModelState.copy(
                    isLoading = false,
                    days = action.days,
                    error = null
                )
            }

            is GenresLoaded -> {
                viewModelState.copy(
                    isLoading = false,
                    channels = null,
                    genres = action.genres,
                    error = null
                )
            }

            is CyneRenError -> {
                viewModelState.copy(
                    isLoading = false,
                    error = action.exception
                )
            }
        }
    }
}
