/*
 * Describes one navigation action: a fixed action id plus a new Bundle holding the profile name,
 * rating id and rating name, with isEdit pinned to false and profileId to null.
 * KidsProfilesAvatarsFragmentArgs.fromBundle reads these same five keys.
 */
package com.lorlerex.kids.presentation.create

import android.os.Bundle
import androidx.navigation.NavDirections
import cy.com.cyta.cytavisiongo.R

data class ActionKidsCreateRatingToKidsProfilesAvatarsFragment(
    val profileName: String,
    val profileRatingId: String?,
    val profileRatingName: String?
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("profileName", this.profileName)
            result.putString("profileRatingId", this.profileRatingId)
            result.putString("profileRatingName", this.profileRatingName)
            result.putBoolean("isEdit", false)
            // Storing null still creates the key, so fromBundle takes its containsKey branch and
            // reads back null.
            result.putString("profileId", null)
            return result
        }

    override val actionId: Int
        get() = R.id.action_kidsCreateRating_to_kidsProfilesAvatarsFragment

    override fun toString(): String =
        "ActionKidsCreateRatingToKidsProfilesAvatarsFragment(profileName=" + profileName +
            ", profileRatingId=" + profileRatingId + ", profileRatingName=" + profileRatingName +
            ", isEdit=false, profileId=null)"

    override fun hashCode(): Int {
        var result = profileName.hashCode()
        result = result * 31 + (profileRatingId?.hashCode() ?: 0)
        result = result * 31 + (profileRatingName?.hashCode() ?: 0)
        // isEdit is always false and profileId always null
        result = result * 31 + false.hashCode()
        // The last multiply stands for profileId, whose null adds 0, so only three fields make the
        // hash vary.
        return result * 31
    }
}
