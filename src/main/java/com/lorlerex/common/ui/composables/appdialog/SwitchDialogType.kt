/*
 * Renders a dialog with a single switch whose starting position comes from switchValue. Each
 * toggle updates local Compose state and reports the new value through onSwitchValueChange. Unlike
 * the other dialog types here, the result is not stored in a state object that the caller owns.
 */
package com.lorlerex.common.ui.composables.appdialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import dialog.AppDialogType
import dialog.AppDialog
import com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogSwitchUi
import com.lorlerex.common.ui.composables.appdialog.components.RenderDialogButtons
import com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogHeader

data class SwitchDialogType(
    val switchValue: Boolean,
    val onSwitchValueChange: (Boolean) -> Unit
): AppDialogType() {

    @Composable
    override fun buildButtons(modifier: Modifier, itemInfo: AppDialog, onPositiveButtonClicked: () -> Unit, onNegativeButtonClicked: () -> Unit) {
        RenderDialogButtons(modifier, itemInfo, onPositiveButtonClicked, onNegativeButtonClicked)
    }

    @Composable
    override fun buildContent() {
        // With no keys, remember reads switchValue only on first composition, so a different
        // switchValue arriving later at the same place does not reset the shown position.
        val switchState = remember { mutableStateOf(switchValue) }

        // Local state is set first so that the switch redraws at its new position whatever the
        // callback does.
        GlobalDialogSwitchUi(
            checked = switchState.value,
            onCheckedChange = { checked ->
                switchState.value = checked
                onSwitchValueChange(checked)
            }
        )
    }

    @Composable
    override fun buildHeader(itemInfo: AppDialog) {
        GlobalDialogHeader(itemInfo)
    }

    override fun toString(): String =
        "Switch(switchValue=$switchValue, onSwitchValueChange=$onSwitchValueChange)"

}
