/*
 * Runs a lifecycle-driven polling loop against the platform's heartbeat endpoint. doHeartbeat
 * calls the endpoint on a global coroutine. processHeartbeatResponse then compares the version
 * strings in the reply ("latest*" prefs) with the versions the local data reflects ("cached*"
 * prefs), refreshes channels, programme guide, recordings, reminders, profile, favourites and
 * bookmarks where they differ, and posts the next run on the Handler. onStart resumes the loop
 * from nextHeartbeatTime, and onStop drops every pending callback, so polling pauses while the
 * owner is stopped.
 */
package com.lorlerex.api.heartbeat

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lorlerex.api.repositoriesimpl.BookmarksRepositoryImpl
import com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl
import com.lorlerex.api.repositoriesimpl.FavoritesRepositoryImpl
import com.lorlerex.api.repositoriesimpl.RecordingsRepositoryImpl
import com.lorlerex.api.repositoriesimpl.RemindersRepositoryImpl
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.dao.MultiEntityInsertionAdapter
import com.lorlerex.common.data.dao.PlayBillDaoImpl
import com.lorlerex.common.data.models.requests.OnlineHeartbeatRequest
import com.lorlerex.common.data.models.requests.QueryProfileRequest
import com.lorlerex.common.data.models.responses.OnlineHeartbeatResponse
import com.lorlerex.common.data.models.responses.QueryProfileResponse
import com.lorlerex.common.data.models.ui.HeartBeatResponseUI
import com.lorlerex.common.extensions.replaceDelayedCallback
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.PlaybillListRepository
import com.lorlerex.common.repositories.RecordingsRepository
import com.lorlerex.common.repositories.RemindersRepository
import com.lorlerex.common.repositories.fetchTimeRangeItems
import app.crash.GlobalState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AppLogger
import app.prefs.PrefsHelper

class HeartbeatController(
    private val cytaApi: CytaApi,
    private val channelRepository: ChannelRepository,
    private val playbillRepository: PlaybillListRepository,
    private val bookmarksRepository: BookmarksRepositoryImpl,
    private val favoritesRepository: FavoritesRepositoryImpl,
    private val remindersRepository: RemindersRepository,
    private val recordingsRepository: RecordingsRepository,
    private val profilesDao: PlayBillDaoImpl
) : DefaultLifecycleObserver {
    /**
     * Built without a Looper, so it posts to the looper of the thread that constructs this
     * controller, and heartbeatRunnable runs there.
     */
    private val handler = Handler()
    private val heartbeatRunnable = Runnable { doHeartbeat() }
    /**
     * Epoch milliseconds of the next scheduled run. Because it starts at 0, the first onStart
     * always runs a heartbeat at once.
     */
    var nextHeartbeatTime: Long = 0
    /**
     * While false, doHeartbeat returns without rescheduling, so the loop stays idle until a later
     * call finds it true.
     */
    var active = false
    /**
     * Inverse of the response's needSignPrivacyStatement; null until a response carries that
     * field.
     */
    var privacyAccepted: Boolean? = null


    /**
     * The work runs on GlobalScope rather than a lifecycle scope, so a run started before onStop
     * still finishes and reposts the runnable through processHeartbeatResponse.
     */
    fun doHeartbeat() {
        if (!active)
            return
        AppLogger.debug("Heartbeat - doHeartbeat.")
        GlobalScope.launch {
            try {
                // forceUpdate is false here, so the programme guide is refetched only when its
                // refresh period is due.
                val networkData = safeApiCall(true) { cytaApi.onlineHeartBeat(OnlineHeartbeatRequest()) }
                processHeartbeatResponse((networkData as OnlineHeartbeatResponse).toHeartbeatResponseUI(), false)
            } catch (ex: Exception) {
                // Any failure, including a failed cast of the response, clears every pending
                // callback. The next heartbeat is then scheduled after the default interval.
                handler.removeCallbacksAndMessages(null)
                // nextHeartbeatTime is kept in step with the posted delay so onStart can compute
                // the remaining wait. The delay is 15 minutes, which is 900000 ms.
                nextHeartbeatTime = System.currentTimeMillis() + 15 * 60 * 1000L
                handler.postDelayed(heartbeatRunnable, 15 * 60 * 1000L)
                GlobalState.postError(ex)
                AppLogger.error(ex)
            }
        }
    }

    suspend fun processHeartbeatResponse(heartbeatResponse: HeartBeatResponseUI?, forceUpdate: Boolean = false) {
        // nextCallInterval is in seconds. For example, 300 gives 300000 ms, and a missing response
        // or interval falls back to 900 s, which is 900000 ms.
        val interval = ((heartbeatResponse?.nextCallInterval?.toLong() ?: 15 * 60L) * 1000L)
        AppLogger.debug("Next heartbeat in $interval ms")
        // An absent filter is stored as an empty string rather than null.
        PrefsHelper.saveString("latestUserFilter", heartbeatResponse?.userFilter ?: "")

        // The channel version has the form "channel|subscribe". The whole channel and guide block
        // is skipped when the response or its channel version is missing.
        val versionArr = heartbeatResponse?.personalDataVersions?.channel?.split("|")
        if (null != versionArr) {
            // "-2" marks a version the response did not supply.
            val favVersion = heartbeatResponse.personalDataVersions?.favorite ?: "-2"
            PrefsHelper.saveString("latestFavoriteVersion", favVersion)

            // For "12|7" this gives ch "12" and sub "7". For "12" alone, sub defaults to "0".
            val ch = versionArr.getOrElse(0) { "0" }
            val sub = versionArr.getOrElse(1) { "0" }
            PrefsHelper.saveString("latestChannelVersion", ch)
            PrefsHelper.saveString("latestSubscribeVersion", sub)

            (channelRepository as ChannelRepositoryImpl).let { channelRepositoryImpl ->
                val channelVersionChanged = channelRepositoryImpl.isChannelCacheOutdated()
                // Compares the filter just saved with the filter the current channel list was
                // downloaded for.
                val sameUserFilter = (PrefsHelper.getStringPref("latestUserFilter", null)
                    ?: throw NullPointerException("latestUserFilter was null")) == PrefsHelper.getStringPref(
                    "cachedUserFilter", null
                )
                // A full channel download happens when the cache is outdated or the filter
                // changed. cachedUserFilter is updated first so the next heartbeat sees the
                // filters as equal.
                if (channelVersionChanged || !sameUserFilter) {
                    AppLogger.debug("Update channel list")
                    PrefsHelper.saveString("cachedUserFilter", heartbeatResponse.userFilter)
                    channelRepositoryImpl.downloadChannels()
                    favoritesRepository.fetchAndSaveFavorites()
                } else if (channelRepositoryImpl.isChannelCacheOutdated() || (PrefsHelper.getStringPref("cachedSubscribeVersion", null) != PrefsHelper.getStringPref("latestSubscribeVersion", null))) {
                    // Only the dynamic properties are refreshed, when the subscribe version
                    // differs from the cached one.
                    AppLogger.debug("Update channel dynamic properties")
                    channelRepositoryImpl.downloadProperties()
                    favoritesRepository.fetchAndSaveFavorites()
                }

                // The program is refetched half an hour before the four-hour refresh period ends
                val programFetchDue = try {
                    // If the stored value does not parse, the catch makes the fetch not due. With
                    // no stored value the fetch is also not due, so the guide is fetched only by
                    // forceUpdate until this key exists.
                    val lastFetchTime = PrefsHelper.getStringPref("latestChannelProgramFetch", null)?.toLong()
                    val refreshRate = (4 * 1000 * 60 * 60).toLong()
                    val minutesBuffer = (30 * 1000 * 60).toLong()
                    val currentTime = System.currentTimeMillis()
                    // Due 3.5 hours (12600000 ms) after the last fetch; a fetch at 10:00 becomes
                    // due at 13:30.
                    lastFetchTime != null && currentTime >= (lastFetchTime + refreshRate - minutesBuffer)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (forceUpdate || programFetchDue) {
                    AppLogger.debug("Heartbeat - Fetch new channels program")
                    playbillRepository.fetchTimeRangeItems(channelRepositoryImpl.dao.getAllChannels())
                    // The timestamp is saved only after the fetch call returns, so a fetch that
                    // throws leaves the next heartbeat still due.
                    PrefsHelper.saveString("latestChannelProgramFetch", System.currentTimeMillis().toString())
                }
            }
        }

        // Recordings are compared and refreshed even when the channel block was skipped.
        PrefsHelper.saveString("latestPvrVersion", heartbeatResponse?.personalDataVersions?.pvrVersion
            ?: "-2")
        // The recordings cache (the home's recordings row) follows the platform's PVR version.
        if (PrefsHelper.getStringPref("cachedPvrVersion", null) != PrefsHelper.getStringPref("latestPvrVersion", null)) {
            (recordingsRepository as RecordingsRepositoryImpl).downloadRecordings()
        }

        PrefsHelper.saveString("latestReminderVersion", heartbeatResponse?.personalDataVersions?.reminder
            ?: "-2")
        (remindersRepository as RemindersRepositoryImpl).let { remindersRepositoryImpl ->
            if (PrefsHelper.getStringPref("cachedReminderVersion", null)
                != PrefsHelper.getStringPref("latestReminderVersion", null)
            ) {
                AppLogger.debug("Update Reminder list")
                // Every stored reminder is cleared before the download so reminders removed on the
                // server do not linger locally.
                remindersRepositoryImpl.remindersDao.deleteAll()
                remindersRepositoryImpl.downloadReminders()
            }
        }

        PrefsHelper.saveString("latestProfileVersion", heartbeatResponse?.personalDataVersions?.profile
            ?: "-2")
        // On forced runs the cached profile version is set equal to the latest one, so the profile
        // download below is skipped.
        if (forceUpdate) {
            PrefsHelper.saveString("cachedProfileVersion", heartbeatResponse?.personalDataVersions?.profile
                ?: "-2")
        }
        if (PrefsHelper.getStringPref("cachedProfileVersion", null)
            != PrefsHelper.getStringPref("latestProfileVersion", null)
        ) {
            AppLogger.debug("Update Profile")
            updateProfile(heartbeatResponse?.personalDataVersions?.profile ?: "-2")
        }

        // latestFavoriteVersion is written again here so it is set even when the channel block at
        // the top did not run.
        PrefsHelper.saveString("latestFavoriteVersion", heartbeatResponse?.personalDataVersions?.favorite
            ?: "-2")
        if (PrefsHelper.getStringPref("cachedFavoriteVersion", null)
            != PrefsHelper.getStringPref("latestFavoriteVersion", null)
        ) {
            (channelRepository as ChannelRepositoryImpl).downloadFavorites()
            favoritesRepository.fetchAndSaveFavorites()
        }

        PrefsHelper.saveString("latestBookmarksVersion", heartbeatResponse?.personalDataVersions?.bookmark
            ?: "-2")
        if (PrefsHelper.getStringPref("cachedBookmarksVersion", null)
            != PrefsHelper.getStringPref("latestBookmarksVersion", null)
        ) {
            bookmarksRepository.fetchAndSaveBookmarks()
        }

        // Null when the response or the field is null, and privacyAccepted then becomes null too.
        val acceptedPrivacy = heartbeatResponse?.needSignPrivacyStatement?.not()
        if (privacyAccepted != acceptedPrivacy) {
            privacyAccepted = acceptedPrivacy
        }
        nextHeartbeatTime = System.currentTimeMillis() + interval
        // Pending callbacks are cleared before posting so only one heartbeat stays queued.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(heartbeatRunnable, interval)
    }

    /**
     * Queries the first profile (count 1, offset 0). The cast throws if safeApiCall returns
     * another type; when called from doHeartbeat, that error lands in its catch block.
     */
    suspend fun updateProfile(profileVersion: String) {
        AppLogger.debug("Download Profile Information")
        val request = QueryProfileRequest(type = 0, count = 1, offset = 0)
        val response =
            safeApiCall(true) { cytaApi.queryProfile(request) } as QueryProfileResponse

        //Cache Profile
        AppLogger.debug("Caching Profile...")

        // If the response has no profiles, nothing is cached, but both version keys below are
        // still written.
        response.profiles?.firstOrNull()?.toProfileItem()?.let {
            // The profiles table is written through the shared adapter's profiles statement (kind 5).
            profilesDao.database.runInTransaction { MultiEntityInsertionAdapter(profilesDao.database, 5).insert(it) }
        }

        // Setting both keys to the same value keeps later heartbeats from refetching until the
        // server reports a new profile version.
        PrefsHelper.saveString("cachedProfileVersion", profileVersion)
        PrefsHelper.saveString("latestProfileVersion", profileVersion)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // This is the time left until the planned run. It is negative on the first start, since
        // nextHeartbeatTime is still 0.
        val nextTimeCall = nextHeartbeatTime - System.currentTimeMillis()
        if (nextTimeCall <= 0) {
            doHeartbeat()
        } else {
            AppLogger.debug("Next heartbeat in $nextTimeCall ms")
            // Waits only the remaining time, so a short trip to the background does not restart
            // the full interval.
            handler.replaceDelayedCallback(heartbeatRunnable, nextTimeCall)
        }
    }


    override fun onStop(owner: LifecycleOwner) {
        AppLogger.debug("App is in background. Removing scheduled heartbeat.")
        // nextHeartbeatTime is kept so that onStart can resume the schedule where it left off.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
