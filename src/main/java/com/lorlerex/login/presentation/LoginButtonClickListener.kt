/*
 * Routes the login screen's button clicks by an integer action code. Code 0 starts a guest login,
 * 1 opens the phone sign-up dialog, and 2 calls attemptLogin. Any other value opens the
 * forgot-password URL in an external viewer. The sign-up dialog is wired with LoginDialogAction
 * instances that share the input item and the OK-enabled state.
 */
package com.lorlerex.login.presentation

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.SingleInputDialogType
import cy.com.cyta.cytavisiongo.R
import dialog.AppDialog
import app.crash.GlobalState

/**
 * The action value is fixed at construction, so each button gets its own listener instance.
 */
internal class LoginButtonClickListener(private val fragment: LoginFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // guest login
                fragment.viewModel.apply {
                    // The language sent is the one resolved from resources for the fragment's
                    // current configuration.
                    val currentLanguage = fragment.getString(R.string.current_language_android)
                    guestLogin(currentLanguage)
                }
            }

            1 -> {
                // mobile phone sign-up dialog
                fragment.run {
                    // Eight characters are the maximum, and LoginDialogAction kind 3 enables OK
                    // only at exactly this length. For example, "9912345" (7 characters) leaves it
                    // disabled.
                    val phoneInput = DialogInputItem(mutableStateOf(""), getString(R.string.ma_singUp_phone), maxLength = 8)
                    // Starts false, so OK stays disabled until the input check sets it.
                    val okEnabled = mutableStateOf(false)
                    val okButton = DialogButton(text = getString(R.string.gen_ok), isEnabled = okEnabled)
                    // The positive action (kind 0) closes the dialog and sends the SMS with the
                    // typed number; the negative action only closes it.
                    GlobalState.dialogState.value = AppDialog(
                        type = SingleInputDialogType(
                            phoneInput,
                            PhoneMaskVisualTransformation(),
                            LoginDialogAction(okEnabled, phoneInput, 3)
                        ),
                        title = DialogTitle(text = getString(R.string.ma_signUp_notACustomer)),
                        description = DialogText(text = getString(R.string.ma_signUp_informationMessage)),
                        subtitle = DialogText(text = getString(R.string.ma_singUp_promptMessage)),
                        message = DialogText(text = getString(R.string.register_eight_digits)),
                        positiveButton = okButton,
                        negativeButton = DialogButton(text = getString(R.string.gen_cancel)),
                        isCancelable = true,
                        onPositiveClick = LoginDialogAction(this, phoneInput, 0),
                        onNegativeClick = this::closeDialog
                    )
                }
            }

            2 -> fragment.attemptLogin()

            else -> {
                // forgot password
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(fragment.getString(R.string.urls_login_forgot_password))
                )
                // If no installed activity can handle the URL, startActivity throws
                // ActivityNotFoundException, and nothing here catches it.
                ContextCompat.startActivity(fragment.requireContext(), intent, null)
            }
        }
    }
}
