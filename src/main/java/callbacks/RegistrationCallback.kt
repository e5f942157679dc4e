package callbacks

import androidx.navigation.fragment.findNavController
import com.lorlerex.common.ui.dialogs.DialogEventHandler
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import com.lorlerex.torbevia.reminders.ui.MyRemindersComposableFragment
import com.lorlerex.torbevia.reminders.ui.MyRemindersFragment

/**
 * The leave-with-a-selection warning of the reminders screens: [kind] 11 for
 * MyRemindersComposableFragment, 12 for MyRemindersFragment ([target]). As on the recordings
 * screens, cancel deletes the selected reminders (the list screen, which has no delete of its own,
 * is left instead); an error closes the dialog and leaves the screen; the other answers only close it.
 */
class RegistrationCallback(private val target: Any, private val kind: Int) : DialogEventHandler {

    override fun onCancel(dialog: GeneralDialogFragment) {
        dialog.dismiss()
        when (kind) {
            11 -> (target as MyRemindersComposableFragment).deleteSelectedReminders()
            else -> (target as MyRemindersFragment).findNavController().navigateUp()
        }
    }

    override fun onConfirm(dialog: GeneralDialogFragment) {
        dialog.dismiss()
    }

    override fun onItemSelected(dialog: GeneralDialogFragment) {
        dialog.dismiss()
    }

    override fun onError(dialog: GeneralDialogFragment) {
        dialog.dismiss()
        when (kind) {
            11 -> (target as MyRemindersComposableFragment).findNavController().navigateUp()
            else -> (target as MyRemindersFragment).findNavController().navigateUp()
        }
    }
}
