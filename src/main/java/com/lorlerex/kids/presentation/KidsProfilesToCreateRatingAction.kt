/*
 * Holds the navigation directions from the kids profiles screen to the rating step. A new Bundle
 * with the profile name under "profileName" is built on each read of arguments. Equality and
 * hashCode both depend only on profileName, so two actions with the same name count as equal.
 */
package com.lorlerex.kids.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import cy.com.cyta.cytavisiongo.R

class KidsProfilesToCreateRatingAction(val profileName: String) : NavDirections {

    override val actionId: Int get() = R.id.action_kidsProfilesFragment_to_kidsCreateRating

    override val arguments: Bundle get() = Bundle().apply {
        putString("profileName", profileName)
    }

    override fun toString(): String {
        return "ActionKidsProfilesFragmentToKidsCreateRating(profileName=$profileName)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KidsProfilesToCreateRatingAction) return false

        if (profileName != other.profileName) return false

        return true
    }

    override fun hashCode(): Int {
        return profileName.hashCode()
    }
}
