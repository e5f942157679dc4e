/*
 * Builds a coroutine-scope block that refreshes playbills for the stored channels and then reloads
 * data. In kid mode it narrows the channels to those whose subjectIDs include "catauto386" and
 * reloads playing-now data; otherwise it uses every channel and reloads all channels.
 */
package com.lorlerex.api.repositoriesimpl

import app.prefs.PrefsHelper
import com.lorlerex.common.repositories.fetchTimeRangeItems
import kotlinx.coroutines.CoroutineScope

internal fun HomeRepositoryImpl.updateChannelsScope(): suspend CoroutineScope.() -> Unit = {
    // In kid mode only channels of the kids category get their playbills fetched.
    val channelsForPlaybillFetch = if (!PrefsHelper.getPrefs().getBoolean("isInKidMode", false)) {
        (channelRepository as ChannelRepositoryImpl).channelDao.getAllChannels()
    } else {
        val originalList = (channelRepository as ChannelRepositoryImpl).channelDao.getAllChannels()
        // A channel with null subjectIDs is dropped, because the null-safe contains yields null,
        // which is not == true.
        originalList.filter { channel ->
            channel.channel.subjectIDs?.contains("catauto386") == true
        }
    }
    fetchTimeRangeItems(playbillRepository, channelsForPlaybillFetch)
    if(PrefsHelper.getPrefs().getBoolean("isInKidMode", false)) {
        getPlayingNow()
    } else {
        getAllChannels()
    }
}
