/*
 * Drives the TV guide screen: use cases and repositories feed it, reduce folds actions into
 * TvGuideViewState, and callers act through the lambdas held in uiState. A genre pick builds a
 * TvGuideItem from cached repository maps and posts it to itemLiveData. Programmes for a single
 * channel arrive as a paged flow. A failure while setting up paging becomes a CyneRenError action,
 * which clears isLoading and stores the exception.
 */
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import org.threeten.bp.ZonedDateTime
import app.crash.LocalizedResources
import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.lorlerex.common.data.models.Playable
import guideusecases.GetAvailableDaysUseCase
import guideusecases.FetchGenresUseCase
import guideusecases.FetchChannelsUseCase
import guideusecases.FetchAllChannelsUseCase
import guideusecases.FetchTVGuideAdvertisementUseCase
import guideusecases.FetchProgramsForChannelUseCase
import guideusecases.ChannelsProgramUseCase
import guideusecases.ChannelsProgramByGenreUseCase

/**
 * Starts in the loading state, with no days, genres, channels, programs or error until actions
 * arrive through reduce.
 */
class TvGuideViewModel(
    val channelsProgramUseCase: ChannelsProgramUseCase,
    fetchChannelsUseCase: FetchChannelsUseCase,
    val fetchProgramsForChannelUseCase: FetchProgramsForChannelUseCase,
    val fetchGenresUseCase: FetchGenresUseCase,
    val fetchAllChannelsUseCase: FetchAllChannelsUseCase,
    val getAvailableUseCase: GetAvailableDaysUseCase,
    fetchTVGuideAdvertisementUseCase: FetchTVGuideAdvertisementUseCase,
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
     * Written by onGenreClicked; it holds null when the genre id is not in channelsByGenre.
     */
    val itemLiveData: MutableLiveData<TvGuideItem?> = MutableLiveData()

    /** The guide the TV grid shows: every channel, or those of the chosen genre. */
    val programsLiveData: MutableLiveData<TvGuideItem?> get() = itemLiveData

    /** The screen state (days, genres, error) that the guide screens observe. */
    @Suppress("UNCHECKED_CAST")
    val selectedPlayable: LiveData<Any?> get() = viewState as LiveData<Any?>

    /** Loads the guide of [from]..[to] (today by default) for every channel. */
    fun loadPrograms(
        from: ZonedDateTime = ZonedDateTime.now().startOfDay(),
        to: ZonedDateTime = ZonedDateTime.now().endOfDay()
    ) = fetchChannelsProgram(from, to, uiState.value.genreId.value)

    /**
     * Same as loadPrograms with explicit bounds, so the genre still comes from uiState.
     */
    fun fetchPrograms(from: ZonedDateTime, to: ZonedDateTime) = loadPrograms(from, to)

    /** The running request of [getPrograms]; the next request cancels it. */
    var programsJob: Job? = null

    /**
     * Each callback forwards to this view model, so holders of uiState can act without a reference
     * to it.
     */
    private val _uiState = MutableStateFlow(
        value = TvGuideUiState(
            onSelectChannel = { onSelectChannel(it) },
            onGenreClicked = ::onGenreClicked,
            getReorderedGenresList = { selectGenreFirst() },
            handleDataLoad = { reloadPrograms() },
            scrollToCurrentProgram = { list, scope, state, first -> scrollToCurrentProgram(list, scope, state, first) },
            getPrograms = { channel, day -> getPrograms(channel, day) }
        )
    )
    fun onGenreClicked(genreId: String) {
        // Reads the repository's cached map; an unknown genre gives null, and no filtering runs.
        val itemData = channelsProgramByGenreUseCase.repository.channelsByGenre[genreId]

        val item = itemData?.let { channels ->
            val ids = channels.map { it.id }
            // Keeps only the programme entries whose channel id belongs to the genre, e.g.
            // channels A and B with playbills for A and C leave only A.
            val channelsWithEvents = channelsProgramByGenreUseCase.repository.playbillsByChannel.filter {
                if (ids.contains(it.key)) {
                    true
                } else {
                    false
                }
            }
            TvGuideItem(channels, channelsWithEvents)
        }
        // postValue works from any thread; if two values are posted before the main thread runs,
        // observers see only the last one.
        itemLiveData.postValue(item)
    }


    /**
     * Must stay below _uiState, because initializers run in source order; moved above it, this
     * would read _uiState before it is set.
     */
    val uiState = _uiState.asStateFlow()
    suspend fun fetchProgramsForChannel(
        channelSimple: ChannelSimple,
        index: Int
    ): Flow<PagingData<Playable>> {
        try {
            // Built once per call; the Pager invokes it for a fresh PagingSource each time one is
            // needed, e.g. after invalidation.
            val pagingSourceFactory =
                PlayableActionFunction(
                    fetchProgramsForChannelUseCase.repository,
                    channelSimple,
                    10
                )
            // Paging starts at key index, asks for one item on the first load, then 20 per page.
            return Pager(
                config = PagingConfig(
                    pageSize = 20,
                    initialLoadSize = 1,
                ),
                initialKey = index,
                pagingSourceFactory = {
                    @Suppress("UNCHECKED_CAST")
                    pagingSourceFactory() as PagingSource<Int, Playable>
                }
            ).flow
        } catch (error: Exception) {

            error.printStackTrace()
            // Handled by reduce, which clears isLoading and stores the exception; the caller then
            // gets an empty flow.
            sendAction(
                CyneRenError(error)
            )
        }
        return emptyFlow()
    }

    override fun reduce(action: CyneRenState): TvGuideViewState {
        return when (action) {
            is DaysPair -> {
                // Incoming days also clear any earlier error.
                currentState.copy(
                    isLoading = false,
                    days = action.days,
                    error = null
                )
            }

            is GenresLoaded -> {
                // A genre list resets channels to null and drops the error.
                currentState.copy(
                    isLoading = false,
                    channels = null,
                    genres = action.genres,
                    error = null
                )
            }

            is CyneRenError -> {
                // Keeps days, genres and channels, so the screen can still show them beside the
                // error.
                currentState.copy(
                    isLoading = false,
                    error = action.exception
                )
            }

            else -> currentState
        }
    }
}
