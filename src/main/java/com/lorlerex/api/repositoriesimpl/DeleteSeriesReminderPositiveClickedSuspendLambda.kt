/*
 * Positive-button action for a reminder dialog: deletes one of two reminder kinds for the current
 * reminder through the repository, then dismisses the dialog.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import kotlin.jvm.internal.Ref

internal class DeleteSeriesReminderPositiveClickedSuspendLambda(private val selectedIndex: Ref.IntRef, private val repository: DetailsRepositoryImpl, private val currentReminder: ReminderItem, private val dialog: GeneralDialogFragment) {
    suspend fun invoke() {
        // Index 0 removes only this program's reminder, any other index the series reminder.
        if (this.selectedIndex.element == 0) {
            this.repository.deleteProgramReminder(this.currentReminder)
        } else {
            this.repository.deleteSeriesReminderInternal(this.currentReminder)
        }
        // Runs only after the delete call returns, so if that call throws the dialog stays open.
        this.dialog.dismiss()
    }
}
