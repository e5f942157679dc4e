package com.lorlerex.common.repositories

import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.CyneRenSchedule
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.PlaybillRequestForChannelDate
import com.lorlerex.common.data.models.PlaybillResponseForChannelDate
import com.lorlerex.common.data.models.TimeRange
import com.lorlerex.common.data.models.ui.MiniEpgUI
import org.threeten.bp.ZonedDateTime

/** Programme lists per channel, cached in the playbill table (PlaybillListRepositoryImpl). */
interface PlaybillListRepository {
    /** One response per request, from the cache, fetching what it lacks. */
    suspend fun getChannelPlaybillListForDate(requests: List<PlaybillRequestForChannelDate>): List<PlaybillResponseForChannelDate>

    /** Fetches and caches the programmes of the channels within the range. */
    suspend fun getChannelsProgram(channelsPlaybills: List<ChannelAndProperties>, playbillRange: TimeRange)

    suspend fun getCurrentPlaybillOfChannel(channelId: String): Playable

    /** The previous, current and next programmes of each subscribed channel (mini EPG). */
    suspend fun getSurroundingPrograms(): List<MiniEpgUI>

    /** The programmes of the channels between start and end, with the ids of the channels that have some. */
    suspend fun fetchPlaybills(channels: List<ChannelSimple>, start: ZonedDateTime, end: ZonedDateTime): Pair<List<CyneRenSchedule<Playable>>?, List<String>?>
}
