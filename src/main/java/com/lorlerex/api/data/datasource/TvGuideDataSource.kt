/*
 * Pages one channel's TV guide a calendar day at a time for the Paging library. Each load turns an
 * integer day offset from today into a start-to-end-of-day playbill query, sends it through
 * safeApiCall, and maps the first channel's entries to Playables. Refresh recovers the offset of
 * the page nearest the anchor.
 */
package com.lorlerex.api.data.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.crash.GlobalState
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.QueryChannel
import com.lorlerex.common.data.models.general.QueryPlaybill
import com.lorlerex.common.data.models.requests.QueryPlaybillListRequest
import com.lorlerex.common.data.models.responses.QueryPlaybillListResponse
import com.lorlerex.common.extensions.endOfDay
import com.lorlerex.common.extensions.startOfDay
import org.threeten.bp.ZonedDateTime
import kotlin.math.abs

class TvGuideDataSource(
    private val service: CytaApi,
    private val channel: ChannelSimple
) : PagingSource<Int, Playable>() {

    /**
     * Neighbouring keys differ by one, so prevKey plus one or nextKey minus one both give the
     * anchor page's own offset.
     */
    override fun getRefreshKey(state: PagingState<Int, Playable>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1)
                ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Playable> {
        try {
            val now = ZonedDateTime.now()
            // The page key is an offset from now; pages are limited to offsets -7..7.
            val dayOffset = params.key ?: 0
            // For example, offset -3 gives abs 3 and minusDays(3), offset 2 gives plusDays(2), and
            // offset 0 leaves now unchanged.
            val day = abs(dayOffset.toLong()).let { if (dayOffset > 0) now.plusDays(it) else now.minusDays(it) }
            val playbillQuery = QueryPlaybill(
                type = 0,
                startTime = day.startOfDay(),
                endTime = day.endOfDay(),
                count = 100,
                offset = 0,
                isFillProgram = true,
            )
            val response: QueryPlaybillListResponse =
                safeApiCall(false) {
                    service.queryPlaybillList(
                        QueryPlaybillListRequest(
                            queryChannel = QueryChannel(channelIDs = listOf(channel.id)),
                            queryPlaybill = playbillQuery
                        )
                    )
                }
            // Both keys come from params.key, so a load with a null key gets no neighbours;
            // otherwise paging stops at offsets -7 and 7.
            val prevKey = if (dayOffset > -7) params.key?.minus(1) else null
            val nextKey = if (dayOffset < 7) params.key?.plus(1) else null
            // Only the first channel's list is used. Entries that start before the day's start or
            // have no startTime are dropped, and a missing list yields an empty page.
            val playbills = response.channelPlaybills?.firstOrNull()?.playbillLites
                ?.mapIndexed { index, it ->
                    it.toPlayable().copy(
                        uniqueId = (it.startTime.toString() + "|" + it.endTime + "|" + channel.id + "|" + index),
                        channel = channel
                    )
                }?.filter { playable -> playable.startTime?.let { it.compareTo(day.startOfDay()) >= 0 } == true }.orEmpty()
            return LoadResult.Page(playbills, prevKey, nextKey)
        } catch (e: Exception) {
            // The error is posted globally and also returned, so Paging enters its error state.
            GlobalState.postError(e)
            return LoadResult.Error(e)
        }
    }

}
