/*
 * Maps each branch number to one activity action: logout, reminder checks, opening the app's
 * system settings page, navigation to login, back and info handling on the current fragment,
 * profile edits, and resets of app or player state. Several branches cast the current fragment to
 * one specific type, so they require that fragment to be the current one. Any branch not listed,
 * such as 20 or 21, falls through to resetting app state.
 */
package com.lorlerex.torbevia

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.crash.GlobalState
import com.lorlerex.common.extensions.navigateWithAnimation
import com.lorlerex.details.view.DetailsFragment
import com.lorlerex.player.MultiviewFragment
import com.lorlerex.player.view.PlayerParentFragment
import com.lorlerex.profile.presentation.ChannelsFragment
import com.lorlerex.profile.presentation.NameFragment
import com.lorlerex.profile.presentation.PinFragment
import com.lorlerex.profile.presentation.RatingFragment
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class MainActivityActions(val activity: MainActivity, val branch: Int) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> {
                // Logout runs in a coroutine, so resetAppState below does not wait for the logout
                // call to complete.
                activity.lifecycleScope.launch {
                    activity.viewModel.logout(activity.getString(R.string.current_language_android))
                }
                activity.resetAppState()
            }
            1 -> {
                // The check reads the reminders table, which Room refuses to read on the main thread.
                activity.lifecycleScope.launch(Dispatchers.IO) { activity.viewModel.checkForReminders() }
            }
            2 -> {
                // Builds the system app-details settings intent for this app, with a data URI of
                // the form package:<name>, then tells the current fragment the permission dialog
                // has closed.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                activity.startActivity(intent)
                activity.getCurrentFragment()?.onPermissionDialogClosed()
            }
            3 -> {
                activity.getCurrentFragment()?.onPermissionDialogClosed()
            }
            4 -> {
                // Resets state and clears the profile-credentials flag before navigating to login;
                // branch 5 does the same two steps without navigating.
                activity.resetAppState()
                GlobalState.profileCredentialsPresent = false
                activity.navController.navigateWithAnimation(R.id.loginFragment)
            }
            5 -> {
                GlobalState.profileCredentialsPresent = false
                activity.resetAppState()
            }
            6 -> {
                activity.navController.navigateWithAnimation(R.id.loginFragment)
            }
            7 -> {
                (activity.getCurrentFragment() as RatingFragment).onSaveClicked()
            }
            8 -> {
                val currentFragment = activity.getCurrentFragment()
                // The back press is forwarded only when the player is the current fragment;
                // otherwise nothing happens.
                if (currentFragment is PlayerParentFragment) {
                    currentFragment.handleBackPress()
                }
            }
            9, 14 -> {
                (activity.getCurrentFragment() as PlayerParentFragment).openInfo()
            }
            10 -> {
                // Navigating up from details happens only while the menu is hidden, so with the
                // menu open this branch does nothing.
                if (!GlobalState.menuVisibleState.value) {
                    val currentFragment2 = activity.getCurrentFragment()
                    if (currentFragment2 is DetailsFragment) {
                        currentFragment2.findNavController().navigateUp()
                    }
                }
            }
            11 -> {
                val currentFragment3 = activity.getCurrentFragment() as ChannelsFragment
                // Clearing hasChanges after saving leaves the fragment with no pending edits
                // recorded.
                currentFragment3.saveChanges()
                currentFragment3.hasChanges = false
            }
            12 -> {
                // With no selected item, finish closes the activity and exitProcess(0) ends the
                // whole process; otherwise the main screen is restored instead.
                if (GlobalState.selectedItemStateFlow.value == null) {
                    activity.finish()
                    exitProcess(0)
                } else {
                    activity.restoreMainScreen()
                }
            }
            13 -> {
                val currentFragment4 = activity.getCurrentFragment()
                if (currentFragment4 is MultiviewFragment) {
                    // exitOnPause is cleared before the double tap, which goes to the player at
                    // index savedCount, so that index must be within playerFragments.
                    currentFragment4.exitOnPause = false
                    currentFragment4.playerFragments[currentFragment4.savedCount].onDoubleTap()
                }
            }
            15, 17, 19 -> {
                GlobalState.dialogFlow.value = false
                activity.restoreMainScreen()
            }
            16 -> {
                val pinFragment = activity.getCurrentFragment() as PinFragment
                // The selected profile is replaced by a copy carrying the new pin, where any
                // non-empty pin sets hasPin, e.g. "1234" gives true and "" gives false; that copy
                // is then saved and the callback reports success to the fragment.
                pinFragment.editProfileState.selectedProfile.value = pinFragment.editProfileState.selectedProfile.value.copy(password = pinFragment.pin, hasPin = pinFragment.pin.length > 0)
                pinFragment.viewModel.modifyProfile(pinFragment.editProfileState.selectedProfile.value) {
                    pinFragment.onProfileSaved()
                }
            }
            18 -> {
                val currentFragment5 = activity.getCurrentFragment() as NameFragment
                val newProfile = currentFragment5.viewModel.uiState.value.newProfile
                // Copies the typed name into the new profile, then opens the rating screen with
                // isFromCreate set to true.
                newProfile.value = currentFragment5.viewModel.uiState.value.newProfile.value.copy(name = currentFragment5.getViewState().currentName.value)
                val bundle = Bundle().apply {
                    putBoolean("isFromCreate", true)
                }
                currentFragment5.findNavController().navigateWithAnimation(R.id.ratingFragment, bundle)
            }
            22, 23, 24, 25 -> {
                // Navigates up first, then resets player state.
                activity.navController.navigateUp()
                activity.resetPlayerState()
            }
            26, 27 -> {
                activity.resetPlayerState()
            }
            28 -> {
                // Clears the pending deeplink before resetting app state.
                activity.deeplinkResult = null
                activity.resetAppState()
            }
            else -> {
                activity.resetAppState()
            }
        }
    }
}
