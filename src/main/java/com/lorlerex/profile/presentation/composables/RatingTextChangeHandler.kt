/*
 * Acts as a text-change callback that takes the new text and a validity flag, though the flag is
 * never read. In limited mode it reports invalid on every change and shrinks entries of four or
 * more characters to their last character. Otherwise it stores the text and submits it on reaching
 * four characters.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.runtime.MutableState

class RatingTextChangeHandler(
    private val isLimitedToFour: Boolean,
    private val onValidityChanged: (Boolean) -> Unit,
    private val onSubmit: (pinString: String, onResult: () -> Unit) -> Unit,
    private val textState: MutableState<String>
) : (String, Boolean) -> Unit {

    override fun invoke(text: String, isValid: Boolean) {
        if (isLimitedToFour) {
            onValidityChanged(false)
            // Once a full entry is present, restart from the newest character
            textState.value = if (text.length >= 4) {
                // For example, "1234" becomes "4", and "12" stays "12".
                text.last().toString()
            } else {
                text
            }
        } else {
            textState.value = text
            // Submission happens only at exactly four characters and passes an empty result
            // callback, so a fifth character is stored without a second submit.
            if (text.length == 4) {
                onSubmit(textState.value, {})
            }
        }
    }
}
