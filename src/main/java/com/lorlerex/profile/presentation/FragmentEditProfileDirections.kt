/*
 * Builds the NavDirections the edit-profile screen navigates by. The name and avatar screens get a
 * Bundle built here around the edited profile. The header list and the editor itself get direction
 * objects built from the screen mode or from the profile, mode and title passed in.
 */
package com.lorlerex.profile.presentation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.lorlerex.common.data.models.EditProfileMode
import com.lorlerex.common.data.models.ui.ProfileItemUI
import cy.com.cyta.cytavisiongo.R

/** Where the edit-profile screen navigates: the edited profile goes along as "profile". */
object FragmentEditProfileDirections {

    /**
     * Pairs a destination id with its argument Bundle, which is all that NavDirections asks for.
     */
    private class Direction(override val actionId: Int, override val arguments: Bundle) : NavDirections

    /**
     * The name screen also gets "isFromEdit" set to true, while the avatar screen gets only the
     * profile.
     */
    fun actionEditProfileToEditKidName(profile: ProfileItemUI): NavDirections =
        Direction(R.id.nameFragment, bundleOf("profile" to profile, "isFromEdit" to true))

    fun actionEditProfileToEditKidAvatar(profile: ProfileItemUI): NavDirections =
        Direction(R.id.avatarsFragment, bundleOf("profile" to profile))

    fun actionEditProfileToHeaderList(screenMode: HeaderListFragment.ScreenMode): NavDirections =
        HeaderListNavDirections(screenMode)

    /** The edit-profile screen again, in [mode] with the title [titleRes]. */
    fun actionGlobalProfilesAbounts(profile: ProfileItemUI, mode: EditProfileMode, titleRes: Int): NavDirections =
        ProfileNavDirections(profile, mode, titleRes)
}
