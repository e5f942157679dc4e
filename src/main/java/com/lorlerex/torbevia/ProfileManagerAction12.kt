/*
 * Clears the fingerprint-prompt-shown flag first, then has the current fragment run biometric
 * authentication with a new BiometricAuthHelper; the cast throws unless that fragment is a
 * ManageProfilesFragment, and nothing runs when it has no activity.
 */
package com.lorlerex.torbevia

import app.crash.GlobalState
import com.lorlerex.profile.presentation.BiometricAuthHelper
import com.lorlerex.profile.presentation.ManageProfilesFragment

class ProfileManagerAction12(private val receiver: MainActivity) : () -> Unit {

    override fun invoke() {
        val helper = BiometricAuthHelper(receiver)
        GlobalState.fingerprintPromptShownState.value = false
        (receiver.getCurrentFragment() as ManageProfilesFragment).activity?.let { it1 ->
            (receiver.getCurrentFragment() as ManageProfilesFragment).authenticateBiometric(
                helper,
                it1
            )
        }
    }
}
