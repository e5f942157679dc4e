/*
 * Base for the downloads screens. A subclass creates its view model in initializeViewModel, which
 * onCreate calls, and removes the selected items in deleteItems. View states reach dataObserver,
 * which passes each PagingData to handleData and then into downloadsViewModelLazy. The edit menu
 * item switches a selection mode on and off: it shows or hides the delete item, recolours the edit
 * icon and redraws every row. The delete item goes through showConfirmDialog, which asks before
 * acting only while something is selected.
 */
package com.lorlerex.downloads.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import com.lorlerex.common.BaseFlavor
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.BackPressedHandler
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import config.AppConfig
import cy.com.cyta.cytavisiongo.R
import dialog.AppDialog
import app.crash.GlobalState

abstract class BaseDownloadsFragment : MyDownloadsWaterfallFragment() {
    init {
        val flavor: BaseFlavor = AppConfig.flavor
    }

    /**
     * Created along with the fragment, so it already exists when a subclass passes it to
     * observeLiveData from initializeViewModel.
     */
    val dataObserver = DownloadsDataObserver(this)

    /**
     * Set only by initializeViewModel, and reading it any earlier throws.
     */
    lateinit var viewModel: DownloadsViewModel
    abstract fun initializeViewModel()
    abstract fun deleteItems()

    /**
     * submitData suspends while this PagingData is current. The observer collects with
     * collectLatest, so a newer emission cancels this call.
     */
    suspend fun handleData(pagingData: PagingData<Playable>) {
        downloadsViewModelLazy.submitData(pagingData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the fragment as its lifecycle owner, so the callback is dropped when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 1))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menuEdit -> {
            val isChecked = !item.isChecked
            item.isChecked = isChecked
            // Leaving edit mode clears the selections first, so the redraw in setEditMode shows no
            // item as selected.
            if (!isChecked) downloadsViewModelLazy.stateCache.clear()
            setEditMode(isChecked)
            true
        }
        R.id.menuDelete -> {
            showConfirmDialog(false)
            true
        }
        else -> false
    }

    /**
     * Shows a dialog only when stateCache holds entries and the list has items. Otherwise it goes
     * straight back. For example, isSave true with nothing selected navigates up without asking.
     */
    fun showConfirmDialog(isSave: Boolean) {
        if (downloadsViewModelLazy.stateCache.isNotEmpty() && downloadsViewModelLazy.snapshot().items.isNotEmpty()) {
            val (title, message) =
                if (isSave) R.string.gen_warning to R.string.gen_exit_save_changes
                else R.string.lists_delete_title to R.string.lists_delete_msg

            GlobalState.dialogState.value = AppDialog(
                MessageType,
                DialogTitle(getString(title)),
                DialogText(getString(message)),
                positiveButton = DialogButton(text = getString(R.string.gen_yes)),
                negativeButton = DialogButton(text = getString(R.string.gen_no)),
                onPositiveClick = {
                    setEditMode(false)
                    if (isSave) {
                        findNavController().navigateUp()
                    } else {
                        deleteItems()
                    }
                }
            ) {}
        } else {
            findNavController().navigateUp()
        }
    }

    fun setEditMode(isSelectMode: Boolean) {
        deleteMenuItem?.isVisible = isSelectMode
        GlobalState.playerControlsState.value = isSelectMode

        // MenuItem icon tints exist only from API 26, so older devices keep the default icon
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isSelectMode)
                editMenuItem?.iconTintList = ContextCompat.getColorStateList(requireContext(), R.color.colorAccent)
            else
                editMenuItem?.iconTintList =
                    ContextCompat.getColorStateList(requireContext(), com.landevan.locpush.R.color.white)
        }

        if (isSelectMode) {
            view?.announceForAccessibility(getString(R.string.ac_edit_activated))
        } else {
            view?.announceForAccessibility(getString(R.string.ac_edit_deactivated))
        }
        with(downloadsViewModelLazy) {
            // Rebinds every row from position 0, so each row is drawn again for the new mode.
            notifyItemRangeChanged(0, itemCount)
        }
    }
}
