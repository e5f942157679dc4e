/*
 * Manages user profiles, channel favorites and channel locks through CytaApi, and keeps the
 * profile list cached in the authentication response in step with the server. Every server call
 * goes through safeApiCall. Profile-changing calls then edit the cached list through
 * updateProfiles and build the UI list from that cache, with addCreateItemIfAllowed appending a
 * create entry. Favorite and lock changes are sent to the API first and then copied into the local
 * channel store. The injected repositories must be AuthenticateRepositoryImpl and
 * ChannelRepositoryImpl instances, because several methods cast them to those classes.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.repositories.CommonRepository
import com.lorlerex.common.data.models.requests.ModifyProfileRequest
import com.lorlerex.common.data.models.requests.QueryProfileRequest
import android.app.Application
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.ChannelsUiMode
import com.lorlerex.common.data.models.general.Favorite
import com.lorlerex.common.data.models.general.Lock
import com.lorlerex.common.data.models.general.Profile
import com.lorlerex.common.data.models.general.ProfileModelRequest
import com.lorlerex.common.data.models.requests.AddProfileRequest
import com.lorlerex.common.data.models.requests.CheckPasswordRequest
import com.lorlerex.common.data.models.requests.CreateFavoriteRequest
import com.lorlerex.common.data.models.requests.CreateLockRequest
import com.lorlerex.common.data.models.requests.DeleteFavoriteRequest
import com.lorlerex.common.data.models.requests.DeleteLockRequest
import com.lorlerex.common.data.models.requests.DeleteProfileRequest
import com.lorlerex.common.data.models.requests.ModifyPasswordRequest
import com.lorlerex.common.data.models.requests.QueryCreditBalanceRequest
import com.lorlerex.common.data.models.requests.QueryFavoriteRequest
import com.lorlerex.common.data.models.requests.QueryLockRequest
import com.lorlerex.common.data.models.requests.ResetPasswordRequest
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.repositories.AuthenticateRepository
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.ProfilesRepository
import cy.com.cyta.cytavisiongo.R
import app.prefs.PrefsHelper
import app.crash.GlobalState

/**
 * The Application is used only once, to read the profile limit from resources during construction.
 */
class ProfilesRepositoryImpl(
    context: Application,
    internal val api: CytaApi,
    private val channelRepository: ChannelRepository,
    private val authenticateRepository: AuthenticateRepository,
) : ProfilesRepository, CommonRepository {
    /**
     * Read once when the object is built; later changes to the resource value are not seen by this
     * instance.
     */
    private val maxProfiles: Int = context.resources.getInteger(R.integer.max_profiles)

    fun addCreateItemIfAllowed(list: ArrayList<ProfileItemUI>) {
        // The create entry is added only when there is room and either no profile credentials are
        // present or the user is an admin. For example, with maxProfiles 4, a list of 3 gets the
        // entry and a list of 4 does not.
        if (list.size < maxProfiles && (!GlobalState.profileCredentialsPresent || (authenticateRepository as AuthenticateRepositoryImpl).isAdmin)) {
            list.add(ProfileItemUI(profileType = ProfileTypeUI.Create))
        }
    }

    /**
     * The new password is passed twice, as the new value and as its confirmation.
     */
    suspend fun changePassword(oldPassword: String, newPassword: String, subscriptionId: Int, profileId: String, profileOnline: Boolean) {
        val request = ModifyPasswordRequest(oldPassword, newPassword, newPassword, type = subscriptionId, subProfileID = profileId)
        safeApiCall(true) { api.modifyPassword(request) }

        // When profileOnline is true, the pending GlobalState.subscriberUpdateValue is sent as a
        // profile change after the password request returns. Nothing is sent if that value is
        // null.
        if (profileOnline) {
            GlobalState.subscriberUpdateValue?.let { profileField ->
                safeApiCall(true) { api.modifyProfile(profileField) }
            }
        }
    }

    /**
     * The old PIN is sent as adminProfilePassword and the new PIN as resetPwd. A subscriptionId
     * that is not numeric becomes a null type because of toIntOrNull.
     */
    suspend fun changePin(oldPin: String, newPin: String, subscriptionId: String, profileId: Int) {
        val request =
            ResetPasswordRequest(
                profileID = profileId.toString(),
                type = subscriptionId.toIntOrNull(),
                resetPwd = newPin,
                adminProfilePassword = oldPin,
            )

        safeApiCall(true) { api.resetPassword(request) }
    }

    /**
     * A null password returns false and makes no request. Otherwise the method returns true once
     * the check call has returned.
     */
    suspend fun checkPassword(password: String?, subscriptionId: Int): Boolean {
        password?.let {
            val request = CheckPasswordRequest(password, subscriptionId)
            safeApiCall(true) { api.checkPassword(request) }
            return true
        }
        return false
    }

    /**
     * MODE_FAVORITES edits favorites, and every other mode edits locks for profileID. In both
     * branches additions come before removals, each server call is followed by the matching local
     * flag update, an empty set skips its request, and the result is always true.
     */
    suspend fun createOrDeleteAction(
        channelsToLock: Set<String>,
        channelsToUnlock: Set<String>,
        profileID: String,
        mode: ChannelsUiMode,
    ): Boolean {
        val channelRepository = channelRepository as ChannelRepositoryImpl
        if (mode == ChannelsUiMode.MODE_FAVORITES) {
            if (channelsToLock.isNotEmpty()) {
                // Each channel id becomes a favorite with the content type "CHANNEL".
                val toAdd = ArrayList(channelsToLock.map { Favorite(it, "CHANNEL") })
                val request = CreateFavoriteRequest(toAdd, 0)
                safeApiCall(true) { api.createFavorite(request) }
                // The local favorite flag is updated only after the create call has returned, so
                // the local store follows the server.
                channelRepository.updateChannelFlags(ArrayList(channelsToLock), true)
            }

            // Returning early here avoids sending a delete request with empty lists.
            if (channelsToUnlock.isEmpty()) return true

            val contentTypesToRemove = ArrayList(channelsToUnlock.map { "CHANNEL" }) // one content type per channel id
            // The content type list and the id list are matched by position, so {"a","b"} becomes
            // ["CHANNEL","CHANNEL"] and ["a","b"].
            val request = DeleteFavoriteRequest(null, contentTypesToRemove, channelsToUnlock.toList(), 0)

            safeApiCall(true) { api.deleteFavorite(request) }

            channelRepository.updateChannelFlags(ArrayList(channelsToUnlock), false)

            return true
        }

        if (channelsToLock.isNotEmpty()) {
            // Unlike favorites, locks are tied to profileID, and the same id is used again in the
            // unlock request below.
            val toAdd = ArrayList(channelsToLock.map { Lock(profileID, "CHANNEL", it) })
            val request = CreateLockRequest(toAdd, 0)
            safeApiCall(true) { api.lockContent(request) }
            // Locks update the local lock flag rather than updateChannelFlags (favourites).
            // The flag is true for newly locked channels and false for unlocked ones.
            channelRepository.updateChannelLocks(ArrayList(channelsToLock), true)
        }

        if (channelsToUnlock.isEmpty()) return true

        val contentTypesToRemove = ArrayList(channelsToUnlock.map { "CHANNEL" }) // one content type per channel id
        val request = DeleteLockRequest(profileID, contentTypesToRemove, channelsToUnlock.toList(), 0)
        safeApiCall(true) { api.unlockContent(request) }
        channelRepository.updateChannelLocks(ArrayList(channelsToUnlock), false)

        return true
    }

    suspend fun createProfile(
        profileItemUI: ProfileItemUI,
    ): List<ProfileItemUI> {
        val name = profileItemUI.name
        val loginName = profileItemUI.loginName
        val lang = PrefsHelper.getStringPref("appLanguage", null)
        val password = profileItemUI.password
        val avatarName = profileItemUI.avatar

        // Apart from the user's choices, every field gets a fixed default. The language comes from
        // the "appLanguage" preference and is null if it has never been set.
        val profile = Profile(
            name = name,
            profileType = 1,
            password = password,
            quota = -1,
            profilePINEnable = profileItemUI.hasPin,
            logoURL = avatarName,
            ratingID = "0",
            lang = lang,
            reminderInterval = 0,
            loginName = loginName,
        )

        val request = AddProfileRequest(profile)
        val response = safeApiCall(true) {
            api.createUser(request)
        }

        // add the created profile with its new id to the cached profiles
        updateProfiles { it + profile.copy(ID = response.profileID) }

        // Once the cached count reaches maxProfiles, the cache is reordered by ID from highest to
        // lowest. When there is no cached list, the fallback value decides instead.
        val size = authResponse()?.profiles?.toList()?.size ?: 5
        if (size >= maxProfiles) {
            // sort profiles by id, descending
            updateProfiles { it.sortedWith { first, second -> compareValues(second.ID, first.ID) } }
        }

        // The result is built from the cache, not from a new server query, and is empty when no
        // cached profiles exist.
        val list = authResponse()?.profiles?.let { profiles -> ArrayList(profiles.map { it.toProfileItemUi() }) } ?: ArrayList()
        addCreateItemIfAllowed(list)
        return list
    }

    suspend fun deleteProfile(profileItemUI: ProfileItemUI): List<ProfileItemUI> {
        // A profile without an id returns an empty list and makes no request.
        val profileId = profileItemUI.id ?: return emptyList()

        val request = DeleteProfileRequest(listOf(profileId))
        safeApiCall(true) {
            api.deleteProfile(request)
        }

        // Removes every cached profile with the deleted id; the other profiles keep their order.
        updateProfiles { it.filterNot { profile -> profile.ID == profileId } }

        val list = authResponse()?.profiles?.let { profiles -> ArrayList(profiles.map { it.toProfileItemUi() }) } ?: ArrayList()
        addCreateItemIfAllowed(list)
        return list
    }

    /**
     * May return null, so callers reach the profiles through safe calls.
     */
    fun authResponse() = (authenticateRepository as AuthenticateRepositoryImpl).authResponse

    /** Replaces the cached auth profiles with [change] of them; nothing happens without a cached list. */
    private fun updateProfiles(change: (List<Profile>) -> List<Profile>) {
        val auth = authenticateRepository as AuthenticateRepositoryImpl
        // copy keeps every other field of the auth response. The cache changes only when both the
        // response and its profile list are non-null.
        auth.authResponse?.let { cached -> cached.profiles?.let { auth.authResponse = cached.copy(profiles = change(it)) } }
    }

    suspend fun getChannels(filterBySubject: Boolean): List<ChannelSimple> {
        val channelRepository = channelRepository as ChannelRepositoryImpl
        // Reads every channel from the local database, not from the API.
        val channels: List<ChannelAndProperties> = channelRepository.dao.getAllChannels().let { channelsFromDb ->
            if (filterBySubject) {
                channelsFromDb.filter {
                    // Channels with null subjectIDs are dropped when filtering.
                    it.channel.subjectIDs?.contains("catauto386") ?: false
                }
            } else {
                channelsFromDb
            }
        }

        return channels.map { dbChannel -> dbChannel.toChannel() }
    }

    /**
     * Returns all channels paired with the selected channel ids: locks for profileID in any mode
     * except MODE_FAVORITES, and favorites otherwise. profileID is used only for locks.
     */
    suspend fun getChannelsData(mode: ChannelsUiMode, profileID: String, filterBySubject: Boolean): Pair<List<ChannelSimple>, List<String>> {
        val channels = getChannels(filterBySubject)
        val selectedChannels = if (mode != ChannelsUiMode.MODE_FAVORITES) {
            getLockedChannels(profileID)
        } else {
            getFavoriteChannels()
        }

        return channels to selectedChannels
    }

    suspend fun getFavoriteChannels(): List<String> {
        // Asks for one page of at most 50 channel favorites, ordered by channel number ascending,
        // so favorites after the 50th are not returned.
        val request = QueryFavoriteRequest(catalogID = "-1", listOf("CHANNEL"), 50, 0, "CHAN_NO:ASC")
        val response = safeApiCall(true) { api.queryFavorite(request) }
        // Entries without a channel or a channel ID are skipped.
        return response.favorites?.mapNotNull { it.channel?.ID } ?: emptyList()
    }

    suspend fun getLockedChannels(subscriptionID: String): List<String> {
        // Same one-page limit of 50 as for favorites, but for the locks of the given subscription
        // ID.
        val request = QueryLockRequest(subscriptionID, -1, listOf("CHANNEL"), 50, 0, "CHAN_NO:ASC")
        val response = safeApiCall(true) { api.queryLocked(request) }
        return response.locks?.mapNotNull { it.channel?.ID } ?: emptyList()
    }

    suspend fun getProfiles(): List<ProfileItemUI> {
        val response = safeApiCall(true) {
            // Fetches at most 50 profiles in one request.
            api.queryProfile(QueryProfileRequest(type = 1, count = 50, offset = 0))
        }

        // The cached list is replaced by the server's list. If the response has no profiles, the
        // old cache is kept.
        response.profiles?.let { updatedProfiles ->
            val copyUpdatedProfiles = ArrayList<Profile>(updatedProfiles)
            updateProfiles { copyUpdatedProfiles }
        }

        val list = authResponse()?.profiles?.let { profiles -> ArrayList(profiles.map { it.toProfileItemUi() }) } ?: ArrayList()
        addCreateItemIfAllowed(list)
        return ArrayList(list)
    }

    suspend fun modifyProfile(modifiedProfile: ProfileItemUI, setOrganized: Boolean, withListener: (Boolean) -> Unit) {
        // The "organized" custom field is sent only when setOrganized is true; otherwise
        // customFields is null.
        val organized = if (setOrganized) "9" else null

        val profileRequest =
            ProfileModelRequest(
                ID = modifiedProfile.id,
                name = modifiedProfile.name,
                password = modifiedProfile.password,
                quota = modifiedProfile.quota,
                logoURL = modifiedProfile.avatar,
                ratingID = modifiedProfile.ratingId,
                ratingName = modifiedProfile.ratingName,
                reminderInterval = modifiedProfile.reminderInterval,
                mobilePhone = modifiedProfile.phone,
                customFields = organized?.let { listOf(NamedParameter("organized", listOf(it))) },
                profilePINEnable = modifiedProfile.hasPin,
            )

        safeApiCall(true) {
            api.modifyProfile(ModifyProfileRequest(profile = profileRequest))
        }

        // The listener is always called with false, and only after the modify request has
        // returned.
        withListener(false)
    }

    suspend fun queryCreditBalance(subscriberCode: String): Int? {
        // queryType is always "0"; only the subscriber code varies.
        val request = QueryCreditBalanceRequest(queryType = "0", subscriberCode)
        // Returns null when the response has no creditInfo or no balance.
        return safeApiCall(true) {
            api.queryCreditBalance(request)
        }.creditInfo?.creditBalance
    }
}
