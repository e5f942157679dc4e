/*
 * Base for list screens on the waterfall: onCreate runs the subclass's initViews and then sets the
 * screen type to MY_LIST, and onAttach hooks a back-press handler into the activity. Removing
 * items goes through showDeleteDialog. Depending on the state, it leaves the screen, shows an
 * OK-only notice, or asks a yes/no question by writing an AppDialog into GlobalState.dialogState.
 * A yes answer reaches negativeCallback, which closes the dialog and then navigates up or calls
 * onScreenReady, using the same flag the dialog was opened with.
 */
package com.torbevia.myaccount.presentation

import android.content.Context
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.crash.GlobalState
import dialog.AppDialog
import com.lorlerex.common.data.models.ui.WaterfallScreenType
import com.lorlerex.common.extensions.BackPressedHandler
import com.lorlerex.common.ui.WaterfallScreenFragment
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import com.torbevia.myaccount.presentation.mylist.MyListViewModel
import cy.com.cyta.cytavisiongo.R

abstract class BaseMyListFragment : WaterfallScreenFragment() {

    /** Watches the list state: shows its error and hands its pages to the waterfall. */
    val backPressedCallback = MyListFragmentCallback(this)

    /**
     * Declared lateinit, so reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MyListViewModel

    abstract fun initViews()

    /** The waterfall's remove button: confirms removing the selected items (or says none is selected). */
    override fun onDelete() = showDeleteDialog(false)

    /**
     * noItemSelected picks the branch. With an empty itemsState, true navigates up at once and
     * false shows the notice. Otherwise, true asks to leave with unsaved changes and false asks to
     * confirm deletion.
     */
    fun showDeleteDialog(noItemSelected: Boolean) {
        val title: String
        val message: String

        if (itemsState.isEmpty()) {
            if (noItemSelected) { // Nothing to save, leave the screen directly
                findNavController().navigateUp()
            } else {
                // Notice with only an OK button; either click just closes the dialog.
                GlobalState.dialogState.value = AppDialog(
                    MessageType,
                    DialogTitle(text = getString(R.string.lists_delete_title)),
                    DialogText(text = getString(R.string.lists_delete_no_selected_msg)),
                    positiveButton = DialogButton(
                        text =
                        getString(R.string.gen_ok)
                    ),
                    negativeButton = null,
                    onPositiveClick = { closeDialog() },
                    onNegativeClick = ::closeDialog
                )
            }

            // Returns so that the yes/no dialog below is not also posted.
            return
        }

        if (noItemSelected) { // Leaving with unsaved changes
            title = getString(R.string.gen_warning)
            message = getString(R.string.gen_exit_save_changes)
        } else {
            title = getString(R.string.lists_delete_title)
            message = getString(R.string.lists_delete_msg)
        }
        // Yes forwards the same flag to negativeCallback; No only closes the dialog.
        GlobalState.dialogState.value = AppDialog(
            MessageType,
            DialogTitle(text = title),
            DialogText(text = message),
            positiveButton =
                DialogButton(text = getString(R.string.gen_yes)),
            negativeButton =
                DialogButton(text = getString(R.string.gen_no)),
            onPositiveClick = { negativeCallback(noItemSelected) },
            onNegativeClick = { closeDialog() }
        )
    }

    /** "Yes" of the dialogs above: leave the screen with the unsaved changes, or delete the chosen items. */
    fun negativeCallback(noItemSelected: Boolean) {
        closeDialog()
        if (noItemSelected) findNavController().navigateUp() else onScreenReady()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 8))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        screenType = WaterfallScreenType.MY_LIST
    }
}
