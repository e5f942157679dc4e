/*
 * Builds live-TV data for the UI. It provides channel lists, rows of channels grouped by genre,
 * lookups of the current and next programme over a four-hour window, and a live-TV advertisement
 * chosen by screen orientation. The channel methods cast the injected channel repository to
 * ChannelRepositoryImpl and map its entries to ChannelSimple or Playable. The programme methods
 * query the playbill repository starting from the current time. Nothing is stored between calls
 * beyond the injected collaborators.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.repositories.AdvertisementRepository
import android.app.Application
import com.lorlerex.adverticalTVAds.domain.AdverticalTVAdsHolder
import com.lorlerex.adverticalTVAds.model.AdvertisementWrapperItem
import com.lorlerex.adverticalTVAds.model.general.AdvertisementsArea
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.PlaybillRequestForChannelDate
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.data.models.RowStyle
import com.lorlerex.common.data.models.RowType
import com.lorlerex.common.data.models.TimeRange
import com.lorlerex.common.data.models.requests.QueryChannelSubjectListRequest
import com.lorlerex.common.data.models.ui.OrientationUI
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.PlaybillListRepository
import org.threeten.bp.ZonedDateTime

class LiveRepositoryImpl(
        application: Application,
        val cytaApi: CytaApi,
        val channelRepository: ChannelRepository,
        private val playbillRepository: PlaybillListRepository) : AdvertisementRepository {

    suspend fun fetchAllChannels(): List<ChannelSimple> {
        // Each stored channel is converted into the lighter ChannelSimple model, in the
        // repository's own order.
        val allChannels = (channelRepository as ChannelRepositoryImpl).getAllChannels()
        return allChannels.map { it.toChannel() }
    }

    // The first row lists every channel, followed by one row per genre that has channels.
    suspend fun fetchChannelsGroupedByGenre(rowTitles: List<String>): List<RowItems> {
        val channels = (channelRepository as ChannelRepositoryImpl).getAllChannels()

        // Requests a single page of at most 50 subjects starting at offset 0; no further pages are
        // fetched here.
        val request = QueryChannelSubjectListRequest(count = 50, offset = 0)
        val channelsGroupedByGenre = safeApiCall(true) {
            cytaApi.queryChannelSubjectList(request)
        }

        val channelRows = mutableListOf<RowItems>()

        // Only the first title is used, for the all-channels row, and an empty list makes first()
        // throw NoSuchElementException. Genre rows take their titles from subject names.
        var groupText = rowTitles.first()

        // The channel field is set on each Playable so that row items carry their channel.
        val channelsTest = channels.map { it.toPlayable().copy(channel = it.toChannel()) }

        channelRows.add(RowItems(
            title = groupText,
            items = channelsTest,
            rowType = RowType.CHANNELS,
            rowStyle = RowStyle.CHANNEL))

        // A channel matches a subject when its subjectIDs contain the subject ID, so one channel
        // can appear in several rows. For example, with subjects A and B, channel X tagged [A,B]
        // and Y tagged [B], the rows are all(X,Y), A(X), B(X,Y). Null subjects leave only the
        // first row.
        for (subject in channelsGroupedByGenre.subjects.orEmpty()) {
            val channelGroupedByGenre =
                channels.filter { it.channel.subjectIDs?.contains(subject.ID) == true }
            // Genres with no matching channel are skipped, so no empty rows are added.
            if (channelGroupedByGenre.isEmpty()) {
                continue
            }
            val channelsGroupedByGenreTest = channelGroupedByGenre.map { it.toPlayable().copy(channel = it.toChannel()) }
            groupText = subject.name
            channelRows.add(RowItems(
                title = groupText,
                items = channelsGroupedByGenreTest,
                rowType = RowType.CHANNELS,
                rowStyle = RowStyle.CHANNEL))
        }

        return channelRows
    }

    override suspend fun getAdvertisement(orientation: OrientationUI): AdvertisementWrapperItem? {
        val cs = AdverticalTVAdsHolder.client
        val advertisementArea = when (orientation) {
            OrientationUI.Portrait -> {
                AdvertisementsArea.Phone_LiveTV
            }
            OrientationUI.Landscape -> AdvertisementsArea.Tablet_LiveTV
        }
        // Returns null when the client has no advertisement for the area. Otherwise the response
        // is wrapped together with AdPlayerCallbacks built from the same response and client.
        return cs.getAdvertisementByType(advertisementArea)?.let { response ->
            AdvertisementWrapperItem(response, AdPlayerCallbacks(response, cs, 0))
        }
    }

    // Each result pairs the current programme with the following one, if there is one.
    suspend fun getChannelsProgram(mNow: Playable): List<Playable> {
        // Only the id of mNow drives the request; its channel is copied onto every result.
        val id = mNow.id
        // ZonedDateTime.now() is called twice, so the window ends four hours after a slightly
        // later instant. Entries with null or empty playbills are dropped. From playbills [News,
        // Film, ...] the result is News with nextProgram Film; a single playbill gives a null
        // nextProgram.
        return playbillRepository.getChannelPlaybillListForDate(
            listOf(
                PlaybillRequestForChannelDate(
                    id,
                    TimeRange(ZonedDateTime.now(), ZonedDateTime.now().plusHours(4L))
                )
            )
        ).filter { !it.playbills.isNullOrEmpty() }
                .map { Pair(it.playbills!!.first(), it.playbills!!.getOrNull(1)) }
                .map { it.first.toPlayable().copy(nextProgram = it.second?.toPlayable(), channel = mNow.channel) }
    }

    /**
     * Same lookup as getChannelsProgram, but it drops the next programme. A null channel sends an
     * empty id, and the results carry a null channel.
     */
    suspend fun getCurrentProgramForChannel(channel: ChannelSimple?): List<Playable> {
        return playbillRepository.getChannelPlaybillListForDate(
            listOf(
                PlaybillRequestForChannelDate(
                    channel?.id ?: "",
                    TimeRange(ZonedDateTime.now(), ZonedDateTime.now().plusHours(4L))
                )
            )
        ).filter { !it.playbills.isNullOrEmpty() }
                .map { Pair(it.playbills!!.first(), it.playbills!!.getOrNull(1)) }
                .map { it.first.toPlayable().copy(channel = channel) }
    }
}
