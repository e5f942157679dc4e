/*
 * Acts both as the handler for the parental-PIN dialog and as the navigation directions to the
 * edit-profile screen, depending on which constructor built it. Built from a KidsProfilesFragment,
 * the dialog callbacks read the typed PIN and ask that fragment's view model to check it. If the
 * check passes, the dialog is dismissed and editing starts with the fragment's avatarId. Built
 * from a ProfileItemUI, the profile goes into a Bundle under "profile" as the navigation
 * arguments. An instance can fill only the role its constructor chose, because each side casts
 * target to its own type.
 */
package com.lorlerex.kids.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.ui.dialogs.DialogEventHandler
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import cy.com.cyta.cytavisiongo.R

class EditProfileAction private constructor(private val target: Any) : DialogEventHandler,
    NavDirections {

    constructor(fragment: KidsProfilesFragment) : this(target = fragment)
    constructor(profileItemUI: ProfileItemUI) : this(target = Bundle().apply { putParcelable("profile", profileItemUI) })

    override fun onConfirm(dialog: GeneralDialogFragment) = dialog.configurePasswordField()

    override fun onCancel(dialog: GeneralDialogFragment) {
        // This is null when the container has no edit text. The null is passed on unchecked.
        val pin = dialog.textInputContainer.editText?.text?.toString()
        val kidsFragment = target as KidsProfilesFragment
        kidsFragment.viewModel.checkParentalPin(
            pin = pin,
            doOnSuccess = {
                dialog.dismissOnComplete()
                kidsFragment.editProfile(kidsFragment.avatarId)
            }, doOnError = {
                it?.let {
                    // A wrong PIN reports null, so the field changes only when an exception
                    // message arrives.
                    dialog.configureInputEditTextField(
                        textInputLayout = dialog.textInputContainer,
                        text = it,
                        error = true
                    )
                }
            }
        )
    }

    override val actionId: Int get() = R.id.editProfileFragment

    /**
     * This cast fails for an instance built from the fragment.
     */
    override val arguments: Bundle get() = target as Bundle

    override fun onItemSelected(dialog: GeneralDialogFragment) = Unit

    /** OK submits the PIN (the cancel callback reads and checks it). */
    override fun onPositiveClicked(dialog: GeneralDialogFragment) = onCancel(dialog)

    override fun onError(dialog: GeneralDialogFragment) = Unit
}
