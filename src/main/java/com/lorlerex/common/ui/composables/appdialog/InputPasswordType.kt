/*
 * Builds the content of a dialog that shows a group of input fields, with an optional labelled
 * switch above it whose checked state decides whether the inputs are visible. Header and buttons
 * go to the shared dialog components, so only the content is specific to this type. Both a switch
 * toggle and any input edit call onValueChanged with no arguments, so the caller reads the new
 * state from what it shares with the dialog, such as dialogSwitch.isChecked. One FocusRequester is
 * requested when the dialog appears and again after each toggle.
 */
package com.lorlerex.common.ui.composables.appdialog

import dialog.AppDialog
import app.prefs.PrefsHelper
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogMultipleInputContent
import com.lorlerex.common.ui.composables.appdialog.components.RenderDialogButtons
import com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogHeader
import ui.composables.common.CustomSwitch
import dialog.AppDialogType

/**
 * inputValuesList may hold any elements, but only its DialogInputItem entries become fields; its
 * full size is still passed on as actualSize.
 */
data class InputPasswordType(
    val inputValuesList: List<Any>,
    val dialogSwitch: DialogSwitch?,
    val onValueChanged: () -> Unit,
    val minimumVisibleTextFields: Int,
) : AppDialogType() {

    /**
     * The switch row is emitted before the input group, so it sits above the fields.
     */
    @Composable
    override fun buildContent() {
        // One requester is attached to both the switch and the input group.
        val focusRequester = remember { FocusRequester() }

        // Starts at the list size and only ever grows, by one per switch toggle. Each toggle
        // therefore requests focus for the input group again.
        val inputValuesRequestFocus = remember { mutableIntStateOf(inputValuesList.size) }
        // Move focus into the dialog once it is shown, and back to the inputs after a toggle
        LaunchedEffect(inputValuesRequestFocus.intValue) { focusRequester.requestFocus() }

        // With a null dialogSwitch no row is drawn and the inputs stay visible.
        dialogSwitch?.let {
            // Despite its name, this value scales the switch, not the label text: 1.7 on tablets
            // and 1.1 otherwise.
            val textScale = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 1.7f else 1.1f
            // Gap between label and switch: 32.dp on tablets, 8.dp otherwise.
            val padding = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 32.dp else 8.dp
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A switch without a label shows empty text, and that same empty text becomes the
                // switch's content description.
                val label = dialogSwitch.label ?: DialogText("")
                Text(
                    text = label.text,
                    color = colorResource(label.colorRes),
                    fontSize = label.fontSize,
                    fontFamily = label.fontFamily
                )
                Spacer(modifier = Modifier.width(padding))
                // A toggle writes the new value to dialogSwitch.isChecked before onValueChanged reads
                // it, and bumps the focus counter.
                CustomSwitch(
                    modifier = Modifier
                        .focusable()
                        .semantics(true) {
                            // Screen readers announce the switch by its visible label text.
                            contentDescription = label.text
                        }
                        .focusRequester(focusRequester),
                    checked = dialogSwitch.isChecked.value,
                    onCheckedChange = { isChecked: Boolean ->
                        dialogSwitch.isChecked.value = isChecked
                        onValueChanged()
                        inputValuesRequestFocus.intValue++
                    },
                    scale = textScale
                )
            }
        }


        // The filter and the size can differ: a list of three elements with one non-input renders
        // two fields, while actualSize is 3.
        GlobalDialogMultipleInputContent(
            modifier = Modifier
                .focusRequester(focusRequester)
                .focusable(),
            inputValues = inputValuesList.filterIsInstance<DialogInputItem>(),
            actualSize = inputValuesList.size,
            visibility = dialogSwitch?.isChecked?.value?: true,
            inputDisplayCount = minimumVisibleTextFields,
            onValueChange = { _, _ ->
                onValueChanged()
            }
        )
    }

    /**
     * The header comes from the shared component and depends only on the AppDialog passed in.
     */
    @Composable
    override fun buildHeader(itemInfo: AppDialog) {
        GlobalDialogHeader(itemInfo)
    }

    /**
     * Button layout and click wiring are left to the shared RenderDialogButtons.
     */
    @Composable
    override fun buildButtons(
        modifier: Modifier,
        itemInfo: AppDialog,
        onPositiveButtonClicked: () -> Unit,
        onNegativeButtonClicked: () -> Unit
    ) {
        RenderDialogButtons(
            modifier = modifier,
            info = itemInfo,
            onPositiveButtonClicked = onPositiveButtonClicked,
            onNegativeButtonClicked = onNegativeButtonClicked,
        )
    }

    /**
     * This replaces the generated data class text and prints "InputPassword" as the type name.
     */
    override fun toString(): String =
        "InputPassword(inputValuesList=" + inputValuesList + ", dialogSwitch=" + dialogSwitch +
            ", onValueChanged=" + onValueChanged + ", minimumVisibleTextFields=" + minimumVisibleTextFields + ")"
}
