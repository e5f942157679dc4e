package dialog

import androidx.compose.runtime.MutableState
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogIcon
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType

/**
 * A dialog of the app, shown by setting it into GlobalState.dialogState (or appDialogState for a
 * second dialog over the first) and closed by setting that back to null.
 *
 * [errorText] holds an error shown under the content (a wrong PIN, say) while the dialog stays
 * open.
 */
data class AppDialog(
    val type: AppDialogType = MessageType,
    val title: DialogTitle? = null,
    val message: DialogText? = null,
    val subtitle: DialogText? = null,
    val description: DialogText? = null,
    val icon: DialogIcon? = null,
    val errorText: MutableState<*>? = null,
    val positiveButton: DialogButton? = null,
    val negativeButton: DialogButton? = null,
    val isCancelable: Boolean = true,
    val onPositiveClick: () -> Unit = {},
    val onNegativeClick: () -> Unit = {},
)
