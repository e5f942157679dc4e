/*
 * Defines the Error dialog type as a singleton whose header and buttons hand the dialog data and
 * click callbacks straight to the shared dialog components.
 */
package com.lorlerex.common.ui.composables.appdialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dialog.AppDialogType
import dialog.AppDialog
import com.lorlerex.common.ui.composables.appdialog.components.RenderDialogButtons
import com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogHeader

object Error : AppDialogType() {
    @Composable
    override fun buildHeader(itemInfo: AppDialog) {
        GlobalDialogHeader(itemInfo)
    }

    @Composable
    override fun buildButtons(
        modifier: Modifier,
        itemInfo: AppDialog,
        onPositiveButtonClicked: () -> Unit,
        onNegativeButtonClicked: () -> Unit,
    ) {
        RenderDialogButtons(modifier, itemInfo, onPositiveButtonClicked, onNegativeButtonClicked)
    }

    /**
     * Any Error instance compares equal, so equality checks and type checks give the same answer.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Error) return false
        return true
    }

    /**
     * A fixed hash keeps equal instances consistent with equals.
     */
    override fun hashCode(): Int = 455459022

    override fun toString(): String = "Error"
}
