/*
 * Builds a TV guide over whole days, from the start of the day of from to the end of the day of
 * to. Channels, filtered by subject ID when "isInKidMode" is true, are split into batches whose
 * playbill queries run concurrently. Each channel returned gets a ChannelSimple and a schedule
 * list in which each program is linked to the next one. The schedules fill both the returned map
 * and the shared playbillsByChannel cache. Channels reporting over 100 playbills go to
 * fetchMoreEpg with the original from and to before the TvGuideItem is returned.
 */
package com.lorlerex.api.repositoriesimpl

import app.prefs.PrefsHelper
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.CyneRenSchedule
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.TvGuideItem
import com.lorlerex.common.extensions.endOfDay
import com.lorlerex.common.extensions.startOfDay
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.ZonedDateTime

suspend fun TvGuideRepositoryImpl.fetchChannelProgramBlock(
    from: ZonedDateTime,
    to: ZonedDateTime
): TvGuideItem = coroutineScope {
    val channels = if (!PrefsHelper.getPrefs().getBoolean("isInKidMode", false)) {
        channelRepository.getAllChannels()
    } else {
        channelRepository.getAllChannels()
            .filter { channel ->
                channel.channel.subjectIDs?.contains("catauto386") == true
            }
    }
    // For example, 65 channels make batches of 30, 30 and 5, which means three requests.
    val batches = channels.chunked(30)
    val newFrom = from.startOfDay()
    val newTo = to.endOfDay()

    val deferredResults = batches.map { batch ->
        async {
            queryPlaybills(batch.map { it.id }, newFrom, newTo)
        }
    }.awaitAll()
    val tvGuideMap = LinkedHashMap<String, ArrayList<CyneRenSchedule<Playable>>>()
    val channelList = arrayListOf<ChannelSimple>()
    val chnIds = arrayListOf<String>()
    deferredResults.forEach { response ->
        response.channelPlaybills?.forEach { channelPlaybill ->
            val channelId = channelPlaybill.channelDetail?.ID!!
            val channel = channels.firstOrNull { it.id == channelId }
            val schedules = arrayListOf<CyneRenSchedule<Playable>>()
            val channelSimple = toChannelSimple(channel, channelId)
            channelList.add(channelSimple)
            // queryPlaybills asks for count 100, so a larger playbillCount marks a channel whose
            // list here may be incomplete.
            if ((channelPlaybill.playbillCount ?: 0) > 100) {
                chnIds.add(channelId)
            }
            channelPlaybill.playbillLites?.forEachIndexed { index, current ->
                val nextProgram = if (index + 1 == channelPlaybill.playbillLites!!.size) {
                    null
                } else {
                    channelPlaybill.playbillLites!![index + 1].toPlayable()
                }
                val progSchedule = toCyneRenSchedule(current, channelSimple, nextProgram)
                schedules.add(progSchedule)
            }
            tvGuideMap[channelId] = schedules
            playbillsByChannel[channelId] = schedules
        }
    }
    fetchMoreEpg(chnIds, from, to, channelList, tvGuideMap)
    TvGuideItem(
        channelList,
        tvGuideMap
    )
}
