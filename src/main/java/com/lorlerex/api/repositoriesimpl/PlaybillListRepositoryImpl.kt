/*
 * Serves programme-guide data by reading playbills cached in PlayBillDao and by querying CytaApi,
 * always in batches of at most 30 channel ids. getChannelPlaybillListForDate groups uncached
 * channel and date requests by time window, fetches them, writes the results onto the request
 * objects in place and stores them. getChannelsProgram fetches and stores without returning
 * anything. getCurrentPlaybillOfChannel reads only from the cache, while getSurroundingPrograms
 * and fetchPlaybills go straight to the API and build UI or schedule models. Kid mode in shared
 * preferences narrows the channel list used for the mini guide.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.dao.ChannelDao
import com.lorlerex.common.data.dao.PlayBillDao
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.HasStartEndTime
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PlayBillItem
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.PlaybillRequestForChannelDate
import com.lorlerex.common.data.models.PlaybillResponseForChannelDate
import com.lorlerex.common.data.models.TimeRange
import com.lorlerex.common.data.models.general.QueryChannel
import com.lorlerex.common.data.models.general.QueryPlaybill
import com.lorlerex.common.data.models.requests.QueryPlaybillListRequest
import com.lorlerex.common.data.models.requests.QueryPlaybillContextRequest
import com.lorlerex.common.data.models.general.QueryPlaybillContext
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.CyneRenSchedule
import com.lorlerex.common.data.models.responses.QueryPlaybillContextResponse
import com.lorlerex.common.data.models.ui.MiniEpgUI
import com.lorlerex.common.extensions.startOfDay
import com.lorlerex.common.repositories.PlaybillListRepository
import org.threeten.bp.ZonedDateTime
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.prefs.PrefsHelper

/**
 * Holds no mutable state of its own, only the injected API and DAOs; playBillDao is internal, so
 * code in the same module can reach it.
 */
class PlaybillListRepositoryImpl(
    private val cytaApi: CytaApi,
    internal val playBillDao: PlayBillDao,
    private val channelDao: ChannelDao
) : PlaybillListRepository {

    /**
     * Returns the same list the DAO produced, so entries that are fetched here reach the caller
     * through their mutated playbills field.
     */
    override suspend fun getChannelPlaybillListForDate(channelIds: List<PlaybillRequestForChannelDate>): List<PlaybillResponseForChannelDate> {
        val channelsPlaybills = playBillDao.getChannelsPlaybills(channelIds)

        // Only entries with null playbills are refetched; a non-null list, even an empty one,
        // counts as cached.
        val channelsPlaybillEmpty = channelsPlaybills.filter { channelPlaybill ->
            channelPlaybill.playbills == null
        }

        if (channelsPlaybillEmpty.isNotEmpty()) {
            // Grouping by startEndTime lets one API call cover every channel that asks for the
            // same window, and it relies on HasStartEndTime equality as the map key. For example,
            // channels 5, 2 and 9 asking for the same day become one key holding [2, 5, 9].
            val sortedChannelsPlaybillEmpty = channelsPlaybillEmpty.sortedBy { it.request.channelId }
            val waiting: MutableMap<HasStartEndTime, MutableList<PlaybillResponseForChannelDate>> =
                mutableMapOf()
            for (item in sortedChannelsPlaybillEmpty) {
                waiting.getOrPut(item.request.startEndTime) { mutableListOf() }.apply { add(item) }
            }

            val playbills = mutableListOf<PlayBillItem>()
            for ((startEndTime, channels) in waiting) {
                // The API is queried for at most 30 channels per request
                val partitionChannels =
                    channels.map { it.request.channelId }.chunked(30)
                for (partitionChannel in partitionChannels) {
                    try {
                        val channel = QueryChannel(
                            channelIDs = partitionChannel
                        )
                        val playbill = QueryPlaybill(
                            0,
                            startEndTime.startTime,
                            startEndTime.endTime,
                            isFillProgram = true
                        )
                        val playbillListRequest = QueryPlaybillListRequest(
                            queryChannel = channel,
                            queryPlaybill = playbill
                        )
                        // The network call runs on the IO dispatcher, and a missing
                        // channelPlaybills list is treated as empty.
                        val channelPlaybills = withContext(Dispatchers.IO) {
                            cytaApi.queryPlaybillList(playbillListRequest)
                        }.channelPlaybills.orEmpty()
                        for (channelPlaybill in channelPlaybills) {
                            channelPlaybill.playbillLites
                                ?.map {
                                    it.toPlayBillItem(playbillSeries = it.playbillSeries)
                                }
                                ?.apply {
                                    // The response is matched to its request through the first
                                    // programme's channelId. An empty playbillLites list makes
                                    // first() throw, and the catch below absorbs that, skipping
                                    // the rest of that batch.
                                    val channelIndex =
                                        channels.map { it.request.channelId }.indexOf(first().channelId)
                                    // Writing into the shared response object is what fills the
                                    // entry in channelsPlaybills that is returned.
                                    channels[channelIndex].playbills = this
                                    playbills.addAll(this)
                                }
                        }
                    } catch (e: Exception) {
                        // A failure only logs; the batch's channels keep null playbills and later
                        // batches still run.
                        e.printStackTrace()
                    }
                }

            }
            // All fetched programmes from every group and batch are stored in one insert after the
            // loops finish.
            playBillDao.insertPlaybills(playbills)
        }

        return channelsPlaybills
    }

    /**
     * Prefetches programmes for many channels into the cache and returns nothing. Callers read the
     * results back from PlayBillDao.
     */
    override suspend fun getChannelsProgram(
        channelsPlaybills: List<ChannelAndProperties>,
        playbillRange: TimeRange
    ) {
        val partitionChannels = channelsPlaybills.chunked(30)
        for (partitionChannel in partitionChannels) {
            val channel = QueryChannel(
                channelIDs = partitionChannel.map { channel -> channel.channel.id },
                contentType = "CHANNEL"
            )
            val playbill = QueryPlaybill(
                0,
                playbillRange.startTime,
                playbillRange.endTime,
                count = 100,
                offset = 0,
                isFillProgram = true
            )
            val playbillListRequest = QueryPlaybillListRequest(
                queryChannel = channel,
                queryPlaybill = playbill,
                needChannel = true
            )
            val channelPlaybills =
                safeApiCall(true) { cytaApi.queryPlaybillList(playbillListRequest) }
                    .channelPlaybills.orEmpty()
            for (channelPlaybill in channelPlaybills) {
                channelPlaybill.playbillLites?.let { playBillLites ->
                    playBillLites
                        .map {
                            it.toPlayBillItem(
                                playbillSeries = it.playbillSeries
                            )
                        }.apply {
                            // Each channel's programmes are inserted as soon as they are mapped,
                            // not collected first.
                            playBillDao.insertPlaybills(this)
                        }
                }
            }
        }
    }

    override suspend fun getCurrentPlaybillOfChannel(
        channelId: String
    ): Playable {
        // The cached programmes that have not ended, by start: the first one that has begun is on now.
        val now = ZonedDateTime.now()
        // first throws NoSuchElementException if no cached programme for the channel has started
        // by now.
        return playBillDao.getChannelPlaybillsFromDate(channelId, now).first { !it.startTime.isAfter(now) }.toPlayable()
    }

    override suspend fun getSurroundingPrograms(): List<MiniEpgUI> {
        // Only subscribed channels take part in the mini guide.
        var channelList = channelDao.getAllChannels().filter {
            it.properties.isSubscribed
        }
        val prefs = PrefsHelper.getPrefs()
        channelList =
            if (prefs.getBoolean("isInKidMode", false)) {
                channelList.filter {
                    it.channel.subjectIDs?.contains("catauto386") == true
                }
            } else channelList
        val channelsList: List<String> = channelList.map { it.id }

        val deferredsPlaybillContextg = mutableListOf<Deferred<QueryPlaybillContextResponse>>()

        for (partitionItem in channelsList.chunked(30)) {
            // coroutineScope waits for its async child before it returns, so the batches are
            // requested one after another and every deferred has already finished when awaitAll
            // runs.
            coroutineScope {
                deferredsPlaybillContextg.add(this.async {
                    cytaApi.queryPlaybillContext(
                        QueryPlaybillContextRequest(
                            QueryChannel(channelIDs = partitionItem),
                            QueryPlaybillContext(ZonedDateTime.now(), 0, 1, 1, true)
                        )
                    )
                })
            }
        }

        // awaitAll keeps batch order, and a failed request rethrows its exception here.
        val playbillContext = deferredsPlaybillContextg.awaitAll()
        val miniEpgUIList = mutableListOf<MiniEpgUI>()
        playbillContext.forEach {
            // A response without channel contexts adds nothing.
            val channelPlaybillContexts = it.channelPlaybillContexts ?: return@forEach
            // Contexts are kept only when their channel id is in the requested list, which drops
            // missing or unknown ids.
            for (channelPlaybillContext in channelPlaybillContexts.filter {
                it.channelDetail?.ID?.let {
                        id ->
                    channelsList.contains(id)
                } == true
            }) {
                val channel = channelList.firstOrNull { it.id == channelPlaybillContext.channelDetail?.ID }
                    ?.toChannel()
                // Programmes are collected in time order: previous ones, then the current one,
                // then the following ones, each tagged with the channel.
                val playbills = mutableListOf<Playable>()
                channelPlaybillContext.prePlaybillLites?.apply {
                    if (isNotEmpty()) {
                        playbills.addAll(this.map {
                            it.toPlayable().apply { this.channel = channel }
                        })
                    }
                }
                channelPlaybillContext.currentPlaybillLite?.apply {
                    playbills.add(toPlayable().apply { this.channel = channel })
                }
                channelPlaybillContext.nextPlaybillLites?.apply {
                    if (isNotEmpty()) {
                        playbills.addAll(this.map {
                            it.toPlayable().apply { this.channel = channel }
                        })
                    }
                }
                // Channels without programme data get a single placeholder entry
                miniEpgUIList.add(
                    MiniEpgUI(programs = playbills.ifEmpty {
                        // The placeholder has an empty id and title and is flagged as a mini item,
                        // so the row still shows its channel.
                        return@ifEmpty listOf(
                            Playable(
                                "",
                                "",
                                ItemType.PROGRAM,
                                startTime = ZonedDateTime.now(),
                                endTime = ZonedDateTime.now().startOfDay(),
                                isMini = true,
                                channel = channel
                            )
                        )
                    })
                )
            }
        }
        return miniEpgUIList
    }

    /**
     * The programmes of [channels] between [start] and [end] as guide schedules (30 channels a
     * request, the first 100 programmes each), with the ids of the channels that have more.
     */
    override suspend fun fetchPlaybills(
        channels: List<ChannelSimple>,
        start: ZonedDateTime,
        end: ZonedDateTime
    ): Pair<List<CyneRenSchedule<Playable>>?, List<String>?> {
        val schedules = mutableListOf<CyneRenSchedule<Playable>>()
        val more = mutableListOf<String>()
        for (batch in channels.chunked(30)) {
            // Unlike getChannelsProgram, this call is not wrapped, so an API failure propagates to
            // the caller and discards the schedules already built.
            val response = cytaApi.queryPlaybillList(
                QueryPlaybillListRequest(
                    QueryChannel(channelIDs = batch.map { it.id }),
                    QueryPlaybill(0, start, end, count = 100, offset = 0, isFillProgram = true)
                )
            )
            response.channelPlaybills?.forEach { channelPlaybill ->
                val channel = batch.firstOrNull { it.id == channelPlaybill.channelDetail?.ID } ?: return@forEach
                // A playbillCount above the 100 requested means the list was cut short; for
                // example, 130 adds the channel id to more, while a null count counts as 0.
                if ((channelPlaybill.playbillCount ?: 0) > 100) more.add(channel.id)
                val lites = channelPlaybill.playbillLites.orEmpty()
                // Each schedule is built with the following programme, or with null for the
                // channel's last one.
                lites.forEachIndexed { index, lite ->
                    schedules.add(ChannelRepositoryImpl.buildSchedule(lite, channel, lites.getOrNull(index + 1)?.toPlayable()))
                }
            }
        }
        // Both lists are always non-null here, even though the return type allows null.
        return schedules to more
    }
}
