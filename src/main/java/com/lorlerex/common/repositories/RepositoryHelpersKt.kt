package com.lorlerex.common.repositories

import app.crash.GlobalState
import com.lorlerex.api.repositoriesimpl.AuthenticateRepositoryImpl
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.TimeRange
import com.lorlerex.common.data.models.general.CheckLock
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

suspend fun VideoRepository.requestStream(contentId: String,
                                           playable: Playable? = null,
                                           position: String? = null,
                                           rating: RestrictionsItemUI? = null,
                                           sdkVersion: String? = null,
                                           drmConfigResolver: (() -> Unit)? = null,
                                           config: ((Any?) -> Unit)? = null): Any? {
    // This forwards to playChannelExo for player 0 with the shared default check lock.
    return playChannelExo(contentId,
        playable,
        0,
        position,
        VideoRepository.defaultCheckLock,
        rating,
        sdkVersion,
        drmConfigResolver,
        config)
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

suspend fun VideoRepository.requestStreamWithLock(playable: Playable,
                                                   checkLock: CheckLock = VideoRepository.defaultCheckLock,
                                                   userId: String? = null,
                                                   resume: Boolean? = null,
                                                   bytes: ByteArray,
                                                   drmConfigResolver: (() -> Unit)?,
                                                   config: ((Any?) -> Unit)? = null,
): Any? {
    // checkLock, userId and resume are forwarded as given, with player 0 before the callbacks.
    return playVodExo(playable,
        checkLock,
        userId,
        resume,
        0,
        drmConfigResolver,
        config)
}
