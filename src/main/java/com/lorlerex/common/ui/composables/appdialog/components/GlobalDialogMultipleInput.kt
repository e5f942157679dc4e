/*
 * Shows a dialog's masked password fields for the first inputDisplayCount items, followed by an
 * animated block built by MultipleInputContent over all actualSize fields. Each edit goes to the
 * caller as the item's index plus the new text, so the caller holds the values and passes them
 * back in.
 */
package com.lorlerex.common.ui.composables.appdialog.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem

@Composable
fun GlobalDialogMultipleInputContent(
    modifier: Modifier = Modifier,
    inputValues: List<DialogInputItem>,
    actualSize: Int,
    visibility: Boolean,
    inputDisplayCount: Int,
    textSize: TextUnit = getSubtitleTextSize(),
    textFontFamily: FontFamily = regularFontFamily,
    onValueChange: (Int, String) -> Unit
) {
    // With a count of zero or less, no column is drawn, but the animated block below is still
    // composed.
    if (inputDisplayCount > 0) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // inputDisplayCount must not exceed inputValues.size because inputValues[i] is read
            // directly; a count of 3 with 2 items throws at i = 2.
            for (i in 0 until inputDisplayCount) {
                val inputItem = inputValues[i]
                // The caller's modifier goes on each field, while the column itself uses a plain
                // Modifier.
                GlobalDialogTextField(
                    modifier = modifier,
                    text = inputItem.text.value,
                    fontSize = textSize,
                    fontFamily = textFontFamily,
                    label = inputItem.placeHolder,
                    maxLength = inputItem.maxLength,
                    passwordHidden = true,
                    keyboardType = KeyboardType.Password,
                    onValueChange = {
                        // Emit event with the index
                        onValueChange(i, it)
                    }
                )
            }
        }
    }
    // When visibility flips, the new content fades in over 1000 ms after a 2000 ms delay while the
    // old fades out over 3000 ms, so both overlap from 2000 to 3000 ms.
    AnimatedContent(
        targetState = visibility,
        label = "",
        transitionSpec = {
            fadeIn(tween(1000, delayMillis = 2000)) togetherWith fadeOut(
                tween(
                    3000
                )
            )
        },
        content = MultipleInputContent(
            fieldCount = actualSize,
            visibleFieldCount = inputDisplayCount,
            fields = inputValues,
            modifier = modifier,
            textSize = textSize,
            fontFamily = textFontFamily,
            onValueChange = onValueChange
        )
    )
}
