/*
 * Pages search results for one SearchItem, with integer item offsets as keys. An empty query skips
 * the search and returns the top searches as a single page. Otherwise it searches VOD, TVOD and
 * PROGRAM content within the chosen scope and optional genre. Program hits get their channel
 * attached from the channel repository. It sets GlobalState.noResultsState on each load and shows
 * top searches when the total is zero.
 */
package com.lorlerex.api.data.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.crash.GlobalState
import com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.SearchItem
import com.lorlerex.common.data.models.general.SearchExcluder
import com.lorlerex.common.data.models.general.SearchFilter
import com.lorlerex.common.data.models.requests.SearchContentRequest
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.RecommendationsRepository
import com.lorlerex.recommendations.domain.RecommendationsRepositoryImpl

class SearchPagingDataSource(
    val service: CytaApi,
    private val recommendationsRepository: RecommendationsRepository,
    private val count: Int,
    private val channelsRepo: ChannelRepository,
    private val searchItem: SearchItem
) : PagingSource<Int, Playable>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Playable> {
        try {
            // Clears the no-results flag and returns one page with no keys, so the pager requests
            // nothing further.
            if (searchItem.query.isEmpty()) {
                GlobalState.noResultsState.value = false
                return LoadResult.Page(
                    (recommendationsRepository as RecommendationsRepositoryImpl).getTopSearches(),
                    null,
                    null
                )
            }
            val currentKey = params.key ?: 0
            val types = listOf("VOD", "TVOD", "PROGRAM")
            // A missing filter item or scope falls back to searching ALL.
            val filterScope = if (searchItem.filterItem?.filterScope != null) searchItem.filterItem?.filterScope
            else listOf("ALL")
            // A genre filter is sent only when filterCode is set; a null genreId then yields an
            // empty genre list.
            val filterGenre = if (searchItem.filterItem?.filterCode==null) null
            else  SearchFilter(
                genreIDs = listOfNotNull(
                    searchItem.filterItem?.genreId
                )
            )
            val searchExcluder = SearchExcluder(ratingID = "3", subSitcomSearchFlag = false)
            val searchBody = SearchContentRequest(
                searchKey = searchItem.query,
                contentTypes = types,
                searchScopes = filterScope,
                filter = filterGenre,
                excluder = searchExcluder,
                count = count,
                offset = currentKey,
                sortType = listOf("RELEVANCE")
            )
            // This and the top-searches calls require the Impl classes; any other implementation
            // makes the cast throw, which the catch below turns into LoadResult.Error.
            val channels =
                (channelsRepo as ChannelRepositoryImpl).getAllChannels()
            val searchResult = safeApiCall(showLoading = true) {
                service.getSearchResults(searchBody)
            }
            // Program hits take their Playable from the playbill, with the channel matched by ID,
            // or null if none matches; other hits use the VOD. Null mappings are dropped, and
            // missing contents give an empty list.
            val list = searchResult.contents?.mapNotNull {
                if (it.isProgram())
                    it.playbill?.toPlayable()?.copy(
                        channel = channels.firstOrNull { channel ->
                            it.playbill?.channel?.ID == channel.id
                        }?.toChannel()
                    )
                else
                    it.VOD?.toPlayable()
            }?: emptyList()
            val total = searchResult.total ?: 0

            // Set before either return, so the UI can tell a fallback page from real results.
            GlobalState.noResultsState.value = total <= 0


            // Without results, fall back to the top searches
            @Suppress("KotlinConstantConditions")
            return if (total <= 0) {
                // Total is at most zero here, so for a non-negative offset and count the nextKey
                // test is always false and the fallback stays one page.
                LoadResult.Page(
                    (recommendationsRepository as RecommendationsRepositoryImpl).getTopSearches(),
                    null,
                    if (currentKey + count < total) currentKey + count else null
                )
            } else {
                // Example: count 10, total 25 gives nextKey 10, then 20, then null at offset 20
                // because 30 is not below 25.
                LoadResult.Page(
                    data = list,
                    prevKey = null,
                    nextKey = if (currentKey + count < total) currentKey + count else null
                )
            }
        } catch (e: Exception) {
            GlobalState.postError(e)
            return LoadResult.Error(e)
        }
    }

    /**
     * A null refresh key makes a refresh load with no key, which starts again at offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Playable>): Int? {
        return null
    }
}
