package com.lorlerex.common.data.models.ui

import android.content.Context
import androidx.annotation.StringRes
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.Error
import cy.com.cyta.cytavisiongo.R
import dialog.AppDialog

/**
 * Error item that can be converted to an [AppDialog] to be presented inside the UI layer.
 * */

data class ErrorItemUI(
    val errorCode: String,
    val errorMessage: String? = null,
    val response: Any? = null,
    val additionalData: Any? = null
) : Exception() {

    /**
     * Builds an [AppDialog] for this error to be presented at the UI Layer
     * */
    fun toAppDialog(
        ctx: Context,
        titleText: String? = null,
        message: String,
        isCancelable: Boolean = true,
        @StringRes positiveButtonText: Int? = null,
        @StringRes negativeButtonText: Int? = null,
        errorTypeUI: ErrorTypeUI? = null,
        onPositiveButtonClicked: () -> Unit = { },
        onNegativeButtonClicked: () -> Unit = { }
    ): AppDialog {
        // Create the custom dialog
        return AppDialog(
            // Show error dialog
            type = Error,
            // Title
            title = DialogTitle(
                text = titleText ?: ctx.getString(R.string.gen_error)
            ),
            // Message
            message = DialogText(
                text = message,
                fontSize = getSubtitleTextSize(),
            ),
            //  Add custom and default buttons
            positiveButton = DialogButton(
                text = ctx.getString(positiveButtonText ?: R.string.gen_ok)
            ),
            negativeButton = if (errorTypeUI == ErrorTypeUI.InvalidTokenError) null else DialogButton(
                text = ctx.getString(negativeButtonText ?: R.string.gen_cancel)
            ),
            isCancelable = isCancelable,
            // Handling the positive button click
            onPositiveClick = onPositiveButtonClicked,
            onNegativeClick = onNegativeButtonClicked
        )
    }

    /**
     * These are const Strings inlined at each use site, so a changed value only reaches code
     * compiled against it. errorCode is a plain String, so values outside these constants are
     * accepted too.
     */
    companion object {
        /**
         * This is the fallback errorCode, and comparisons against it go by string content, so its
         * exact text matters.
         */
        const val DEFAULT_ERROR_CODE = "SoEasyUnknownError"

        // Error codes
        const val ERROR_CODE_INFO = "errorCodeInfo"
        /**
         * Keep every code's text unique, because ErrorItemUI data-class equality includes
         * errorCode.
         */
        const val ERROR_CODE_NOTICE = "errorCodeNotice"
    }
}
