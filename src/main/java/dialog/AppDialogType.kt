package dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * How an [AppDialog] is laid out: its header, the content between the texts and the buttons (a
 * message, a radio list, input fields, a rating, a purchase, a switch).
 */
abstract class AppDialogType {

    @Composable
    abstract fun buildHeader(itemInfo: AppDialog)

    /** The content below the message; none by default. */
    @Composable
    open fun buildContent() {
    }

    @Composable
    abstract fun buildButtons(
        modifier: Modifier,
        itemInfo: AppDialog,
        onPositiveButtonClicked: () -> Unit,
        onNegativeButtonClicked: () -> Unit,
    )
}
