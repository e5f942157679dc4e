package com.torbevia.myaccount.presentation

import accountbinding.EmailPinConfirmationBinding

/**
 * Text check of one field of the email-PIN screen (kind 0: the password field, 1: the PIN field):
 * once the field holds text, its error goes away.
 */
class FieldValidator(private val binding: EmailPinConfirmationBinding, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        val container = if (kind == 0) binding.textInputContainerOldPin else binding.textInputContainerNewPin
        if (text.isNotBlank()) container.error = null
    }
}
