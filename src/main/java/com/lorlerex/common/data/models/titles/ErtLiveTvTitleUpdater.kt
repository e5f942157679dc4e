/*
 * Tracks the current program of a channel object that already holds its now-playing item, and
 * posts it to the shared LiveData when it changes. Callers call updateTitleIfNeeded, which
 * compares the held item's id with the channel's current one and calls update when they differ or
 * nothing is held yet. update then copies the current item and its next program. title and
 * getNextTitle read these copies back.
 */
package com.lorlerex.common.data.models.titles

import android.content.Context
import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.SimpleChannelWithNowProgramsUI
import logging.AppLogger

class ErtLiveTvTitleUpdater(
    var currentPlaybill: Playable? = null,
    override var observablePlayable: MutableLiveData<Playable>
) : TitleUpdater {

    private var nextPlayable: Playable? = null
    var channel: SimpleChannelWithNowProgramsUI? = null
    var currentPlayable: Playable? = null

    override val title: String?
        get() {
            return currentPlayable?.name
        }

    override fun getNextTitle(context: Context): Triple<String?, SpannableString?, String?>? {
        val nextPlayable = nextPlayable ?: return null
        val nextTitle = nextPlayable.name
        val nextIsNow = nextPlayable.setProgramDate(context, false)
        return Triple(nextTitle, nextIsNow, nextPlayable.ratingName)
    }

    private fun update() {
        // This log runs before the fields are reassigned, so it shows the previous item, not the
        // new one.
        AppLogger.log("Blackout: update - ${currentPlayable?.name} - ${currentPlayable?.channel?.name}")
        currentPlayable = channel?.nowPlayable
        nextPlayable = currentPlayable?.nextProgram

        // When the channel has no current item, nothing is posted and observers keep the last
        // value.
        currentPlayable?.let { observablePlayable.postValue(it) }
    }

    suspend fun updateTitleIfNeeded() {
        // If channel is null while an item is held, the ids differ and update clears
        // currentPlayable.
        val channelNotMatching = currentPlayable?.id != channel?.nowPlayable?.id
        val needsUpdate = currentPlayable == null || channelNotMatching

        if (needsUpdate) {
            AppLogger.log("Blackout: Flags - ${currentPlayable?.name} - ${channelNotMatching}")
            update()
        }
    }
}
