package com.lorlerex.torbevia.recordings.ui

import androidx.navigation.fragment.findNavController
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.ui.dialogs.DialogEventHandler
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment

/**
 * Dialog callbacks shared by the recorded screen (0) and the recording screen (any other value).
 */
class RecordingDialogListener(private val fragment: BaseFragment, private val screen: Int) : DialogEventHandler {

    /**
     * Both branches only close the dialog, so the screen value changes nothing here.
     */
    override fun onItemSelected(dialog: GeneralDialogFragment) {
        when (screen) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }

    /**
     * Cancel is the callback that deletes: the dialog closes first, then the selected recordings
     * are removed.
     */
    override fun onCancel(dialog: GeneralDialogFragment) {
        when (screen) {
            0 -> {
                dialog.dismiss()
                // The screen value must match the fragment type, or this cast throws
                // ClassCastException.
                val recordedFragment = fragment as RecordedFragment

                // Collect the recordings at the selected indices
                val selectedRecordings = recordedFragment.selectedItems.map { index ->
                    recordedFragment.recordings[index]
                }

                // Call the delete logic in the ViewModel
                recordedFragment.viewModel.deleteRecordings(selectedRecordings)
            }
            else -> {
                dialog.dismiss()
                val recordingFragment = fragment as RecordingFragment
                val selectedRecordings = recordingFragment.selectedItems.map { index ->
                    recordingFragment.recordings[index]
                }

                // Call the delete logic in the ViewModel
                recordingFragment.viewModel.deleteRecordings(selectedRecordings)
            }
        }
    }

    /**
     * Confirm only closes the dialog on either screen.
     */
    override fun onConfirm(dialog: GeneralDialogFragment) {
        when (screen) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }

    /**
     * On error the dialog closes and the user is taken back from this screen.
     */
    override fun onError(dialog: GeneralDialogFragment) {
        when (screen) {
            0 -> {
                dialog.dismiss()
                val recordedFragment = fragment as RecordedFragment
                recordedFragment.findNavController().navigateUp()
            }
            else -> {
                dialog.dismiss()
                val recordingFragment = fragment as RecordingFragment
                recordingFragment.findNavController().navigateUp()
            }
        }
    }
}
