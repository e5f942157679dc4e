/*
 * Drives the search screen: actions dispatched through BaseViewModel are folded by reduce into a
 * SearchViewState, while a separate SearchUIState flow holds mutable collections (filters,
 * selected filter, autocomplete suggestions) that the loaders fill in place. Each loader launches
 * in viewModelScope and calls a use case's repository. It then updates that UI state and
 * dispatches the matching action, or a SearchErrorState on failure. The mutable searchItem is the
 * shared query: callers fill it before fetchSearchResults or fetchSearchResultsMob read it. The
 * results header is localized text split into ordered parts, each mapped to a color and weight.
 */
package com.lorlerex.search.presentation

import androidx.lifecycle.viewModelScope
import app.crash.GlobalState
import com.lorlerex.common.data.models.FilterItem
import com.lorlerex.common.data.models.FontWeight
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.SpanStyleItem
import com.lorlerex.common.repositories.requestStream
import com.lorlerex.common.repositories.requestStreamWithLock
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.lorlerex.api.repositoriesimpl.PagingSourceFactory
import com.lorlerex.common.data.models.SearchItem
import com.lorlerex.common.data.models.general.Properties
import com.lorlerex.common.repositories.VideoRepository
import com.lorlerex.recommendations.domain.RecommendationsRepositoryImpl
import com.lorlerex.recommendations.domain.usecase.RecommendationsUseCase
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import mvi.UiAction
import search.ui.SearchUIState
import usecases.FiltersUseCase
import usecases.GetInfoTextUseCase
import usecases.SearchAutoCompleteUseCase
import usecases.SearchPagingUseCase
import usecases.SearchRecoUseCase
import usecases.SearchRibbonsUseCase
import usecases.SearchUseCase

class SearchViewModel(
    private val filtersUseCase: FiltersUseCase,
    private val searchUseCase: SearchUseCase,
    private val searchPagingUseCase: SearchPagingUseCase,
    searchRibbonsUseCase: SearchRibbonsUseCase,
    searchRecoUseCase: SearchRecoUseCase,
    private val searchAutoCompleteUseCase: SearchAutoCompleteUseCase,
    val videoRepository: VideoRepository,
    private val getInfoTextUseCase: GetInfoTextUseCase,
    private val learningActionUseCase: RecommendationsUseCase
    ) : BaseViewModel<UiAction, SearchViewState>(
    initialState = SearchViewState(
        isLoading = true,
        error = null,
        filters = listOf(),
        searchResponse = null,
        searchRibbonsResult = null,
        cachedList = emptyList<Any>(),
        type = null,
        suggestions = listOf(),

        )
) {

    /**
     * Read when a search runs, not when it is assigned, so it must be filled in before
     * fetchSearchResults is called or a paging source is created.
     */
    var searchItem: SearchItem = SearchItem()
    /**
     * The latest autocomplete coroutine, kept so that the next query can cancel it.
     */
    private var autocompleteJob: Job? = null
    /**
     * Receives getInfoTextValue as a bound function reference, which reads the selected filter
     * from uiState each time it is called.
     */
    private val _uiState = MutableStateFlow(SearchUIState(getInfoTextValue = this::getInfoTextValue))
    val uiState = _uiState.asStateFlow()

    /**
     * Each action replaces only its own slice of state and clears isLoading, and the loaded-data
     * actions also clear error. ItemsLoaded, WaterfallLoaded and SearchRibbonsState also reset
     * cachedList to empty and type to null. SearchErrorState keeps the previously loaded data, and
     * actions matched by no branch leave the state unchanged.
     */
    override fun reduce(newState: UiAction): SearchViewState {
        return when (val action = newState as SearchState) {
            is ItemsLoaded -> currentState.copy(
                isLoading = false,
                error = null,
                filters = action.items.filterIsInstance<FilterItem>(),
                cachedList = emptyList<Any>(),
                type = null
            )
            is WaterfallLoaded -> currentState.copy(
                isLoading = false,
                error = null,
                searchResponse = action.searchResponse,
                cachedList = emptyList<Any>(),
                type = null
            )
            is SearchRibbonsState -> currentState.copy(
                isLoading = false,
                error = null,
                searchRibbonsResult = action.ribbons,
                cachedList = emptyList<Any>(),
                type = null
            )
            is SearchResultsState -> currentState.copy(
                isLoading = false,
                error = null,
                cachedList = action.results,
                type = action.filter
            )
            is SearchErrorState -> currentState.copy(isLoading = false, error = action.error)
            is SuggestionsLoaded -> currentState.copy(
                isLoading = false,
                error = null,
                suggestions = action.suggestions.filterIsInstance<String>()
            )
            else -> currentState
        }
    }

    /**
     * The page size comes from the search_waterfall_limit integer resource and goes both to
     * PagingConfig and to the paging source. The factory lambda reads searchItem each time Paging
     * creates a source, so a refresh after changing searchItem pages the new query. Only failures
     * while building the Pager are caught here; they dispatch SearchErrorState and return a flow
     * emitting a single empty PagingData.
     */
    suspend fun fetchSearchResultsMob(): Flow<PagingData<*>> {
        return try {
                val repository = searchPagingUseCase.repository
                val limit = repository.resourceProvider.localizedContext.resources.getInteger(R.integer.search_waterfall_limit)
                Pager(
                    PagingConfig(pageSize = limit),
                    pagingSourceFactory = { PagingSourceFactory(limit, 1, repository, searchItem)() as PagingSource<Int, Playable> }
                ).flow
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(SearchErrorState(e))
                flow { emit(PagingData.empty<Any>()) }
            }
    }

    /**
     * Failures are printed and not rethrown, including a failed cast when the repository is
     * another implementation, so callers see no exception.
     */
    suspend fun sendLearningAction(actionId: String, properties: Properties) {
        try {
            (learningActionUseCase.repository as RecommendationsRepositoryImpl).sendLearningActions(actionId, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The results header for the query and the selected filter, as text parts with their styles. */
    fun getInfoTextValue(query: String): Map<String, SpanStyleItem> =
        buildSearchUiState(query, uiState.value.selectedFilter.value)

    /**
     * Returns a map from text part to style, rendered in insertion order. The branches are tried
     * in order, with the key-not-found flag taking precedence over the query, voice flag and
     * filter. Parts with equal text share one map entry.
     */
    private fun buildSearchUiState(
        query: String,
        filter: FilterItem? = null,
        waterfallVoiceQueryHeader: Boolean = false
    ):
            Map<String, SpanStyleItem> {
        val repository = searchUseCase.repository
        val isSearchWaterfallKeyNotFound = GlobalState.searchKeyNotFound
        val emptyQuery = query.isEmpty()
        val resourceProvider = repository.resourceProvider
        // A filter counts as All when it is null, or when its name matches the localized gen_all
        // string and it has no code.
        val allStringFilter =
            filter == null || (filter.filterName == resourceProvider.createLocalizedContext()
                .getString(R.string.gen_all) &&
                    filter.filterCode == null)
        // allStringFilter already demands a null code whenever a filter is present, so this always
        // equals allStringFilter.
        val nofilter = filter?.filterCode == null && allStringFilter
        //check if search key was not found
        if (isSearchWaterfallKeyNotFound) {
            //check if empty query too
            if (emptyQuery) {
                return repository.buildHeaderStyles()
            } else {
                val searchHeaderKeyNotFound =
                    resourceProvider.getLocalizedFormattedString(
                        R.string.search_results_key_not_found_android,
                        query
                    )
                // the text between the last two apostrophes is highlighted
                val firstApostrohLocation = searchHeaderKeyNotFound.lastIndexOf("'")
                // The +1 makes this the index just after the second-to-last apostrophe, so it is
                // never -1. With exactly one apostrophe it becomes 0, leaving part1 empty and
                // making everything before that apostrophe bold. For a 20-character header ending
                // in 'abc', the last apostrophe is at 19 and the previous one at 15, giving parts
                // [0,16), [16,19) and [19,20).
                val secondApostrofeLocation =
                    searchHeaderKeyNotFound.lastIndexOf("'", firstApostrohLocation - 1) + 1
                // The else branch runs only when the header has no apostrophe at all; the whole
                // header then becomes one regular part.
                if (secondApostrofeLocation != -1 && firstApostrohLocation != -1) {
                    val part1string =
                        searchHeaderKeyNotFound.substring(0, secondApostrofeLocation)
                    val part2string =
                        searchHeaderKeyNotFound.substring(
                            secondApostrofeLocation,
                            firstApostrohLocation
                        )
                    val part3string =
                        searchHeaderKeyNotFound.substring(
                            firstApostrohLocation,
                            searchHeaderKeyNotFound.length
                        )
                    return mapOf(
                        part1string to SpanStyleItem(
                            R.color.textColorSecondary,
                            FontWeight.REGULAR
                        ),
                        part2string to SpanStyleItem(
                            R.color.textColorPrimary,
                            FontWeight.BOLD
                        ),
                        part3string to SpanStyleItem(
                            R.color.textColorSecondary,
                            FontWeight.REGULAR
                        )
                    )
                } else {
                    return mapOf(
                        searchHeaderKeyNotFound to
                                SpanStyleItem(
                                    R.color.textColorSecondary,
                                    FontWeight.REGULAR
                                )
                    )
                }
            }

        }
        //check if empty query
        else if (emptyQuery && !waterfallVoiceQueryHeader && nofilter) {
            return repository.buildHeaderStyles()
        }
        //check query but NO filter
        else if (!emptyQuery && !waterfallVoiceQueryHeader && nofilter) {
            val searchHeaderString =
                resourceProvider.getLocalizedFormattedString(
                    R.string.search_results_genre_android,
                    query
                )

            // The query's last occurrence marks the bold part, and any text after it is left out
            // of the map. If the query is not found, the whole header becomes one regular part.
            val searchIdstartPosition = searchHeaderString.lastIndexOf(query)

            return if (searchIdstartPosition != -1) {
                val part1string = searchHeaderString.substring(0, searchIdstartPosition)
                val part2string = searchHeaderString.substring(
                    searchIdstartPosition,
                    searchIdstartPosition + query.length
                )
                mapOf(
                    part1string to SpanStyleItem(
                        R.color.textColorSecondary,
                        FontWeight.REGULAR
                    ),
                    part2string to SpanStyleItem(
                        R.color.textColorPrimary,
                        FontWeight.BOLD
                    )
                )

            } else mapOf(
                searchHeaderString to SpanStyleItem(
                    R.color.textColorSecondary,
                    FontWeight.REGULAR
                )
            )
        }
        //check voice query but NO filter
        else if (waterfallVoiceQueryHeader && nofilter) {
            // Reached only when waterfallVoiceQueryHeader is true, which getInfoTextValue never
            // passes. substringBeforeLast returns the whole header when the query is absent, and
            // the query itself is added as the bold part.
            return mapOf(
                resourceProvider.getLocalizedFormattedString(
                    R.string.search_results_genre_android, query
                )
                    .substringBeforeLast(query) to SpanStyleItem(
                    R.color.textColorSecondary,
                    FontWeight.REGULAR
                ),
                query to SpanStyleItem(
                    R.color.textColorPrimary, FontWeight.BOLD
                )
            )
        }
        //check if query not empty and filter selected
        else if (!emptyQuery && !nofilter) {
            val filterName = filter?.filterName ?: ""
            val queryWithFilter =
                resourceProvider.getLocalizedFormattedString(
                    R.string.search_results_key_genre_android,
                    query,
                    filterName
                )
            // The query's position is taken from %1$s in the unformatted template, which matches
            // the formatted string only when nothing before the placeholder changes length in
            // formatting. For a template such as "Results for %1$s in %2$s" with query "cat" and
            // filter "Movies", the start is 12 and genreStartPosition is 15. filterName is found
            // at 19, giving the parts "Results for ", "cat", " in " and "Movies".
            val searchIdstartPosition = resourceProvider
                .getLocalizedString(R.string.search_results_key_genre_android)
                .indexOf(
                    "%1\$s"
                )
            val genreStartPosition = searchIdstartPosition + query.length
            // If filterName does not occur at or after genreStartPosition, indexOf returns -1 and
            // the substring below throws StringIndexOutOfBoundsException. An empty filterName
            // gives an empty middle part.
            val genreEndPosition =
                queryWithFilter.indexOf(
                    filterName,
                    genreStartPosition
                )
            return mapOf(
                queryWithFilter
                    .substring(0, searchIdstartPosition) to
                        SpanStyleItem(
                            R.color.textColorSecondary,
                            FontWeight.REGULAR
                        ),
                query to SpanStyleItem(
                    R.color.textColorPrimary, FontWeight.BOLD
                ),
                queryWithFilter.substring(genreStartPosition, genreEndPosition) to
                        SpanStyleItem(
                            R.color.textColorSecondary,
                            FontWeight.REGULAR
                        ),
                filterName to SpanStyleItem(
                    R.color.textColorPrimary, FontWeight.BOLD
                )
            )
        } else {
            // Reached only for an empty query with a selected filter.
            return repository.buildHeaderStyles()
        }

    }

    /**
     * The filters list is cleared before loading, so on failure it stays empty while
     * selectedFilter keeps its old value. On success, the first filter becomes selected before
     * ItemsLoaded is dispatched, or a default FilterItem when none came back.
     */
    fun fetchFilters() {
        viewModelScope.launch {
            try {
                uiState.value.searchFilters.clear()
                val filtersList = filtersUseCase.getFilters()
                uiState.value.searchFilters.addAll(filtersList)
                val firstFilter = uiState.value.searchFilters.firstOrNull() ?: FilterItem()
                uiState.value.selectedFilter.value = firstFilter
                dispatch(ItemsLoaded(filtersList))
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(SearchErrorState(e))
            }
        }
    }

    fun fetchAutocompleteResults(query: String) {
        // A new call cancels the previous one, so only the latest query fills the results.
        autocompleteJob?.cancel()
        autocompleteJob = viewModelScope.launch {
            try {
                val suggestions = searchAutoCompleteUseCase.repository.getSearchAutocompleteResult(query).toList()
                // Throws CancellationException if a newer query cancelled this job while the
                // request ran, so stale suggestions do not replace newer ones. Being an Exception,
                // it is caught and printed below, and autocomplete failures dispatch no error
                // state.
                ensureActive()
                val autoCompleteResults = uiState.value.autoCompleteResults
                autoCompleteResults.clear()
                autoCompleteResults.addAll(suggestions)
                dispatch(SuggestionsLoaded(suggestions))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Calls are neither tracked nor cancelled, so overlapping searches each dispatch
     * WaterfallLoaded, and the last to finish sets searchResponse.
     */
    fun fetchSearchResults() {
        viewModelScope.launch {
            try {
                // The search uses whatever searchItem holds when this runs.
                val searchResults = searchUseCase.repository.getSearchResults(searchItem)
                dispatch(WaterfallLoaded(searchResults))
            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(SearchErrorState(e))
            }
        }
    }

    /**
     * Live playback requests the stream for the playable's channel id, falling back to its own id,
     * while other play types go through requestStreamWithLock. A null error from either request is
     * replaced with an IllegalStateException, and exceptions thrown by the calls also reach
     * onError, so onError always receives a non-null Throwable.
     */
    fun playAsset(
        playable: Playable,
        onError: (Throwable) -> Unit,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            try {

                if (videoRepository.playType == PlayType.LIVE) {
                    val assetId = playable.channel?.id ?: playable.id
                    videoRepository.requestStream(
                        assetId,
                        playable,
                        onSuccess = { onSuccess() },
                        onError = { onError(it ?: IllegalStateException()) }
                    )
                } else {
                    videoRepository.requestStreamWithLock(
                        playable,
                        onSuccess = { onSuccess() },
                        onError = { onError(it ?: IllegalStateException()) }
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(e)
            }
        }
    }
}
