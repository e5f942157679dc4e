/*
 * Every field of a new kid profile is nullable, but editing one needs both the profile id and the
 * avatar id.
 */
package com.lorlerex.common.repositories

import com.lorlerex.common.data.models.ui.ProfileItemUI

/** Kid profiles: create, change avatar, list (KidsRepositoryImpl). */
interface KidsRepository {
    suspend fun createKidProfile(profileName: String?, password: String?, yob: String?, avatar: String?)
    suspend fun editKidProfile(profileId: String, avatarId: String)
    suspend fun getKidsProfiles(): List<ProfileItemUI>
}
