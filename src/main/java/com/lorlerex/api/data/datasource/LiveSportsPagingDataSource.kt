/*
 * Pages live program search results for the Paging library, with the key used as an item offset
 * that grows by count each page. Each load reads the locally stored channels, builds a search
 * request whose genre depends on mode and converts the returned playbills or VOD entries to
 * Playable. Programs also get the stored channel whose id matches their playbill channel.
 */
package com.lorlerex.api.data.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.crash.GlobalState
import com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.SearchExcluder
import com.lorlerex.common.data.models.requests.SearchContentRequest
import com.lorlerex.common.data.models.requests.SearchWords
import com.lorlerex.common.data.models.responses.SearchContentResponse
import com.lorlerex.common.repositories.ChannelRepository

class LiveSportsPagingDataSource(
    private val service: CytaApi,
    private val count: Int,
    private val channelRepository: ChannelRepository,
    private val mode: Int
) :
    PagingSource<Int, Playable>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Playable> {
        return try {
            // The key is an item offset, not a page index, and the first load starts at offset 0.
            val nextPageNumber = params.key ?: 0
            // All channels are read again on every page load so each program can be matched to its
            // channel by id.
            val channels = (channelRepository as ChannelRepositoryImpl).channelDao.getAllChannels()

            // Mode 0 searches the Sports genre and any other value searches PPVlive, and both also
            // require the keyword live.
            val searchWord = if (mode == 0) {
                listOf(
                    SearchWords(key = "Sports", fields = listOf("GENRE_NAME")),
                    SearchWords(key = "live", fields = listOf("KEYWORD"))
                )
            } else {
                listOf(
                    SearchWords(key = "PPVlive", fields = listOf("GENRE_NAME")),
                    SearchWords(key = "live", fields = listOf("KEYWORD"))
                )
            }

            val dataPayload = SearchContentRequest(
                contentTypes = listOf("PROGRAM"),
                sortType = listOf("START_TIME:ASC"),
                searchWords = searchWord,
                count = count,
                offset = nextPageNumber,
                correction = 1
            )

            // Any exception here, including a failed cast of the result, reaches the catch below
            // and becomes LoadResult.Error.
            val response = safeApiCall(true) { service.getSearchResults(dataPayload) } as SearchContentResponse

            // A null contents list gives an empty page, and entries whose playbill or VOD is null
            // are dropped. Each item's uniqueId joins id, start, end, channel id and its index in
            // this page.
            val items = response.contents?.mapNotNull {
                if (it.isProgram()) {
                    // If no stored channel matches, the copied Playable gets a null channel.
                    val selectedChannel = channels.find { channel -> it.playbill?.channel?.ID == channel.id }
                    it.playbill?.toPlayable()
                        ?.copy(channel = selectedChannel?.toChannel())
                } else {
                    it.VOD?.toPlayable()
                }
            }?.mapIndexed { index, item ->

                item.copy(uniqueId = "${item.id}|${item.startTime}|${item.endTime}|${item.channel?.id}|$index")
            }

            // With count 20 and total 45, the offsets go 0, 20, 40, and 60 > 45 ends paging. With
            // total 20, the total > count check stops after the first page.
            LoadResult.Page(
                data = items ?: emptyList(),
                prevKey = null,
                nextKey = if (nextPageNumber + count <= (response.total ?: 0) && (response.total ?: 0) > count) nextPageNumber + count else null
            )
        } catch (e: Exception) {
            GlobalState.postError(e)
            return LoadResult.Error(e)
        }
    }

    /**
     * A null refresh key makes a refresh restart from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Playable>): Int? = null
}
