/*
 * Routes a system back press to behaviour for a specific screen, chosen by an integer action code
 * fixed at construction. The single callback method switches on handlerAction and casts
 * handlerCallback to the type that code expects. The two constructor arguments must therefore be
 * paired correctly, or the cast throws ClassCastException. Several codes share one pattern: leave
 * the screen when nothing is selected, otherwise show a warning dialog whose listener receives the
 * fragment and a fixed integer.
 */
package com.lorlerex.common.extensions

import android.animation.AnimatorSet

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import com.lorlerex.player.MultiviewFragment
import com.lorlerex.player.PlayerFragment
import com.lorlerex.profile.presentation.ChannelsFragment
import com.lorlerex.torbevia.recordings.ui.RecordedFragment
import com.lorlerex.torbevia.recordings.ui.RecordingDialogListener
import com.lorlerex.torbevia.recordings.ui.RecordingFragment
import com.lorlerex.torbevia.reminders.ui.MyRemindersComposableFragment
import com.lorlerex.torbevia.reminders.ui.MyRemindersFragment
import com.lorlerex.downloads.view.BaseDownloadsFragment
import com.torbevia.myaccount.presentation.BaseMyListFragment

import cy.com.cyta.cytavisiongo.R

import dialog.DialogState
import dialog.DialogTypes
import callbacks.RegistrationCallback

/**
 * Passes true to OnBackPressedCallback, so it is enabled from creation and intercepts back presses
 * as soon as it is added to a dispatcher. Codes 0 to 8 expect specific types, and any other value
 * treats handlerCallback as an AnimatorSet and starts it.
 */
class BackPressedHandler(
    val handlerCallback: Any,
    val handlerAction: Int
): OnBackPressedCallback(true){
    override fun handleOnBackPressed() {
        when (handlerAction) {
            // Code 0 expects a no-argument lambda and simply runs it.
            0 -> (handlerCallback as () -> Unit).invoke()
            // Code 1 puts the downloads screen into edit mode instead of leaving it.
            1 -> (handlerCallback as BaseDownloadsFragment).setEditMode(true)
            // Code 2 collapses the multiview first, then sends a double tap to the player at
            // selectedPosition. That index must be valid for playerFragments, and the entry there
            // must be a PlayerFragment.
            2 -> {
                (handlerCallback as MultiviewFragment).isExpanded = false
                ((handlerCallback as MultiviewFragment).playerFragments[(handlerCallback as MultiviewFragment).selectedPosition] as PlayerFragment).onDoubleTap()
            }
            // Code 3 hands the back press to the channels screen's own handling.
            3 -> (handlerCallback as ChannelsFragment).handleBack()
            // Leaves through navigateUp when no item is selected or the recordings list is null or
            // empty. For example, two selected items among five recordings show the warning
            // dialog, while zero selected items navigate up at once.
            4 -> if ((handlerCallback as RecordedFragment).selectedItems.isEmpty() || (handlerCallback as RecordedFragment).recordings.isNullOrEmpty()) {
                (handlerCallback as RecordedFragment).findNavController().navigateUp()
            } else {
                // The title, message and button labels are resolved through the fragment, so it
                // must be attached to a context when back is pressed.
                val unsavedChangesDialog = GeneralDialogFragment()
                val dialogTitle = (handlerCallback as RecordedFragment).getString(R.string.gen_warning)
                val dialogMessage = (handlerCallback as RecordedFragment).getString(R.string.gen_exit_save_changes)
                val positiveButton = (handlerCallback as RecordedFragment).getString(R.string.gen_yes)
                val negativeButton = (handlerCallback as RecordedFragment).getString(R.string.gen_no)
                // Builds the dialog content and attaches a RecordingDialogListener carrying the
                // fragment and code 0. Code 5 uses the same listener type with code 1.
                unsavedChangesDialog.setDataAndListener(
                    DialogState(
                        type = DialogTypes.WARNING,
                        title = dialogTitle,
                        message = dialogMessage,
                        positiveText = positiveButton,
                        negativeText = negativeButton,
                        true,
                        R.drawable.ic_info_circle,
                    ),
                    RecordingDialogListener(handlerCallback, 0)
                )
                // Shown in the fragment's child fragment manager and tagged with the dialog
                // class's simple name.
                unsavedChangesDialog.show(
                    (handlerCallback as RecordedFragment).childFragmentManager,
                    GeneralDialogFragment::class.java.simpleName
                )
            }
            // Same flow as code 4, applied to RecordingFragment and differing only in the listener
            // code passed.
            5 -> if ((handlerCallback as RecordingFragment).selectedItems.isEmpty() || (handlerCallback as RecordingFragment).recordings.isNullOrEmpty()) {
                (handlerCallback as RecordingFragment).findNavController().navigateUp()
            } else {
                val unsavedChangesDialog = GeneralDialogFragment()
                val dialogTitle = (handlerCallback as RecordingFragment).getString(R.string.gen_warning)
                val dialogMessage = (handlerCallback as RecordingFragment).getString(R.string.gen_exit_save_changes)
                val positiveButton = (handlerCallback as RecordingFragment).getString(R.string.gen_yes)
                val negativeButton = (handlerCallback as RecordingFragment).getString(R.string.gen_no)
                unsavedChangesDialog.setDataAndListener(
                    DialogState(
                        type = DialogTypes.WARNING,
                        title = dialogTitle,
                        message = dialogMessage,
                        positiveText = positiveButton,
                        negativeText = negativeButton,
                        true,
                        R.drawable.ic_info_circle,
                    ),
                    RecordingDialogListener(handlerCallback, 1)
                )
                unsavedChangesDialog.show(
                    (handlerCallback as RecordingFragment).childFragmentManager,
                    GeneralDialogFragment::class.java.simpleName
                )
            }
            // The reminder screens test reminders with isEmpty, so that list must be non-null,
            // unlike the recordings lists above.
            6 -> if ((handlerCallback as MyRemindersComposableFragment).selectedReminders.isEmpty() || (handlerCallback as MyRemindersComposableFragment).reminders.isEmpty()) {
                (handlerCallback as MyRemindersComposableFragment).findNavController().navigateUp()
            } else {
                val unsavedChangesDialog = GeneralDialogFragment()
                val dialogTitle = (handlerCallback as MyRemindersComposableFragment).getString(R.string.gen_warning)
                val dialogMessage = (handlerCallback as MyRemindersComposableFragment).getString(R.string.gen_exit_save_changes)
                val positiveButton = (handlerCallback as MyRemindersComposableFragment).getString(R.string.gen_yes)
                val negativeButton = (handlerCallback as MyRemindersComposableFragment).getString(R.string.gen_no)
                // Reminder dialogs attach a RegistrationCallback instead, with code 11 here and 12
                // for MyRemindersFragment.
                unsavedChangesDialog.setDataAndListener(
                    DialogState(
                        type = DialogTypes.WARNING,
                        title = dialogTitle,
                        message = dialogMessage,
                        positiveText = positiveButton,
                        negativeText = negativeButton,
                        true,
                        R.drawable.ic_info_circle,
                    ),
                    RegistrationCallback(handlerCallback, 11)
                )
                unsavedChangesDialog.show(
                    (handlerCallback as MyRemindersComposableFragment).childFragmentManager,
                    GeneralDialogFragment::class.java.simpleName
                )
            }
            // Same reminder flow for MyRemindersFragment.
            7 -> if ((handlerCallback as MyRemindersFragment).selectedReminders.isEmpty() || (handlerCallback as MyRemindersFragment).reminders.isEmpty()) {
                (handlerCallback as MyRemindersFragment).findNavController().navigateUp()
            } else {
                val unsavedChangesDialog = GeneralDialogFragment()
                val dialogTitle = (handlerCallback as MyRemindersFragment).getString(R.string.gen_warning)
                val dialogMessage = (handlerCallback as MyRemindersFragment).getString(R.string.gen_exit_save_changes)
                val positiveButton = (handlerCallback as MyRemindersFragment).getString(R.string.gen_yes)
                val negativeButton = (handlerCallback as MyRemindersFragment).getString(R.string.gen_no)
                unsavedChangesDialog.setDataAndListener(
                    DialogState(
                        type = DialogTypes.WARNING,
                        title = dialogTitle,
                        message = dialogMessage,
                        positiveText = positiveButton,
                        negativeText = negativeButton,
                        true,
                        R.drawable.ic_info_circle,
                    ),
                    RegistrationCallback(handlerCallback, 12)
                )
                unsavedChangesDialog.show(
                    (handlerCallback as MyRemindersFragment).childFragmentManager,
                    GeneralDialogFragment::class.java.simpleName
                )
            }
            // Code 8 asks the list screen to show its delete dialog, passing true.
            8 -> (handlerCallback as BaseMyListFragment).showDeleteDialog(true)
            else -> (handlerCallback as AnimatorSet).start()
        }
    }
}
