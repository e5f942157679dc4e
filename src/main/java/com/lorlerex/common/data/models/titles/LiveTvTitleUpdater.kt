/*
 * Keeps the playbill now airing on a channel, fetched from the repository by date, and posts it to
 * the shared LiveData. Callers drive it with updateTitleIfNeeded(timeMs), which decides from the
 * held item's start and end times and channel id whether to refetch. update asks the repository
 * for the channel's playbills on that day, picks the current and the next entry, and posts the
 * current one. When nothing is airing, foundNoPlaybills, noPlaybillsRetryMs and noPlaybillsChannel
 * hold back further fetches until a retry time or a channel change.
 */
package com.lorlerex.common.data.models.titles

import android.content.Context
import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import com.lorlerex.common.data.models.ChannelItem
import com.lorlerex.common.data.models.PartitionedDate
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.PlaybillRequestForChannelDate
import com.lorlerex.common.repositories.PlaybillListRepository
import logging.AppLogger
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class LiveTvTitleUpdater(
    var channel: ChannelItem,
    override var observablePlayable: MutableLiveData<Playable>,
    var playbillListRepository: PlaybillListRepository
) : TitleUpdater {
    var currentPlaybill: Playable? = null
    private var nextPlayable: Playable? = null
    private var foundNoPlaybills: Boolean = false
    /**
     * Only read while foundNoPlaybills is true; update always sets it before that flag can be
     * true.
     */
    private var noPlaybillsRetryMs: Long = Long.MAX_VALUE
    private var noPlaybillsChannel: ChannelItem? = null

    override val title: String?
        get() {
            return currentPlaybill?.name
        }

    override fun getNextTitle(context: Context): Triple<String?, SpannableString?, String?>? {
        val nextPlayable = nextPlayable ?: return null
        val nextTitle = nextPlayable.name
        val nextIsNow = nextPlayable.setProgramDate(context, true)
        return Triple(nextTitle, nextIsNow, nextPlayable.ratingName)
    }

    private suspend fun update(time: Long) {
        // The instant is placed in the device's zone, so the day requested depends on the system
        // time zone.
        val date = ZonedDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault())
        val list = playbillListRepository.getChannelPlaybillListForDate(
            listOf(
                PlaybillRequestForChannelDate(
                    channel.id,
                    PartitionedDate(date)
                )
            )
        ).firstOrNull()?.playbills
        // If entries overlap, the first matching one in list order wins.
        val currentItem = list?.firstOrNull { it.isCurrent(date) }
        // the item after the current one; without a current item this is the first one
        nextPlayable = list?.getOrNull(list.indexOf(currentItem) + 1)?.toPlayable()
        currentPlaybill = currentItem?.toPlayable()
        currentPlaybill?.channel = channel.toChannelSimple()

        AppLogger.log("Blackout: update - ${currentPlaybill?.name} - ${currentPlaybill?.channel?.name}")

        currentPlaybill?.let {
            observablePlayable.postValue(it)
        }

        // once no current playbill was found, further updates are skipped until the next known
        // start (or the next partition) or until the channel changes
        foundNoPlaybills = currentItem == null
        if (foundNoPlaybills) {
            noPlaybillsChannel = channel
            // Example: at 10:00 with entries starting 09:00, 11:30 and 12:00, the retry is at
            // 11:30; with no later start it falls back to the start of the next partition.
            noPlaybillsRetryMs = list?.mapNotNull { it.toPlayable().startTimeMillis() }
                ?.filter { it > time }?.minOrNull()
                ?: PartitionedDate(date).getNextPartition().startTime.toInstant().toEpochMilli()
        }
    }

    suspend fun updateTitleIfNeeded(timeMs: Long) {
        // With no held playbill the times read as 0, but needsUpdate is already true through the
        // null check.
        val isStartInFuture = (currentPlaybill?.startTimeMillis() ?: 0L) > timeMs
        val isEndInPast = (currentPlaybill?.endTimeMillis() ?: 0L) < timeMs
        // channel is a public var, so reassigning it from outside makes this true on the next
        // call.
        val channelNotMatching = currentPlaybill?.channelId != channel.id

        val needsUpdate = currentPlaybill == null || channelNotMatching || isStartInFuture || isEndInPast

        // foundNoPlaybills is cleared once the retry time is reached or channel is reassigned.
        if (foundNoPlaybills && (timeMs >= noPlaybillsRetryMs || noPlaybillsChannel?.id != channel.id)) {
            foundNoPlaybills = false
        }
        // While suppressed, even a missing playbill does not trigger a fetch, so the repository is
        // not queried on every call.
        if (!foundNoPlaybills && needsUpdate) {
            AppLogger.log("Blackout: Flags - $foundNoPlaybills - ${currentPlaybill?.name} - ${channelNotMatching} - ${isStartInFuture} - ${isEndInPast}")
            update(timeMs)
        }
    }

}
