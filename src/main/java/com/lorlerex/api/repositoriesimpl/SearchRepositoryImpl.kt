/*
 * Provides search: keyword suggestions, a paged content search turned into a waterfall of playable
 * items, the result header styles and the genre filter list. getFilters builds the FilterItem
 * values whose filterCode and genreId getSearchResults later reads back from a SearchItem to
 * decide on a genre filter. Program hits are joined with the channels held in the local channel
 * database. LocalizedResources supplies both the page size and the labels.
 */
package com.lorlerex.api.repositoriesimpl

import android.app.Application

import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.SearchItem
import com.lorlerex.common.data.models.SpanStyleItem
import com.lorlerex.common.data.models.general.SearchExcluder
import com.lorlerex.common.data.models.general.SearchFilter
import com.lorlerex.common.data.models.requests.SearchContentRequest
import com.lorlerex.common.data.models.requests.SuggestKeywordRequest
import com.lorlerex.common.data.models.responses.SearchContentResponse
import com.lorlerex.common.data.models.ui.WaterfallInfoUI
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.RecommendationsRepository

import cy.com.cyta.cytavisiongo.R
import com.lorlerex.common.data.models.FilterItem
import com.lorlerex.common.data.models.requests.GetContentConfigRequest

import app.crash.LocalizedResources

class SearchRepositoryImpl(
    internal val cytaApi: CytaApi,
    val recommendationsRepository: RecommendationsRepository,
    private val application: Application,
    val channelsRepo: ChannelRepository,
    val resourceProvider: LocalizedResources
) {

    /**
     * Asks for up to 40 keyword suggestions for the query. Any exception from the call is printed
     * and yields an empty list, as does a response whose suggests field is null.
     */
    suspend fun getSearchAutocompleteResult(query: String): List<String> {
        val suggestKeywordResponse = try {
            cytaApi.suggestKeyword(
                SuggestKeywordRequest(
                    count = 40,
                    key = query
                )
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            return emptyList()
        }

        return try {
            suggestKeywordResponse.suggests ?: emptyList()
        } catch (exception: Exception) {
            exception.printStackTrace()
            emptyList()
        }
    }

    suspend fun getSearchResults(searchItem: SearchItem): WaterfallInfoUI {
        val query = searchItem.query

        // A program type (TV search: on demand or channels) narrows the content types; else all of them.
        val types = searchItem.programType?.filterScope ?: listOf("VOD", "TVOD", "PROGRAM")
        val scopes = searchItem.filterItem?.filterScope ?: listOf("ALL")

        var filter: SearchFilter? = null
        // Only a filter item with a filterCode adds a genre filter. The "all" item from getFilters
        // has a null code, so it searches without one. A null genreId gives an empty genreIDs
        // list.
        if (searchItem.filterItem?.filterCode != null) {
            filter = SearchFilter(
                genreIDs = listOfNotNull(searchItem.filterItem?.genreId)
            )
        }

        // The page size comes from a localized integer resource, and startPage is passed unchanged
        // as the request offset.
        val limit = resourceProvider.localizedContext.resources.getInteger(R.integer.vod_waterfall_limit)

        val startPage = searchItem.startPage

        val order = listOf("RELEVANCE")

        val excluder = SearchExcluder(
            subSitcomSearchFlag = false
        )

        val searchRequest = SearchContentRequest(
            searchKey = query, contentTypes = types, searchScopes = scopes,
            filter = filter, excluder = excluder, count = limit,
            offset = startPage, sortType = order
        )
        // All stored channels are read before the request, even for an empty query, so program
        // hits can be matched below.
        val channelAndProperties = (channelsRepo as ChannelRepositoryImpl).channelDao.getAllChannels()

        // An empty query makes no network call. searchResults then stays null, the total counts as
        // 0, and the check below returns an empty waterfall, just as it does for a zero total.
        val searchResults: SearchContentResponse? = if (query.isNotEmpty()) {
            safeApiCall(true) {
                cytaApi.getSearchResults(searchRequest)
            }
        } else null

        if ((searchResults?.total ?: 0) == 0) {
            return WaterfallInfoUI(emptyList(), 0)
        }

        val contents = searchResults?.contents

        val result =
            if (searchResults != null && contents != null) {
                contents.mapNotNull { content ->
                    if (content.isProgram()) {
                        // A program hit takes the stored channel whose id equals its playbill's
                        // channel ID, or a null channel when none matches. Entries with neither a
                        // playbill nor a VOD become null and are dropped, so the list can be
                        // shorter than the page.
                        val channelProperties =
                            channelAndProperties.firstOrNull { it.id == content.playbill?.channel?.ID }
                        val channel = channelProperties?.toChannel()
                        content.playbill?.toPlayable()?.copy(channel = channel)
                    } else {
                        content.VOD?.toPlayable()
                    }
                }
            } else null

        // The total is the server's count of matches, not this page's size. A null contents field
        // gives a null list with that total.
        return WaterfallInfoUI(result, searchResults?.total)
    }

    /**
     * Keys are localized header texts mapped to their span style. The LinkedHashMap keeps
     * insertion order, and here it holds a single recommendations entry.
     */
    fun buildHeaderStyles(): LinkedHashMap<String, SpanStyleItem> {
        val styles = LinkedHashMap<String, SpanStyleItem>()

        styles[resourceProvider.getLocalizedString(R.string.search_results_recommendations)] =
            SpanStyleItem(R.color.textColorPrimary)

        return styles
    }

    /** The search filters: "all" first, then one per genre of the platform's content configuration. */
    suspend fun getFilters(): List<FilterItem> {
        val response = safeApiCall(true) { cytaApi.getFilters(GetContentConfigRequest(types = listOf("GENRE"))) }
        val genres = response.genres.orEmpty().map {
            FilterItem(filterName = it.genreName, filterCode = it.genreID?.toString(), genreId = it.genreID?.toString())
        }
        return listOf(FilterItem(filterName = resourceProvider.getLocalizedString(R.string.gen_all), filterCode = null)) + genres
    }
}
