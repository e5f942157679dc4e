/*
 * Rebuilds five navigation arguments from a Bundle and treats every key as optional: absent string
 * keys become null and an absent isEdit becomes false, the same values the constructor defaults
 * to. Given the Bundle built by ActionKidsCreateRatingToKidsProfilesAvatarsFragment, the result
 * carries its three strings, isEdit false and profileId null.
 */
package com.lorlerex.kids.presentation.create

import android.os.Bundle
import androidx.navigation.NavArgs

data class KidsProfilesAvatarsFragmentArgs(
    val profileName: String?,
    val profileRatingId: String?,
    val profileRatingName: String?,
    val isEdit: Boolean = false,
    val profileId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KidsProfilesAvatarsFragmentArgs {
            bundle.classLoader = KidsProfilesAvatarsFragmentArgs::class.java.classLoader
            val __profileName : String?
            if (bundle.containsKey("profileName")) {
                // A key that is present but holds null also yields null, so unlike
                // CreateKidRatingFragmentArgs no null check is made.
                __profileName = bundle.getString("profileName")
            } else {
                __profileName = null
            }
            val __profileRatingId : String?
            if (bundle.containsKey("profileRatingId")) {
                __profileRatingId = bundle.getString("profileRatingId")
            } else {
                __profileRatingId = null
            }
            val __profileRatingName : String?
            if (bundle.containsKey("profileRatingName")) {
                __profileRatingName = bundle.getString("profileRatingName")
            } else {
                __profileRatingName = null
            }
            val __isEdit : Boolean
            if (bundle.containsKey("isEdit")) {
                // Only a stored true gives an edit request; every other case ends as false.
                __isEdit = bundle.getBoolean("isEdit")
            } else {
                __isEdit = false
            }
            val __profileId : String?
            if (bundle.containsKey("profileId")) {
                __profileId = bundle.getString("profileId")
            } else {
                __profileId = null
            }
            return KidsProfilesAvatarsFragmentArgs(__profileName, __profileRatingId,
                __profileRatingName, __isEdit, __profileId)
        }
    }
}
