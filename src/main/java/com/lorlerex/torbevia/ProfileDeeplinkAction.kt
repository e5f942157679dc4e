/*
 * Callback whose behavior depends on which public constructor built it. The two constructors
 * differ only in parameter order, and each fixes branch to 0 or 1. Branch 0 saves the password
 * text under "profilePassword", resets app state and navigates to manage profiles with the back
 * stack cleared. The other branch plays a pending player deeplink, passing the password text to
 * the view model.
 */
package com.lorlerex.torbevia

import androidx.navigation.findNavController
import com.lorlerex.common.data.models.general.DeeplinkResult
import com.lorlerex.common.extensions.navigateAndClearStack
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import com.lorlerex.player.view.composables.mobile.ComposeSwitchLambda
import cy.com.cyta.cytavisiongo.R
import app.prefs.PrefsHelper

/**
 * The constructor is private, so branch can only be 0 or 1, as set by the constructors below.
 */
class ProfileDeeplinkAction private constructor(
    val branch: Int,
    val activity: MainActivity,
    val passwordField: DialogInputItem,
) : Function0<Unit> {

    // 0 = saves the profile password, resets app state and navigates to manageProfiles
    constructor(passwordField: DialogInputItem, activity: MainActivity) : this(0, activity, passwordField)

    // 1 = playback deeplink: play the pending deeplink result
    constructor(activity: MainActivity, passwordField: DialogInputItem) : this(1, activity, passwordField)

    override fun invoke() {
        when (branch) {
            0 -> {
                // The text may be null; saveString receives it unchanged.
                PrefsHelper.saveString("profilePassword", passwordField.text.value)
                activity.resetAppState()
                activity.findNavController(R.id.nav_host_fragment).navigateAndClearStack(R.id.manageProfilesFragment)
            }
            else -> {
                // If no deeplink is pending, or it is not a Player result, this branch does
                // nothing.
                val pending = activity.deeplinkResult as? DeeplinkResult.Player
                if (pending != null) {
                    val pwd = passwordField.text.value
                    val mainViewModel2 = activity.viewModel
                    val playable = pending.playable
                    val onPlay = DeeplinkNavigator(pending, activity, 1)
                    val onFailure = ComposeSwitchLambda(20)
                    // On play, DeeplinkNavigator is built with 1; on failure, ComposeSwitchLambda
                    // is built with 20.
                    mainViewModel2.playAsset(playable, pwd, onPlay, onFailure)
                }
            }
        }
    }
}
