/*
 * Applies the user's language choices. changeLanguage first resets cached version preferences and
 * clears the local channel and playbill tables, then pushes the language to the subscriber and
 * profile, choosing a path by whether a subscriber ID and a profile ID are known. Each path that
 * finishes normally ends in changeLanguageExtraRequests, except the no-subscriber login.
 * changePlayerLanguage stores the audio or subtitle language in the profile and in preferences.
 */
package com.lorlerex.api.repositoriesimpl

import androidx.room.CoroutinesRoom

import app.crash.GlobalState
import app.prefs.PrefsHelper
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.dao.ChannelDao_Impl
import com.lorlerex.common.data.dao.DeleteRunnable
import com.lorlerex.common.data.dao.PlayBillDao_Impl
import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.ProfileModelRequest
import com.lorlerex.common.data.models.general.Subscriber
import com.lorlerex.common.data.models.requests.ModifyProfileRequest
import com.lorlerex.common.data.models.requests.OnlineHeartbeatRequest
import com.lorlerex.common.data.models.requests.QueryCustomizeConfigRequest
import com.lorlerex.common.data.models.requests.UpdateSubscriberRequest
import com.lorlerex.common.repositories.AuthenticateRepository
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.PlaybillListRepository

import logging.AppLogger

import androidx.room.withTransaction
import com.lorlerex.common.data.dao.DeleteStatement

class SettingsRepositoryImpl(
    private val cytaApi: CytaApi,
    private val channelRepository: ChannelRepository,
    private val playbillsRepository: PlaybillListRepository,
    val authenticateRepository: AuthenticateRepository
) {

    suspend fun changeLanguage(language: String) {
        val processedLanguageCode = language
        val subscriberId = GlobalState.userId
        val profileId = (authenticateRepository as AuthenticateRepositoryImpl).profileId

        // These cached version keys, together with the favorite and bookmark ones below, are
        // cleared before any network call, so they are already reset if a later request throws.
        PrefsHelper.saveString("cachedChannelVersion", null)
        PrefsHelper.saveString("cachedSubscribeVersion", null)

        // Run the stored channel and playbill DAO tasks in database transactions
        val channelDao = (channelRepository as ChannelRepositoryImpl).channelDao as ChannelDao_Impl
        CoroutinesRoom.execute(channelDao.__db, true, DeleteRunnable(channelDao, 0))

        val playBillDao = (playbillsRepository as PlaybillListRepositoryImpl).playBillDao as PlayBillDao_Impl
        // DELETE FROM playbills
        playBillDao.database.withTransaction {
            // The acquired statement is released in finally, so it is handed back even when
            // executeUpdateDelete throws.
            DeleteStatement(playBillDao.database, 7).let { st -> st.acquire().let { stmt -> try { stmt.executeUpdateDelete() } finally { st.release(stmt) } } }
        }

        PrefsHelper.saveString("cachedFavoriteVersion", null)
        PrefsHelper.saveString("cachedBookmarksVersion", null)

        // With no known subscriber ID the language is not sent. A subscriber login runs instead,
        // and the extra requests are skipped.
        if (subscriberId == null) {
            (authenticateRepository as AuthenticateRepositoryImpl).subscriberLogin()
            return
        } else {
            // The language goes as a "lang" custom field on the subscriber, but only admins send
            // that update. The profile gets it as its own lang field below.
            val parameters = listOf(NamedParameter(key = "lang", values = listOf(processedLanguageCode)))

            if ((authenticateRepository as AuthenticateRepositoryImpl).isAdmin) {
                val subscriber = Subscriber(subscriberId, customFields = parameters)
                val updateRequest = UpdateSubscriberRequest(subscriber = subscriber)

                cytaApi.updateSubscriber(updateRequest)
            }

            // Without a profile ID, only the heartbeat and config requests follow the optional
            // subscriber update.
            if (profileId == null) {
                changeLanguageExtraRequests()
                return
            }

            val updateProfileRequest = ModifyProfileRequest(
                profile = ProfileModelRequest(
                    ID = profileId,
                    lang = processedLanguageCode
                )
            )

            val modifyProfileResponse = cytaApi.modifyProfile(updateProfileRequest)

            val latestUserFilter = modifyProfileResponse.userFilter

            // The returned user filter is stored as latest, then read back and compared with the
            // cached one. Only on a change is the cache updated and the channel properties
            // downloaded again. A null userFilter leaves both preferences unchanged.
            if (latestUserFilter != null) {
                PrefsHelper.saveString("latestUserFilter", latestUserFilter)
                val cachedUserFilter = PrefsHelper.getStringPref("cachedUserFilter", null)
                val updatedUserFilter =
                    PrefsHelper.getStringPref("latestUserFilter", null) ?: throw NullPointerException("latestUserFilter was null")

                if (updatedUserFilter != cachedUserFilter) {
                    AppLogger.log("Update channel dynamic properties based on UserFilter")
                    PrefsHelper.saveString("cachedUserFilter", latestUserFilter)
                    (channelRepository as ChannelRepositoryImpl).downloadProperties()
                }
            }
        }

        changeLanguageExtraRequests()
    }

    /**
     * Sends an online heartbeat, then queries the customize configuration with a fixed query type
     * list.
     */
    suspend fun changeLanguageExtraRequests() {
        (authenticateRepository as AuthenticateRepositoryImpl).sendHeartbeat(
            OnlineHeartbeatRequest()
        )
        (authenticateRepository as AuthenticateRepositoryImpl).customizeConfig(QueryCustomizeConfigRequest(queryType = "0,2,4,5,7"))
    }

    /**
     * Writes a single profile custom field: audioLang when audio is true, otherwise subtitleLang.
     */
    suspend fun changePlayerLanguage(language: String, audio: Boolean) {
        val profileId = (authenticateRepository as AuthenticateRepositoryImpl).profileId

        val updateProfileRequest = if (audio) {
            ModifyProfileRequest(
                profile = ProfileModelRequest(
                    ID = profileId,
                    customFields = listOf(NamedParameter(key = "audioLang", values = listOf(language)))
                )
            )
        } else {
            ModifyProfileRequest(
                profile = ProfileModelRequest(
                    ID = profileId,
                    customFields = listOf(NamedParameter(key = "subtitleLang", values = listOf(language)))
                )
            )
        }

        safeApiCall(true) {
            cytaApi.modifyProfile(updateProfileRequest)
        }

        // The preference is written only after the modifyProfile call returns, so it is not
        // reached if that call throws.
        if (audio) {
            PrefsHelper.saveString("profileAudioLanguage", language)
        } else {
            PrefsHelper.saveString("profileSubtitleLanguage", language)
        }
    }
}
