/*
 * Renders a dialog that lets the user pick one option from a list, using the shared header and
 * button components. The selection lives in the caller's MutableIntState: it is read as the
 * initial selection and written back by dispatchSelectedIndex on each change, so the caller reads
 * the result from that same object.
 */
package com.lorlerex.common.ui.composables.appdialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import dialog.AppDialogType
import dialog.AppDialog
import com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogRadioUi
import com.lorlerex.common.ui.composables.appdialog.components.RenderDialogButtons
import com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogHeader

data class RadioDialogType(
    val options: List<Any>,
    val selectedIndex: MutableIntState,
    val trailingIconList: List<Any>? = null,
    val isForParental: Boolean = false
): AppDialogType() {

    @Composable
    override fun buildButtons(modifier: Modifier, itemInfo: AppDialog, onPositiveButtonClicked: () -> Unit, onNegativeButtonClicked: () -> Unit) {
        RenderDialogButtons(modifier, itemInfo, onPositiveButtonClicked, onNegativeButtonClicked)
    }

    @Composable
    override fun buildContent() {
        // remember keeps one requester across recompositions, so the modifier and the effect below
        // refer to the same object.
        val radioFocusRequester = remember { FocusRequester() }

        // Keyed on Unit, the effect runs once when this content enters composition, giving the
        // radio group focus from the start.
        LaunchedEffect(Unit) {
            radioFocusRequester.requestFocus()
        }

        // Options are shown through toString, so any type can be an option. filterIsInstance drops
        // every non-Int icon, so the icon list can end up shorter than the options list.
        GlobalDialogRadioUi(
            modifier = Modifier
                .focusRequester(radioFocusRequester),
            radioOptions = options.map { it.toString() },
            defaultSelection = selectedIndex.value,
            iconList = trailingIconList?.filterIsInstance<Int>(),
            onSelectedIndexChanged = ::dispatchSelectedIndex
        )
    }

    private fun dispatchSelectedIndex(index: Int) {
        selectedIndex.intValue = index
    }

    @Composable
    override fun buildHeader(itemInfo: AppDialog) {
        GlobalDialogHeader(itemInfo)
    }

    override fun toString(): String =
        "Radio(options=$options, selectedIndex=$selectedIndex, trailingIconList=$trailingIconList, isForParental=$isForParental)"
}
