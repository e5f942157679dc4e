package com.lorlerex.common.repositories

import app.crash.GlobalState
import com.lorlerex.api.repositoriesimpl.AuthenticateRepositoryImpl
import com.lorlerex.api.repositoriesimpl.PlaybillListRepositoryImpl
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.TimeRange
import com.lorlerex.common.data.models.general.CheckLock
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.RestrictionsItemUI
import com.lorlerex.recommendations.domain.RecommendationsRepositoryImpl
import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.threeten.bp.ZonedDateTime
import app.prefs.PrefsHelper

/**
 * The default filter is read from the selected profile on each call that omits it. The casts throw
 * if that value is not a ProfileItemUI or if this repository is not RecommendationsRepositoryImpl.
 */
suspend fun RecommendationsRepository.fetchRecommendations(
    id: String, filterValue: String? =
        (GlobalState.selectedItemStateFlow.value as ProfileItemUI?)?.ratingName
): Serializable? {
    // This is null when no app language has been stored. It is passed on unchanged.
    val lang = PrefsHelper.getStringPref("appLanguage", null)
    return (this as RecommendationsRepositoryImpl).getSimilarRecommendations(id, lang, filterValue)
}

suspend fun PlaybillListRepository.fetchTimeRangeItems(items: List<Any?>): List<Any>? {
    // ZonedDateTime.now() is called twice, so the start and the base of the end value can differ
    // by a few moments.
    val range = TimeRange(
        ZonedDateTime.now(),
        ZonedDateTime.now().plusHours(4L)
    )
    // This throws ClassCastException for any PlaybillListRepository other than
    // PlaybillListRepositoryImpl.
    return (this as PlaybillListRepositoryImpl).getChannelsProgram(items, range)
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
