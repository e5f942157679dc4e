package com.lorlerex.common.repositories

import app.crash.GlobalState
import com.lorlerex.api.repositoriesimpl.AuthenticateRepositoryImpl
import com.lorlerex.api.repositoriesimpl.VideoController
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.TimeRange
import com.lorlerex.common.data.models.general.CheckLock
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.RestrictionsItemUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.threeten.bp.ZonedDateTime
import app.prefs.PrefsHelper

/**
 * The default rating filter is read from the selected profile on each call that omits it. The cast
 * throws if that value is not a ProfileItemUI.
 */
suspend fun RecommendationsRepository.fetchRecommendations(
    id: String, ratingName: String? =
        (GlobalState.selectedItemStateFlow.value as ProfileItemUI?)?.ratingName
): List<Playable> {
    // This is null when no app language has been stored. It is passed on unchanged.
    val lang = PrefsHelper.getStringPref("appLanguage", null)
    return getSimilarRecommendations(id, lang, ratingName)
}

suspend fun PlaybillListRepository.fetchTimeRangeItems(items: List<ChannelAndProperties>) {
    // ZonedDateTime.now() is called twice, so the start and the base of the end value can differ
    // by a few moments.
    val range = TimeRange(
        ZonedDateTime.now(),
        ZonedDateTime.now().plusHours(4L)
    )
    getChannelsProgram(items, range)
}

suspend fun AuthenticateRepository.setProfileRating(profile: ProfileItemUI?, pinCode: String? = null): Any? {
    // This only works on AuthenticateRepositoryImpl; any other implementation throws
    // ClassCastException here.
    return (this as AuthenticateRepositoryImpl).selectProfile(profile, pinCode)
}

/**
 * Asks for the channel's stream (or the programme's catch-up stream) for player 0. A given
 * [parentalPin] is checked against the parental lock.
 */
suspend fun VideoRepository.requestStream(channelId: String,
                                           playable: Playable? = null,
                                           parentalPin: String? = null,
                                           restrictions: RestrictionsItemUI? = null,
                                           cameraId: String? = null,
                                           onSuccess: (() -> Unit)? = null,
                                           onError: ((ErrorItemUI?) -> Unit)? = null) {
    playChannelExo(channelId, playable, 0, parentalPin, VideoRepository.defaultCheckLock, restrictions, cameraId,
        onSuccess, onError)
}

fun MyAccountRepository.getViewingHistoryFlow(): Flow<Any?> {
    return flow { }
}

fun MyAccountRepository.getViewingHistoryTableFlow(): Flow<Any?> {
    return flow { }
}

fun DownloadsRepository.getDownloadedDataFlow(): Flow<Any?> {
    return flow { }
}

fun MyAccountRepository.getRatesPagingData(): Flow<Any?> {
    return flow { }
}

fun MyAccountRepository.getRentalPaymentsPagingData(): Flow<Any?> {
    return flow { }
}

/** Asks for the VOD's (or trailer's) stream with the given lock check and plays it. */
suspend fun VideoRepository.requestStreamWithLock(playable: Playable,
                                                   checkLock: CheckLock? = VideoRepository.defaultCheckLock,
                                                   parentalPin: String? = null,
                                                   playTrailer: Boolean? = false,
                                                   playerIndex: Int = 0,
                                                   onSuccess: (() -> Unit)? = null,
                                                   onError: ((ErrorItemUI?) -> Unit)? = null) {
    // A recording (the home's recordings row) plays from its PVR task.
    if (playable.type == ItemType.RECORD) return (this as VideoController).playPvrExo(playable, checkLock, onSuccess, onError)
    playVodExo(playable, checkLock, parentalPin, playTrailer, playerIndex, onSuccess, onError)
}
