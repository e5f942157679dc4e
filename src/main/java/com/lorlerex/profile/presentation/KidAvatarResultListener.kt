/*
 * Handles a fragment result for a kid profile's avatar change. It only acts when the bundle sets
 * checkForEditKidProfile. It writes newAvatar into the matching entry of the view model's profiles
 * list and into the newProfile state. It then reloads the imgAvatar view from the resolved avatar
 * resource. Finally it clears the "editKidProfile" result.
 */
package com.lorlerex.profile.presentation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.clearFragmentResult
import com.lorlerex.common.extensions.loadResourceImage
import cy.com.cyta.cytavisiongo.R
import reflect.resolveAvatarResource

class KidAvatarResultListener(
    val fragment: EditProfileFragment,
    val rootView: View
) : (String, Bundle) -> Unit {
    override fun invoke(unused: String, bundle: Bundle) {
        if (bundle.getBoolean("checkForEditKidProfile")) {
            val newAvatar = bundle.getString("newAvatar")
            val uiStateProfiles = fragment.viewModel.uiState.value.profiles
            // The entry is matched by comparing the bundle's "profileId" with each profile id, and
            // the first match wins.
            val profile = fragment.viewModel.uiState.value.profiles.firstOrNull { profile ->
                bundle.getString("profileId") == profile.id
            }
            // A profile with that id must be in the list. Otherwise indexOf gives -1 and the
            // indexed read below throws.
            val indexOf = uiStateProfiles.indexOf(profile)
            var listOf = fragment.viewModel.uiState.value.profiles
            var updatedProfile = fragment.viewModel.uiState.value.profiles[indexOf]
            // The entry is replaced inside the existing list, so the list object stays the same
            // and only the element changes.
            listOf.set(indexOf, updatedProfile.copy(avatar = newAvatar))
            val newProfileState = fragment.viewModel.uiState.value.newProfile
            // Assigning a copy to the state's value swaps in a new object, so readers of
            // newProfile see the new avatar.
            newProfileState.value = fragment.viewModel.uiState.value.newProfile.value.copy(avatar = newAvatar)
            val newAvatarImageView = rootView.findViewById<ImageView>(R.id.imgAvatar)
            // findViewById returns null when the root view has no imgAvatar, and then the image
            // reload is skipped.
            if (newAvatarImageView != null) {
                // The avatar is read back from newProfile, so the view shows exactly what was just
                // stored.
                val newAvatar = fragment.viewModel.uiState.value.newProfile.value.avatar
                newAvatarImageView.loadResourceImage(newAvatar.resolveAvatarResource())
            }
            // Clearing the result stops the same bundle from being handled again.
            fragment.clearFragmentResult("editKidProfile")
        }
    }
}
