package com.lorlerex.search.presentation

import androidx.lifecycle.viewModelScope
import app.crash.GlobalState
import cy.com.cyta.cytavisiongo.R
import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.common.data.models.FilterItem
import com.lorlerex.common.data.models.FontWeight
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.SearchItem
import com.lorlerex.common.data.models.SpanStyleItem
import com.lorlerex.common.repositories.VideoRepository
import com.lorlerex.common.repositories.requestStream
import com.lorlerex.common.repositories.requestStreamWithLock
import search.ui.SearchUIState
import usecases.AutocompleteUseCase
import usecases.FiltersUseCase
import usecases.SearchHeaderUseCase
import usecases.SearchResultsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {
    private val searchItem: SearchItem by inject()
    private val uiState: MutableStateFlow<SearchUIState> by inject()
    private val searchHeaderUseCase: SearchHeaderUseCase by inject()
    private val filtersUseCase: FiltersUseCase by inject()
    private val searchUseCase: SearchResultsUseCase by inject()
    private val searchAutoCompleteUseCase: AutocompleteUseCase by inject()
    private val videoRepository: VideoRepository by inject()

    private fun buildSearchUiState(
        query: String,
        filter: FilterItem? = null,
        waterfallVoiceQueryHeader: Boolean = false
    ):
            Map<String, SpanStyleItem> {
        val repository = searchHeaderUseCase.repository
        // The not-found flag is checked first, so it overrides the voice and filter cases.
        val isSearchWaterfallKeyNotFound = GlobalState.searchKeyNotFound
        val emptyQuery = query.isEmpty()
        val resourceProvider = repository.resourceProvider
        val allStringFilter =
            filter == null || (filter.filterName == resourceProvider.createLocalizedContext()
                .getString(R.string.gen_all) &&
                    filter.filterCode == null)
        // This is true for a null filter, or for one labelled with the localized "all" text and
        // having no code.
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
                // The +1 moves the bold part past the opening apostrophe. For "x 'ab'", the
                // closing apostrophe is at index 5 and the opening one at 2, giving 3. The parts
                // are then "x '", "ab" and "'".
                val secondApostrofeLocation =
                    searchHeaderKeyNotFound.lastIndexOf("'", firstApostrohLocation - 1) + 1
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
                    // mapOf keeps insertion order, and that order is the reading order of the
                    // parts. If two parts are equal text, they become one entry: it keeps the
                    // first position and takes the later style.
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

            // The last match is bolded. Any text after it is not part of the returned map.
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
            // If the formatted string does not contain the query, substringBeforeLast returns the
            // whole string, so the query then appears twice.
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
            // filterName cannot be null here, because nofilter is false only when a filter was
            // given.
            val filterName = filter?.filterName ?: ""
            val queryWithFilter =
                resourceProvider.getLocalizedFormattedString(
                    R.string.search_results_key_genre_android,
                    query,
                    filterName
                )
            // This offset is read from the unformatted template. It matches the formatted string
            // only when "%1$s" comes before "%2$s" and no other placeholder precedes it. For
            // "Results for %1$s in %2$s" and query "abc", it is 12, the query spans 12..15, and "
            // in " runs from 15 up to the filter name.
            val searchIdstartPosition = resourceProvider
                .getLocalizedString(R.string.search_results_key_genre_android)
                .indexOf(
                    "%1\$s"
                )
            val genreStartPosition = searchIdstartPosition + query.length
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
            return repository.buildHeaderStyles()
        }

    }

    fun fetchFilters() {
        viewModelScope.launch {
            try {
                // The list is cleared before the request. If the request fails, the list stays
                // empty and selectedFilter keeps its old value.
                uiState.value.searchFilters.clear()
                val filtersList = filtersUseCase.getFilters()
                uiState.value.searchFilters.addAll(filtersList)
                // An empty result still sets a default FilterItem, so selectedFilter is never
                // null.
                val firstFilter = uiState.value.searchFilters.firstOrNull() ?: FilterItem()
                uiState.value.selectedFilter.value = firstFilter
                sendAction(SearchAction.ItemsLoaded(filtersList))
            } catch (e: Exception) {
                e.printStackTrace()
                sendAction(SearchAction.SearchErrorState(e))
            }
        }
    }

    fun fetchAutocompleteResults(query: String) {
        // Calls are not cancelled when a new one starts, so overlapping queries fill the results
        // in whatever order they finish.
        viewModelScope.launch {
            try {
                // toList gives a separate list, so a later clear() of the state list does not
                // empty the list already sent in the action.
                val suggestions = searchAutoCompleteUseCase.repository.fetchSuggestions(query).toList()
                val autoCompleteResults = uiState.value.autoCompleteResults
                autoCompleteResults.clear()
                autoCompleteResults.addAll(suggestions)
                sendAction(SearchAction.SuggestionsLoaded(suggestions))
            } catch (e: Exception) {
                // Failures are only printed, so the previous suggestions stay visible.
                e.printStackTrace()
            }
        }
    }

    fun fetchSearchResults() {
        viewModelScope.launch {
            try {
                // The search uses whatever the shared injected searchItem holds when this runs.
                val searchResults = searchUseCase.repository.fetchSearchResults(searchItem)
                sendAction(SearchAction.WaterfallLoaded(searchResults))
            } catch (e: Exception) {
                e.printStackTrace()
                sendAction(SearchAction.SearchErrorState(e))
            }
        }
    }

    fun playAsset(
        playable: Playable,
        onError: (Throwable) -> Unit,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            try {

                // If the repository is not a PlaybackController, the cast throws. That exception
                // is caught below and passed to onError.
                if ((videoRepository as PlaybackController).playType == PlayType.LIVE) {
                    // Live playback uses the channel id when the playable has a channel.
                    val assetId = playable.channel?.id ?: playable.id
                    videoRepository.requestStream(
                        assetId,
                        playable,
                        successCallback = { onSuccess() },
                        failedCallback = { onError(it) }
                    )
                } else {
                    videoRepository.requestStreamWithLock(
                        playable,
                        startOver = false,
                        successCallback = { onSuccess() },
                        failedCallback = { onError(it) }
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions thrown before a callback fires also reach onError, so the caller has
                // one failure path.
                onError(e)
            }
        }
    }
}
