package com.lorlerex.kids.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cy.com.cyta.cytavisiongo.R

/** Where the kids profiles screen leads: into the kids' home, or out of kids mode. */
object KidsProfilesFragmentDirections {

    /** A kid profile was logged in: its home. */
    fun actionToChooseCategoryFragment(): NavDirections = ActionOnlyNavDirections(R.id.homeFragment)

    /** Leaving kids mode: the profile picker. */
    fun actionKidsProfilesToMainScreen(): NavDirections = ActionOnlyNavDirections(R.id.manageProfilesFragment)
}
