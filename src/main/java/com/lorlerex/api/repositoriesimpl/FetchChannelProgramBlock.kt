/*
 * Builds a TV guide for a date range by picking channels from the local database and querying
 * their playbills in parallel batches through QueryChannelProgramBlock. Each returned playbill
 * list becomes a schedule keyed by channel id. Channels whose playbill count passes 100 are
 * handed, together with the same map instance that is later returned, to repository.fetchMoreEpg
 * before the guide is built.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.TvGuideItem
import com.lorlerex.common.data.models.general.PlaybillLite
import com.lorlerex.common.extensions.endOfDay
import com.lorlerex.common.extensions.startOfDay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.threeten.bp.ZonedDateTime
import app.prefs.PrefsHelper
import com.lorlerex.common.data.models.CyneRenSchedule

class FetchChannelProgramBlock(
    private val repository: ChannelRepositoryImpl,
    private val from: ZonedDateTime,
    private val to: ZonedDateTime,
) {
    suspend operator fun invoke(scope: CoroutineScope): TvGuideItem {
        // In kid mode only the kid channels are used
        val channels =
            if (!PrefsHelper.getPrefs().getBoolean("isInKidMode", false)) {
                repository.channelDao.getAllChannels()
            } else {
                repository.channelDao.getAllChannels()
                    .filter { it.channel.subjectIDs?.contains("catauto386") == true }
            }

        // Batches of 30 ids, for example 75 channels give three requests of 30, 30 and 15, all
        // started in scope and awaited together.
        val batches = channels.chunked(30)
        // The query window is widened to whole days, from the start of the first day to the end of
        // the last.
        val newFrom = from.minusDays(0L).startOfDay()
        val newTo = to.plusDays(0L).endOfDay()
        val responses =
            batches.map { batch ->
                scope.async {
                    QueryChannelProgramBlock(
                        repository.cytaApi,
                        batch.map { it.id },
                        newFrom,
                        newTo,
                    )()
                }
            }.awaitAll()

        // LinkedHashMap keeps channels in response order, and a channel id seen again replaces its
        // earlier program.
        val map = LinkedHashMap<String, ArrayList<CyneRenSchedule<Playable>>>()
        val channelsSimple = arrayListOf<ChannelSimple>()

        var program: ArrayList<CyneRenSchedule<Playable>>
        val longerPlaybills = arrayListOf<String>()

        responses.forEach {
            val channelPlaybillList = it.channelPlaybills

            channelPlaybillList?.forEach {
                val channelDetail = it.channelDetail
                val channelId = channelDetail?.ID!!
                // Name, logo and catchup support come from the local row, and catchup is false
                // when no row matches.
                val matchedChannel = channels.find { ch -> ch.id == channelId }
                val channel = ChannelSimple(
                    channelId,
                    matchedChannel?.channel?.name.toString(),
                    matchedChannel?.channel?.logoUrl,
                    matchedChannel?.properties?.supportsCatchup ?: false,
                )
                channelsSimple += channel

                // Each request asks for a count of 100, so a larger count means more playbills
                // exist than were returned here.
                if ((it.playbillCount ?: 0) > 100) {
                    longerPlaybills.add(channelId)
                }

                val playbills = it.playbillLites
                program = arrayListOf()
                // Each playbill is built with the one after it as prev, for example A, B, C give A
                // with B, B with C and C with null.
                playbills?.forEachIndexed { i, pb ->
                    if ((i + 1) == playbills.size) {
                        program.add(pb.buildProgram(channel, null))
                    } else {
                        program.add(pb.buildProgram(channel, playbills[i + 1].toPlayable()))
                    }
                }
                map[channelId] = program
            }
        }

        // fetchMoreEpg gets the original from and to, not the widened day bounds.
        repository.fetchMoreEpg(longerPlaybills, from, to, channelsSimple, map)

        return TvGuideItem(channelsSimple, map)
    }

    private fun PlaybillLite.buildProgram(
        channel: ChannelSimple,
        prev: Playable? = null,
    ): CyneRenSchedule<Playable> {
        return ChannelRepositoryImpl.buildSchedule(this, channel, prev)
    }
}
