package com.lorlerex.api.repositoriesimpl

import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.general.QueryChannel
import com.lorlerex.common.data.models.general.QueryPlaybillContext
import com.lorlerex.common.data.models.requests.QueryPlaybillContextRequest
import com.lorlerex.common.data.models.requests.QueryPlaybillListRequest
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.ZonedDateTime

class PlaybillListRepositoryImpl (
    private val cytaApi: CytaApi
){

    // QueryPlaybillContextRequest
    suspend fun getSurroundingPrograms(): List<Any?> {
        val surroundingProgramsDetails = mutableListOf<Deferred<Any?>>()
        // Replace channels with channelURNs of recents from reccommended api
        val channelIdsGrouped = listOf<String>()

        // coroutineScope returns only after every async started inside it has completed, so all
        // results are ready before the awaitAll below.
        coroutineScope {
            val request = QueryPlaybillContextRequest(
                channel = QueryChannel(
                    channelIds = channelIdsGrouped
                ),
                context = QueryPlaybillContext(
                    time = ZonedDateTime.now(),
                    timeShift = 0,
                    background = 0,
                    forward = 0,
                    immersive = true
                ),
                retrieveChannels = true,
            )
            // Each request runs concurrently; results are collected below
            surroundingProgramsDetails.add(async {
                safeApiCall (showLoading = true) {
                    cytaApi.queryPlaybillContext(request)
                }
            })
        }

        // awaitAll does not suspend here because the scope above has already finished; results
        // keep the order the requests were added, one entry per async.
        return surroundingProgramsDetails.awaitAll()
    }

    // QueryPlaybillListRequest
    suspend fun getCurrentPlaybillOfChannel(channelId: String) = getChannelsProgram(listOf(channelId))

    /**
     * A null date is passed through unchanged into the request.
     */
    suspend fun getChannelsProgram(channelIds: List<String>,date: ZonedDateTime? = null): Any? {
        val request = QueryPlaybillListRequest(
            channels = channelIds,
            date = date
        )
        val channelsProgram = safeApiCall (showLoading = true) {
            cytaApi.queryPlaybillList(request)
        }
        return channelsProgram
    }


    suspend fun getChannelPlaybillListForDate(date: ZonedDateTime): Any? {
        val request = QueryPlaybillListRequest(
            date = date
        )
        // This call is not wrapped in safeApiCall, so any exception from queryPlaybillList
        // propagates to the caller.
        val response = coroutineScope {
            cytaApi.queryPlaybillList(request)
        }
        return response
    }
}
