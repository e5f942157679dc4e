/*
 * Builds TV guide data from the API and the local channel database: genre lists with their
 * channels, and program schedules per channel. fetchGenres fills channelsByGenre and cachedGenres,
 * and once cachedGenres is filled, later calls return without querying. fetchMoreEpg requests
 * further playbill pages for the given channels. It appends the results, built by
 * toCyneRenSchedule, into the schedule map the caller passes in.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.CyneRenSchedule
import com.lorlerex.common.data.models.general.PlaybillLite
import com.lorlerex.common.data.models.general.QueryChannel
import com.lorlerex.common.data.models.general.QueryPlaybill
import com.lorlerex.common.data.models.requests.QueryChannelSubjectListRequest
import com.lorlerex.common.data.models.requests.QueryPlaybillListRequest
import com.lorlerex.common.data.models.responses.QueryChannelSubjectListResponse
import com.lorlerex.common.data.models.ui.GenreItemUI
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.TvGuideRepository
import kotlin.random.Random
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime

class TvGuideRepositoryImpl(val cytaApi: CytaApi, val channelRepository: ChannelRepository) :
    TvGuideRepository {

    /**
     * Keyed by subject ID, with "-1" for every channel; it is written by fetchGenres and never
     * cleared in this class.
     */
    internal val channelsByGenre = mutableMapOf<String, List<ChannelSimple>>()
    /**
     * Once non-empty, fetchGenres returns a copy of this list without any database or network
     * call.
     */
    private val cachedGenres = mutableListOf<GenreItemUI>()
    internal val playbillsByChannel = mutableMapOf<String, ArrayList<CyneRenSchedule<Playable>>>()

    // Pages through the remaining playbills, 100 at a time, while any channel still has more
    internal suspend fun fetchMoreEpg(
        channelIds: ArrayList<String>,
        startTime: ZonedDateTime,
        endTime: ZonedDateTime,
        channels: ArrayList<ChannelSimple>,
        schedules: LinkedHashMap<String, ArrayList<CyneRenSchedule<Playable>>>
    ) {
        // Paging starts at offset 100, so entries 0 to 99 are never requested here.
        var offset = 100
        while (channelIds.isNotEmpty()) {
            val response = cytaApi.queryPlaybillList(
                QueryPlaybillListRequest(
                    QueryChannel(channelIDs = channelIds),
                    QueryPlaybill(
                        0,
                        startTime,
                        endTime,
                        count = 100,
                        offset = offset,
                        isFillProgram = true
                    )
                )
            )
            // channelIds drives the loop: it is cleared after each response and refilled only with
            // channels that still have more. The loop ends when none do, and the caller's list
            // ends empty.
            channelIds.clear()
            // Raised before the count check. With 250 playbills, the test after the page at 100 is
            // 250 > 200 (true), and after the page at 200 it is 250 > 300 (false).
            offset += 100
            response.channelPlaybills?.forEach { playbill ->
                val channel = channels.firstOrNull { it.id == playbill.channelDetail?.ID }
                if (channel != null) {
                    // New programs are appended to any schedule already stored for the channel;
                    // playbills whose channel ID matches nothing in channels are skipped.
                    val programs = schedules[channel.id] ?: arrayListOf()
                    if ((playbill.playbillCount ?: 0) > offset) {
                        channelIds.add(channel.id)
                    }
                    playbill.playbillLites?.forEachIndexed { index, lite ->
                        val next = if (index + 1 == playbill.playbillLites!!.size) {
                            null
                        } else {
                            playbill.playbillLites!![index + 1].toPlayable()
                        }
                        programs.add(toCyneRenSchedule(lite, channel, next))
                    }
                    schedules[channel.id] = programs
                }
            }
        }
    }

    // Wraps a playbill into a schedule entry linked to its channel and the following program
    internal fun toCyneRenSchedule(
        lite: PlaybillLite,
        channel: ChannelSimple,
        next: Playable?
    ): CyneRenSchedule<Playable> {
        // The ID is random per call, so the same program fetched twice gets different IDs. A
        // missing startTime or endTime falls back to Instant.EPOCH.
        return CyneRenSchedule.createScheduleWithProgram(
            Random.nextLong(),
            lite.startTime?.toInstant() ?: Instant.EPOCH,
            lite.endTime?.toInstant() ?: Instant.EPOCH,
            true,
            lite.toPlayable().copy(nextProgram = next, channel = channel)
        )
    }

    suspend fun fetchAllChannels(genre: String) = coroutineScope {
        fetchAllChannelsBlock(genre)
    }

    suspend fun fetchGenres(allGenres: String): List<GenreItemUI> {
        if (cachedGenres.isNotEmpty()) return cachedGenres.toList()

        val allChannels = channelRepository.dao.getAllChannels()

        //retrieve genres from server
        val request = QueryChannelSubjectListRequest(count = 50, offset = 0)
        val genres: QueryChannelSubjectListResponse =
            safeApiCall(showLoading = false) { cytaApi.queryChannelSubjectList(request) }

        //building genre list
        val groupBySubjectId =
            allChannels.groupBy { it.channel.subjectIDs?.firstOrNull() }
        // The "-1" entry holds every channel, taken from a second read of the dao.
        channelsByGenre["-1"] = channelRepository.dao.getAllChannels()
            .map { toChannelSimple(it, it.id) }
        // Grouping uses only each channel's first subject ID. Subjects with no channels get no map
        // entry but still appear in the returned list.
        genres.subjects?.forEach { sub ->
            groupBySubjectId[sub.ID]?.let {
                //mapping every subject into a list of channels
                channelsByGenre[sub.ID] =
                    it.map { c -> toChannelSimple(channelDetail = c, id = c.id) }

            }
        }
        val gen =
            genres.subjects?.map { GenreItemUI(id = it.ID, name = it.name) }
                ?.toMutableList()

        // The "-1" entry goes first, e.g. subjects A and B give ["-1", A, B]. If subjects is null,
        // nothing is cached and an empty list is returned, so the next call queries again.
        gen?.add(0, GenreItemUI("-1", allGenres))

        gen?.let { cachedGenres.addAll(it) }

        return gen?.toList() ?: emptyList()
    }

    internal suspend fun fetchChannelProgram(startInstant: ZonedDateTime, endInstant: ZonedDateTime) =
        coroutineScope {
            fetchChannelProgramBlock(startInstant, endInstant)

        }

    /**
     * With a null channelDetail, name becomes the string "null" through toString(), logo and
     * number are null, and catch-up is false.
     */
    internal fun toChannelSimple(
        channelDetail: ChannelAndProperties?,
        id: String,
    ): ChannelSimple {

        val name = channelDetail?.channel?.name
        val logoUrl = channelDetail?.channel?.logoUrl
        val supportsCatchup = channelDetail?.properties?.supportsCatchup ?: false
        val channelNumber = channelDetail?.properties?.channelNo?.toString()

        return ChannelSimple(
            id,
            name.toString(),
            logoUrl,
            supportsCatchup,
            number = channelNumber
        )
    }

}
