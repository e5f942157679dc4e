/*
 * Dialog callback whose behavior is chosen by kind. Kind 0 closes the sign-up dialog and requests
 * an SMS. Kinds 1 and 2 close the dialog and then call a supplied lambda. Any other kind
 * recomputes whether OK is enabled. The types of target and argument must match the kind.
 */
package com.lorlerex.login.presentation

import androidx.compose.runtime.MutableState
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import cy.com.cyta.cytavisiongo.R

internal class LoginDialogAction(private val target: Any, private val argument: Any, private val kind: Int) : () -> Unit {

    /**
     * Fixes kind to 1 for the common close-then-run case.
     */
    constructor(target: LoginBaseFragment, argument: () -> Unit) : this(target as Any, argument as Any, 1)

    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = target as LoginFragment
                fragment.closeDialog()
                fragment.viewModel.apply {
                    sendSms(
                        phoneNumber = (argument as DialogInputItem).text.value ?: "",
                        currentLanguage = fragment.context?.resources?.getString(R.string.current_language_android),
                        success = {},
                        error = fragment::handleError
                    )
                }
            }

            1 -> {
                (target as LoginBaseFragment).closeDialog()
                (argument as () -> Unit)()
            }

            2 -> {
                (target as LoginBaseFragment).closeDialog()
                (argument as () -> Unit)()
            }

            else -> {
                // enables the OK button once the input has the expected length
                val inputItem = argument as DialogInputItem
                // A null text gives a null length, which never equals maxLength, so OK stays
                // disabled.
                val currentLength = inputItem.text.value?.length
                val maxNumbers = inputItem.maxLength
                (target as MutableState<Boolean>).value = currentLength == maxNumbers
            }
        }
    }
}
