/*
 * Renders the body of an input dialog: an optional icon, a centered title, an optional message and
 * a password field limited to four characters. Typed text is written into inputState, which the
 * caller supplies and can read after the dialog is used.
 */
package com.lorlerex.player.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.getBodyTextSize
import com.lorlerex.common.extensions.regularFontFamily
import dialog.DialogState

class SimpleInputDialogContent(
    val dialogData: DialogState?,
    val inputState: MutableState<String>
) {
    /**
     * If dialogData is null, the icon and message are skipped, the title gets null text, and the
     * input shows an empty placeholder.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            dialogData?.iconRes?.let { DialogIcon(Modifier, it) }
            DialogText(modifier = Modifier, text = dialogData?.title, textAlign = TextAlign.Center)
            dialogData?.message?.let {
                DialogText(text = it, fontSize = getBodyTextSize(), fontFamily = regularFontFamily)
            }
            // The field displays inputState.value, and each edit replaces that value, so the state
            // is the only record of what was typed.
            DialogInputPassword(
                placeholder = dialogData?.inputHint.orEmpty(),
                value = inputState.value,
                maxLength = 4
            ) { inputState.value = it }
        }
    }
}
