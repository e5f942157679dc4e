/*
 * Fetches programme or VOD details from the CytaApi and converts them into a Playable. For live
 * and timeshift play, the given id is first replaced by the playbill airing now on the channel,
 * looked up through the PlaybillListRepository cast to PlaybillListRepositoryImpl. The original id
 * is kept when no channel list or current playbill is found. Request and cast failures are printed
 * and turned into a null result instead of being thrown.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.PartitionedDate
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.PlaybillRequestForChannelDate
import com.lorlerex.common.data.models.requests.GetPlaybillDetailRequest
import com.lorlerex.common.data.models.requests.GetVODDetailRequest
import com.lorlerex.common.data.models.responses.GetPlaybillDetailResponse
import com.lorlerex.common.data.models.responses.GetVODDetailResponse
import com.lorlerex.common.repositories.PlaybillListRepository
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class PlayerDetailsRepositoryImpl(
    val cytaApi: CytaApi,
    val playbillListRepository: PlaybillListRepository
) {

    suspend fun getPlaybillDetails(
        id: String,
        channelSimple: ChannelSimple?,
        playType: PlayType
    ): Playable? {
        // For live and timeshift playback, resolve the playbill currently airing on the channel
        val playbillId =
            if (playType == PlayType.LIVE || playType == PlayType.TIMESHIFT) {
                // One instant in the device's default zone serves both the date query and the
                // isCurrent test, so both agree on what "now" is.
                val now = ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(System.currentTimeMillis()),
                    ZoneId.systemDefault()
                )
                // channelSimple must be non-null for live and timeshift types, or the assertion
                // throws before any request is made.
                val timeSearch = listOf(
                    PlaybillRequestForChannelDate(
                        channelId = channelSimple!!.id,
                        startEndTime = PartitionedDate(now),
                    )
                )

                (playbillListRepository as PlaybillListRepositoryImpl)
                    .getChannelPlaybillListForDate(timeSearch)
                    .firstOrNull()?.playbills
                    ?.firstOrNull { it.isCurrent(now) }?.id ?: id
            } else id

        val request = GetPlaybillDetailRequest(playbillId)

        val response =
            try {
                // Exceptions from safeApiCall are caught so a failed request yields null rather
                // than reaching the caller.
                safeApiCall(true) { cytaApi.getPlaybillDetailRequest(request) }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        // A response of another type makes the cast throw, which is also caught and yields null.
        val playbillDetails = try {
            (response as GetPlaybillDetailResponse?)?.playbillDetail
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        return playbillDetails?.toPlayable(channelSimple)
    }

    suspend fun getVodDetails(id: String): Playable? {
        val request = GetVODDetailRequest(id, "3")

        val response =
            try {
                safeApiCall(true) { cytaApi.getVodDetails(request) }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        val vodDetails = try {
            (response as GetVODDetailResponse?)?.VODDetail
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        return vodDetails?.toPlayable()
    }
}
