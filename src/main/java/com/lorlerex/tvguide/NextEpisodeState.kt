/*
 * Turns LiveData updates into changes on the TV guide screens, choosing the handling by the kind
 * given at construction. Kind 0 takes a TvGuideViewState and builds the day and genre filter
 * buttons of a TvGuideFragment. Kind 1 takes a TvGuideItem and rebuilds the fragment's guideData.
 * It clips each channel's schedules to the selected local day, fills holes with gaps and gives
 * short entries a minimum length. It then moves the visible window to the new earliest offset. Any
 * other kind only forwards the state's error to a TvGuideComposableFragment.
 */
package com.lorlerex.tvguide

import android.util.Log
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.FilterOption
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.CyneRenSchedule
import com.lorlerex.common.data.models.TvGuideItem
import com.lorlerex.common.extensions.*
import com.google.android.material.button.MaterialButton
import cy.com.cyta.cytavisiongo.R
import kotlin.math.max
import org.threeten.bp.DateTimeException
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/** The guide screens' observer under the name they use. */
typealias TvGuideObserver = NextEpisodeState

/**
 * Both owner and kind are fixed at construction, and each kind expects one owner type and value
 * type. A mismatch throws a ClassCastException from the unchecked casts in onChanged.
 */
class NextEpisodeState(val owner: BaseFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> {
                val state = value as TvGuideViewState
                val fragment = owner as TvGuideFragment
                state.days?.let { days ->
                    fragment.dayMin = days.first
                    fragment.dayMax = days.second
                    // If ZonedDateTime.now() throws a DateTimeException, the current epoch millis
                    // are used in the system default zone instead.
                    val now = try {
                        ZonedDateTime.now()
                    } catch (e: DateTimeException) {
                        ZonedDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), ZoneId.systemDefault())
                    }
                    val fmt = now.withZoneSameInstant(fragment.timeZone)
                    // Builds one FilterOption per day offset from dayMin to dayMax inclusive. For
                    // example, dayMin = -1 and dayMax = 5 gives 7 options, and option 0 is
                    // yesterday. Only day 0, and only when showRelative is on, is built with true
                    // as its third argument.
                    val days = (fragment.dayMin..fragment.dayMax).map { day ->
                        val date: Long = day.toLong()
                        when {
                            fragment.showRelative && day == -1 -> {
                                FilterOption(fragment.getString(R.string.gen_yesterday), fragment.dateFormatter.format(fmt.plusDays(date)), false)
                            }
                            fragment.showRelative && day == 0 -> {
                                FilterOption(fragment.getString(R.string.gen_today), fragment.dateFormatter.format(fmt.plusDays(date)), true)
                            }
                            fragment.showRelative && day == 1 -> {
                                FilterOption(fragment.getString(R.string.gen_tomorrow), fragment.dateFormatter.format(fmt.plusDays(date)), false)
                            }
                            else -> {
                                FilterOption(fragment.dayFormatter.format(fmt.plusDays(date)), fragment.dateFormatter.format(fmt.plusDays(date)), false)
                            }
                        }
                    }

                    val dayTitleView = fragment.findFilterTitle(R.id.cyneren_day_filter, R.id.cyneren_filter_title)
                    // When DEVICE_HUAWEI is true, the index is the distance from dayMin to day 0.
                    // For dayMin = -1 that is index 1, the entry for today. Otherwise the
                    // fragment's defaultDayIndex is used.
                    val index = if (DEVICE_HUAWEI) Math.abs(fragment.dayMin) else fragment.defaultDayIndex
                    dayTitleView?.text = days[index].displayTitle

                    fragment.view?.findViewById<View>(R.id.cyneren_day_filter)?.setOnClickListener(CyneRenClickHandler(fragment, days, 0))
                    fragment.view?.findViewById<Button>(R.id.cyneren_jump_to_live)?.setOnClickListener(CyneRenClickListener(fragment))
                }

                // Genre handling is skipped when the genre list is null or empty, so the button
                // keeps its previous state.
                state.genres?.takeIf { it.isNotEmpty() }?.let { genres ->
                    val button = fragment.view?.findViewById<View>(R.id.cyneren_genres_filter) as? MaterialButton
                    button?.icon = fragment.context?.let { ContextCompat.getDrawable(it, R.drawable.ic_filter) }
                    fragment.view?.findViewById<View>(R.id.cyneren_genres_filter)?.animateVisibility(true, null)

                    // Names and ids are filtered separately with mapNotNull. The title shown is
                    // picked by the fragment's current genreIndex.
                    val genreNames = genres.mapNotNull { it.name }
                    fragment.genreIds = genres.mapNotNull { it.id }
                    fragment.findFilterTitle(R.id.cyneren_genres_filter, R.id.cyneren_filter_title)?.text = genreNames[fragment.genreIndex]
                    fragment.view?.findViewById<View>(R.id.cyneren_genres_filter)?.setOnClickListener(CyneRenClickHandler(fragment, genreNames, 1))
                }
                // Runs on every update, including updates that carry neither days nor genres.
                fragment.handleError(state.error)
            }
            1 -> {
                val item = value as TvGuideItem
                val fragment = owner as TvGuideFragment
                fragment.view?.findViewById<View>(R.id.cyneren_day_filter)?.visibility = View.VISIBLE
                fragment.view?.findViewById<View>(R.id.channelRowDivider)?.visibility = View.VISIBLE
                // An update equal to the guide already held skips the rebuild and only leaves the
                // loading state.
                if(fragment.epg != null && item == fragment.epg) {
                    fragment.state = CyneRenFragment.State.Content
                    fragment.setLoading(false)
                } else {
                    fragment.epg = item

                    val localDate = fragment.localDate; val list = item.channels; val map = item.channelProgram
                    val dataToUpdate = fragment.guideData; val zone = fragment.timeZone
                    // Replaces the previous channels and schedules in place, so the rest of this
                    // branch works on the new data.
                    dataToUpdate.channels.clear()
                    dataToUpdate.schedulesByChannel.clear()
                    dataToUpdate.channels.addAll(list)
                    dataToUpdate.schedulesByChannel.putAll(map)
                    // The current window width is kept so that the window can be reset to the same
                    // width at the end.
                    val windowSize = dataToUpdate.windowEnd - dataToUpdate.windowStart
                    var minStart: Long? = null
                    var maxEnd: Long? = null
                    // Takes each channel's first and last schedule as its earliest and latest. The
                    // first non-empty channel seeds both bounds. Later channels only lower
                    // minStart with starts of at least 1 and only raise maxEnd with ends other
                    // than Long.MAX_VALUE.
                    dataToUpdate.channels.forEach {
                        dataToUpdate.schedulesByChannel[it.id].orEmpty().takeIf { it.isNotEmpty() }?.let {
                            val first = it.first(); val last = it.last()
                            if (minStart == null || maxEnd == null) { minStart = first.startsAtMillis; maxEnd = last.endsAtMillis }
                            if (minStart != null && 1L <= first.startsAtMillis && first.startsAtMillis < minStart!!) minStart = first.startsAtMillis
                            if (maxEnd != null && maxEnd!! < last.endsAtMillis &&  last.endsAtMillis != Long.MAX_VALUE) maxEnd = last.endsAtMillis
                        }
                    }
                    // With no schedules at all, the offsets fall back to the current window.
                    dataToUpdate.minOffset = minStart ?: dataToUpdate.windowStart
                    dataToUpdate.maxOffset = maxEnd ?: dataToUpdate.windowEnd
                    // The per-channel rebuild runs only when the range is non-empty. Otherwise the
                    // channels keep the unprocessed schedules.
                    if(dataToUpdate.maxOffset > dataToUpdate.minOffset) {
                        dataToUpdate.channels.forEach { channel ->
                            val schedules: MutableList<CyneRenSchedule<Playable>> = dataToUpdate.schedulesByChannel[channel.id].orEmpty().toMutableList()
                            if(schedules.isNotEmpty()) {
                                // The day starts at local midnight in the fragment's zone, taking
                                // the earlier offset when a DST overlap occurs. The end is 1445
                                // minutes later. Both bounds are in epoch millis.
                                val startOfDay = localDate.atStartOfDay(zone).withEarlierOffsetAtOverlap(); val start = startOfDay.run { toEpochSecond() * 1_000 }; val end = startOfDay.plusMinutes(1445L).run { toEpochSecond() * 1_000 }
                                // Clip the schedules to the selected day
                                val iterator = schedules.listIterator()
                                while(iterator.hasNext()) { val schedule: CyneRenSchedule<Playable> = iterator.next()
                                    when {
                                        // The bounds are inclusive: a schedule ending exactly at
                                        // start is kept. The else branch then turns it into a
                                        // zero-length entry at start.
                                        end < schedule.startsAtMillis || start > schedule.endsAtMillis -> iterator.remove()
                                        // A schedule that spans the whole day is cut at both ends.
                                        schedule.startsAtMillis < start && schedule.endsAtMillis > end -> iterator.set(schedule.copy(startsAtMillis = start, endsAtMillis = end))
                                        schedule.startsAtMillis >= start -> if (schedule.endsAtMillis > end) iterator.set(schedule.copy(endsAtMillis = end))
                                        else -> iterator.set(schedule.copy(startsAtMillis = start))
                                    }
                                }
                                // Narrows the shared offsets to the day. start and end are the
                                // same for every channel, so only the first channel can change
                                // them.
                                if (dataToUpdate.minOffset < start) { dataToUpdate.minOffset = start }
                                if (dataToUpdate.maxOffset > end) {dataToUpdate.maxOffset = end }
                                val lastSchedule = schedules.lastOrNull()
                                if(lastSchedule != null && dataToUpdate.maxOffset <= lastSchedule.endsAtMillis && lastSchedule.endsAtMillis == Long.MAX_VALUE) {
                                    schedules.removeAt(schedules.size - 1)
                                    schedules.add(CyneRenSchedule.createGap(lastSchedule.startsAtMillis, dataToUpdate.maxOffset))
                                }
                                val firstSchedule = schedules.firstOrNull()
                                // When the first entry begins at or before minOffset, it is
                                // replaced by a gap only if its start is 0 or negative. Otherwise
                                // a leading gap is inserted from minOffset up to the first start.
                                // For example, a day starting at 00:00 with a first program at
                                // 06:00 gets a gap from 00:00 to 06:00.
                                if(firstSchedule != null && dataToUpdate.minOffset >= firstSchedule.startsAtMillis) {
                                    if(firstSchedule.startsAtMillis <= 0) {
                                        schedules.removeAt(0)
                                        schedules.add(0, CyneRenSchedule.createGap(dataToUpdate.minOffset, firstSchedule.endsAtMillis))
                                    }
                                } else {
                                    schedules.add(0, CyneRenSchedule.createGap(dataToUpdate.minOffset, firstSchedule?.startsAtMillis ?: dataToUpdate.maxOffset))
                                }
                                // Close small holes by stretching the previous schedule, fill larger ones with gaps
                                val iter2 = schedules.listIterator()
                                while (iter2.hasNext()) {
                                    val current = iter2.next()
                                    if(iter2.hasNext()) {
                                        // Reads the following entry by index so that the cursor
                                        // does not advance.
                                        val following = schedules[iter2.nextIndex()]
                                        // A hole shorter than MAX_DELAY_MILLIS is closed by
                                        // stretching the current end to the next start. An overlap
                                        // gives a negative difference, so the current entry is cut
                                        // back to the next start instead.
                                        if(following.startsAtMillis - current.endsAtMillis < CyneRenData.MAX_DELAY_MILLIS) {
                                            iter2.set(current.copy(endsAtMillis = following.startsAtMillis))
                                        }
                                        else {
                                            // ListIterator.add inserts before the cursor, so the
                                            // next call to next() returns the following entry, not
                                            // this gap.
                                            iter2.add(CyneRenSchedule.createGap(current.endsAtMillis, following.startsAtMillis))
                                        }
                                    }
                                }
                                // Give too short schedules a minimum length and shift the following one accordingly
                                val it2 = schedules.listIterator()
                                // delayMillis is how far the previous entry was pushed past its
                                // own end, and the current entry's start moves by that amount.
                                // Take MIN_DELAY_MILLIS as 5 minutes. An entry from 10:00 to 10:02
                                // becomes 10:00 to 10:05, with a delay of 3 minutes. The next
                                // entry, from 10:02 to 10:30, then starts at 10:05.
                                var delayMillis = 0L
                                while (it2.hasNext()) {
                                    val current = it2.next()
                                    // Duration is measured from the shifted start, so a follower
                                    // that the shift leaves too short is itself extended.
                                    val duration = current.endsAtMillis - (current.startsAtMillis + delayMillis)
                                    when {
                                        // For the last entry, the start shifts by the delay. The
                                        // end becomes whichever is later: its own end, or its
                                        // original start plus MIN_DELAY_MILLIS.
                                        !it2.hasNext() && (delayMillis > 0L || duration < CyneRenData.MIN_DELAY_MILLIS) -> {
                                            Log.i(CyneRenData.TAG, "The last schedule (${current.program}) has been extended because it was too short.")
                                            it2.set(current.copy(startsAtMillis = current.startsAtMillis + delayMillis, endsAtMillis = max(current.startsAtMillis + CyneRenData.MIN_DELAY_MILLIS, current.endsAtMillis)))
                                        }
                                        duration < CyneRenData.MIN_DELAY_MILLIS -> {
                                            Log.i(CyneRenData.TAG, "The schedule ${current.program} has been extended because it was too short.")
                                            val updated = current.copy(startsAtMillis = current.startsAtMillis + delayMillis, endsAtMillis = current.startsAtMillis + delayMillis + CyneRenData.MIN_DELAY_MILLIS)
                                            it2.set(updated)
                                            delayMillis = updated.endsAtMillis - current.endsAtMillis
                                        }
                                        // A follower that is still long enough after the shift
                                        // absorbs the delay, and the delay resets to zero.
                                        delayMillis > 0L -> {
                                            Log.i(CyneRenData.TAG, "The schedule ${current.program} has been shortened because the previous schedule had to be extended.")
                                            it2.set(current.copy(startsAtMillis = current.startsAtMillis + delayMillis))
                                            delayMillis = 0L
                                        }
                                    }
                                }
                            } else {
                                // A channel with no schedules gets one gap covering the whole
                                // range.
                                schedules.add(CyneRenSchedule.createGap(dataToUpdate.minOffset, dataToUpdate.maxOffset))
                            }
                            // Writes the processed list back, replacing the channel's unclipped
                            // list.
                            dataToUpdate.schedulesByChannel[channel.id] = schedules
                        }
                    }
                    // Moves the window to the new earliest offset and keeps the width measured
                    // before the rebuild.
                    dataToUpdate.setWindow(dataToUpdate.minOffset, dataToUpdate.minOffset + windowSize)
                    // Listeners restore focus only after the window has moved.
                    dataToUpdate.rangeListeners.forEach { it.restoreFocus() }
                    fragment.state = CyneRenFragment.State.Content
                }
            }
            else -> {
                // Other kinds handle only the error; the day and genre data in the state are not
                // used.
                val state = value as TvGuideViewState
                (owner as TvGuideComposableFragment).handleError(state.error)
            }
        }
    }
}
