/*
 * Wraps CytaApi calls for kid profiles in safeApiCall, then patches state kept on
 * AuthenticateRepositoryImpl so the cached account data matches the server. Creating a profile
 * appends it to the cached auth response. Editing updates the current profile and GlobalState only
 * when the edited id equals the stored previous user. Listing keeps only kid profiles and may
 * append a create entry. Each cast throws ClassCastException if another AuthenticateRepository is
 * injected.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.ModifyProfileRequest
import com.lorlerex.common.data.models.requests.QueryProfileRequest
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.general.Profile
import com.lorlerex.common.data.models.general.ProfileModelRequest
import com.lorlerex.common.data.models.requests.AddProfileRequest
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.repositories.AuthenticateRepository
import com.lorlerex.common.repositories.KidsRepository
import app.prefs.PrefsHelper
import app.crash.GlobalState

class KidsRepositoryImpl(private val cytaApi: CytaApi,
                         private val authenticateRepository: AuthenticateRepository) : KidsRepository {
    override suspend fun createKidProfile(profileName: String?, password: String?, yob: String?, avatar: String?) {
        // Every "kids" in the id becomes "avatar", matched case-sensitively; a null avatar stays
        // null.
        val cleanAvatarId = avatar?.replace("kids", "avatar", false)
        val appLang = PrefsHelper.getStringPref("appLanguage", null)
        val profile = Profile(
            name = profileName,
            profileType = 1,
            familyRole = "3",
            logoURL = cleanAvatarId,
            password = password,
            ratingID = yob, // the rating chosen (its order: the age group)
            lang = appLang
        )

        val request = AddProfileRequest(profile)
        val response = safeApiCall(true) { cytaApi.createUser(request) }
        val newId = response.profileID
        val auth = authenticateRepository as AuthenticateRepositoryImpl
        // The cache is only extended when both authResponse and its profiles are non-null, and the
        // appended copy carries the server-issued ID, so two cached profiles become three.
        auth.authResponse?.let { cached -> cached.profiles?.let { auth.authResponse = cached.copy(profiles = it + profile.copy(ID = newId)) } }
    }

    override suspend fun editKidProfile(profileId: String, avatarId: String) {
        val cleanAvatarId = avatarId.replace("kids", "avatar", false)
        val request = ProfileModelRequest(ID = profileId, logoURL = cleanAvatarId)
        safeApiCall(true) { cytaApi.modifyProfile(ModifyProfileRequest(profile = request)) }
        val prevUser = PrefsHelper.getStringPref("previousUser", "Guest")
        // The cached current profile keeps the unmapped avatarId, while the server got the mapped
        // one.
        if (prevUser == profileId){
            (authenticateRepository as AuthenticateRepositoryImpl).currentProfile = (authenticateRepository as AuthenticateRepositoryImpl).currentProfile?.copy(avatar = avatarId)
            (authenticateRepository as AuthenticateRepositoryImpl).currentProfile?.let { GlobalState.setProfileItem(it) }
        }
    }

    override suspend fun getKidsProfiles(): List<ProfileItemUI> {
        val profiles = safeApiCall(true) { cytaApi.queryProfile(QueryProfileRequest(type = 1, count = 50, offset = 0)) }.profiles
        val filteredList = profiles?.filterNotNull()?.map { it.toProfileItemUi() }?.filter { it.profileType == ProfileTypeUI.Kid }?.toMutableList()
        // Five or more profiles with no kid among them is raised as an error instead of returning
        // an empty list.
        if ((profiles?.size ?: 0) >= 5 && filteredList?.isEmpty() == true) {
            throw ErrorItemUI("MaxProfilesError")
        }
        // Admins get a "create profile" entry while the account is below the profile limit
        if (filteredList?.isNotEmpty() == true && (authenticateRepository as AuthenticateRepositoryImpl).isAdmin && (profiles?.size ?: 0) < 5) {
            filteredList.add(ProfileItemUI(profileType = ProfileTypeUI.Create))
        }
        // A null profiles list from the response yields an empty list.
        return filteredList ?: emptyList()
    }
}
