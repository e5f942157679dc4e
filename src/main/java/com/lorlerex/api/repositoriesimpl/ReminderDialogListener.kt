package com.lorlerex.api.repositoriesimpl


import app.dialogs.handleDialogError
import options.DeviceItem
import app.list.RadioAdapter
import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.common.ui.dialogs.DialogEventHandler
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReminderDialogListener(
    private val options: List<String>,
    private val selectedIndex: Ref.IntRef,
    private val coroutineScope: CoroutineScope,
    private val errorHandler: CoroutineExceptionHandler,
    private val detailsRepositoryImpl: DetailsRepositoryImpl,
    private val reminder: ReminderItem
) : DialogEventHandler {
    override fun onItemSelected(dialog: GeneralDialogFragment) {
        // Picking an item only dismisses the dialog; the choice itself is recorded by the radio
        // adapter.
        dialog.dismiss()
    }

    override fun onPositiveClicked(dialog: GeneralDialogFragment) {
        // Runs in the supplied scope, and failures go to errorHandler instead of propagating.
        coroutineScope.launch(errorHandler) {
            // Deletes the chosen reminder(s), then closes the dialog.
            DeleteSeriesReminderPositiveClickedSuspendLambda(selectedIndex, detailsRepositoryImpl, reminder, dialog).invoke()
        }
    }

    override fun onConfirm(dialog: GeneralDialogFragment) {
        dialog.recSmall.run {
            // Variant 0 writes each picked index into selectedIndex, which the positive click then
            // passes on.
            val radioAdapter = RadioAdapter(IntRefSetterOrProfileMatcher(selectedIndex, 0))
            adapter = radioAdapter
            // options must have at least nine entries; indices 7 and 8 become the two choices.
            radioAdapter.submitList(
                listOf(
                    DeviceItem(options[7], null),
                    DeviceItem(options[8], null)
                )
            )
        }
    }

    override fun onError(dialog: GeneralDialogFragment) {
        handleDialogError(dialog)
    }
}
