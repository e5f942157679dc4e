/*
 * Decoration box for a four-digit PIN field that draws its own digit cells and never places the
 * supplied inner text field. The row width is a fraction read from a dimension resource. Four
 * equal-weight cells are drawn by charView, sharing the error and enabled flags.
 */
package com.lorlerex.profile.presentation.composables

import android.util.TypedValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cy.com.cyta.cytavisiongo.R

class PinRowContent(
    val isPinWrong: Boolean,
    val pin: String,
    val isEnabled: Boolean,

    val isLastDigitHighlighted: MutableState<Boolean>
) {

    // innerTextField is not drawn; the digits are rendered by charView.
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        val resources = LocalContext.current.resources
        val value = TypedValue()
        // Read as a raw float because fillMaxWidth takes a fraction of the available width, not a
        // dp size.
        resources.getValue(R.dimen.profiles_custom_pin_width_fraction, value, true)
        Row(
            modifier = Modifier.fillMaxWidth(value.float),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The cell at index pin.length is the next one to fill. With pin "12", cell 2 is
            // current. With four digits entered no index matches, so only the highlight flag can
            // expand cell 3.
            repeat(4) { index ->
                val isCurrent = index == pin.length
                val shouldExpand =
                    isCurrent || (isLastDigitHighlighted.value && index == 3)
                charView(
                    modifier = Modifier.weight(1f),
                    error = isPinWrong,
                    isCurrent = shouldExpand,
                    index = index,
                    pin = pin,
                    isEnabled = isEnabled,
                )
            }
        }
    }
}
