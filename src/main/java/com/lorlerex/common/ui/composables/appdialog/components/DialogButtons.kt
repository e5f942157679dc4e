/*
 * Renders a dialog's action row. RenderDialogButtons takes the positive and negative buttons from
 * an AppDialog and passes them, with the click callbacks, to MobileButtons. MobileButtons lays
 * them out as accent-colored text buttons, cancel first, then confirm. Only the confirm button can
 * be disabled, and its state comes from the positive button's isEnabled value. A missing button
 * draws nothing.
 */
package com.lorlerex.common.ui.composables.appdialog.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import dialog.AppDialog
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import cy.com.cyta.cytavisiongo.R

/**
 * The Row starts at its leading edge, so cancel sits before confirm. Both labels are upper-cased
 * and keep the button's own font size and family.
 */
@Composable
fun MobileButtons(
    modifier: Modifier,
    confirmButton: DialogButton?,
    enabled: Boolean,
    cancelButton: DialogButton?,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit
){
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .wrapContentWidth()
            .height(50.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        cancelButton?.let { button ->
            TextButton(
                onClick = onCancelClick,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = colorResource(R.color.colorAccent)
                )
            ) {
                // A null label still leaves an empty TextButton that can be clicked.
                button.text?.let {
                    Text(
                        text = it.uppercase(),
                        fontSize = button.fontSize,
                        fontFamily = button.fontFamily
                    )
                }
            }
        }

        // enabled applies only to this button. When it is false, the label switches to the
        // secondary text color and clicks are ignored.
        confirmButton?.let { button ->
            TextButton(
                onClick = onConfirmClick,
                enabled = enabled,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = colorResource(R.color.colorAccent),
                    disabledContentColor = colorResource(R.color.textColorSecondary)
                ),
            ) {
                button.text?.let {
                    Text(
                        text = it.uppercase(),
                        fontSize = button.fontSize,
                        fontFamily = button.fontFamily
                    )
                }
            }
        }
    }
}

/**
 * If info is null, both buttons resolve to null, so only the empty padded row is drawn.
 */
@Composable
fun RenderDialogButtons(
    modifier: Modifier,
    info: AppDialog?,
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit
) {
    val confirmButton = info?.positiveButton
    val cancelButton = info?.negativeButton
    // The == true check makes a missing button, a null isEnabled or a false value all give false.
    // Only isEnabled holding true enables confirm.
    val enabled = confirmButton?.isEnabled?.value == true

    MobileButtons(
        modifier = modifier,
        confirmButton = confirmButton,
        cancelButton = cancelButton,
        enabled = enabled,
        onConfirmClick = onPositiveButtonClicked,
        onCancelClick = onNegativeButtonClicked
    )
}
