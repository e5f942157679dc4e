/*
 * Defines the plain message dialog type, which has one shared instance and no content of its own.
 * It supplies only a header and buttons, both taken from the shared dialog components. Equality,
 * hash and text are overridden so that any MessageType compares and prints as the same value.
 */
package com.lorlerex.common.ui.composables.appdialog

import dialog.AppDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dialog.AppDialogType
import com.lorlerex.common.ui.composables.appdialog.components.RenderDialogButtons
import com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogHeader

object MessageType : AppDialogType() {

    @Composable
    override fun buildHeader(itemInfo: AppDialog) {
        GlobalDialogHeader(itemInfo)
    }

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
     * Equality depends only on the type, so any MessageType reference equals this one.
     */
    override fun equals(other: Any?): Boolean = this === other || other is MessageType

    // Constant hash, as for a singleton value
    override fun hashCode(): Int = 2043368781

    /**
     * Printed as the bare name, with no fields.
     */
    override fun toString(): String = "Message"
}
