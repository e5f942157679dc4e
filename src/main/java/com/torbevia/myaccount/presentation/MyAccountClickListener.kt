/*
 * Turns one click into a form submission or a playback hand-off. Types 0 and 2 read text fields
 * and pass them to the fragment's view model, and type 1 validates the password form before
 * calling changePassword. The row types look up the clicked item in the adapter and give its
 * playable to the adapter's listener. Nothing is kept between clicks; every value is read at click
 * time.
 */
package com.torbevia.myaccount.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import accountbinding.ChangePasswordBinding
import accountbinding.ChangeEmailBinding
import accountbinding.EmailPinConfirmationBinding
import com.lorlerex.common.extensions.setFieldError
import cy.com.cyta.cytavisiongo.R
import java.util.regex.Pattern

/**
 * type fixes what target and binding must be. 0: ChangeEmailFragment and ChangeEmailBinding. 1:
 * ChangePasswordFragment, and fields are read from its binding. 2: EmailPinConfirmationFragment
 * and EmailPinConfirmationBinding. 3: HistoryAdapter and RateItemViewHolder. Any other value:
 * HistoryAdapter and TableItemViewHolder. A mismatch throws on click.
 */
internal class MyAccountClickListener(
    private val target: Any,
    private val binding: Any,
    private val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> (target as ChangeEmailFragment).viewModel.changeEmail((binding as ChangeEmailBinding).emailEt.text.toString())
            1 -> {
                val fragment = target as ChangePasswordFragment
                // Validation reads from fragment.binding, which throws if the fragment's view has
                // been destroyed.
                val binding = fragment.binding!!


                // Checks run in order and stop at the first failure, so only one field error shows
                // per click. The values finally sent come from the constructor's binding, which
                // must therefore also be a ChangePasswordBinding.
                when {

                    binding.oldPinEditText.text.isNullOrBlank() -> {
                        binding.oldPinContainer.setFieldError(fragment.getString(R.string.add_profile_error))
                    }

                    binding.newPinEditText.text.isNullOrBlank() -> {
                        binding.newPinContainer.setFieldError(fragment.getString(R.string.add_profile_error))
                    }

                    binding.newPinConfirmEditText.text.isNullOrBlank() -> {
                        binding.newPinConfirmContainer.setFieldError(fragment.getString(R.string.add_profile_error))
                    }

                    // The new password needs an uppercase letter, a lowercase letter, a digit, one
                    // of !@#$%^&*(), no whitespace and six or more characters. For example,
                    // "Abc12!" passes, while "abc12!" fails for lack of an uppercase letter.
                    !Pattern.compile("^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[!@#\$%^&*()])(?=\\S+\$).{6,}\$")
                        .matcher(binding.newPinEditText.text.toString()).matches() -> {
                        binding.newPinContainer.setFieldError(fragment.getString(R.string.account_change_password_pattern_error_msg))
                    }

                    // Reached only when the new password matches the pattern, so the mismatch
                    // error appears only for an otherwise valid new password.
                    binding.newPinEditText.text.toString() != binding.newPinConfirmEditText.text.toString() -> {
                        binding.newPinConfirmContainer.setFieldError(fragment.getString(R.string.account_change_password_not_match_msg))
                    }

                    else -> {
                        (fragment.viewModel).changePassword(
                            (this.binding as ChangePasswordBinding).oldPinEditText.text.toString(),
                            (this.binding as ChangePasswordBinding).newPinEditText.text.toString()
                        )
                    }
                }

            }

            2 -> {

                val fragment = target as EmailPinConfirmationFragment
                val binding = binding as EmailPinConfirmationBinding
                val pin = binding.pinEt.text.toString()

                fragment.viewModel.emailPinConfirmation(
                    fragment.newEmail,
                    binding.passwordEt.text.toString(),
                    pin
                )
            }

            3 -> {
                // A holder with no current adapter position, a null item or an item without
                // productItem all yield null, and then nothing is sent.
                val item = (binding as RateItemViewHolder).bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                    (target as HistoryAdapter).itemAt(it)
                }?.productItem


                item?.playable?.let { (target as HistoryAdapter).listener(it) }


            }

            else -> {
                val pos = (binding as TableItemViewHolder).bindingAdapterPosition
                // Stops when the holder has no current adapter position.
                if (pos == RecyclerView.NO_POSITION) return
                val item = (target as HistoryAdapter).itemAt(pos)?.productItem

                item?.playable?.let {
                        // target is already smart-cast to HistoryAdapter by the cast above.
                        target.listener(it)
                }

            }
        }

    }
}
