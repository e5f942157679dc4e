/*
 * Closes the dialog of its receiver, which must be a ManageProfilesFragment or the cast throws.
 */
package com.lorlerex.profile.presentation

class BuildLoginDialogFunction(private val receiver: Any) : () -> Unit {
    override fun invoke() {
            (receiver as ManageProfilesFragment).closeDialog()
        }
}
