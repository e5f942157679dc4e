/*
 * Handles the recording screen's data callbacks, with the behaviour picked by the screen value
 * fixed at construction. It stores the recordings list and shows the empty message, writes the
 * free-space percentage and may clear the low-space warning, navigates up after a deletion, or
 * toggles a row's selection and redraws that row.
 */
package com.lorlerex.torbevia.recordings.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.data.models.AvailableSpaceItem
import com.lorlerex.common.data.models.GeneralSuccess
import com.lorlerex.common.data.models.PVRTaskItem
import com.lorlerex.common.extensions.toggleItem
import cy.com.cyta.cytavisiongo.R

/**
 * Callbacks of the recording screen: 0 = recordings list, 1 = available space,
 * 2 = recordings deleted, any other value = item selection toggled.
 */
class RecordingsObserver(private val fragment: RecordingFragment, private val screen: Int) :
    Function1<Any?, Any?> {

    override fun invoke(value: Any?) {
        when (screen) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val programs = value as List<PVRTaskItem>
                // RecordingDialogListener maps selected indices into this list, so it must keep
                // the adapter's order, which it does because this same list is submitted.
                fragment.recordings = programs
                fragment.binding.txtNoData.visibility =
                    if (fragment.recordings.isNotEmpty()) View.GONE else View.VISIBLE
                fragment.adapter.submitList(fragment.recordings)
            }
            1 -> {
                val space = value as AvailableSpaceItem?
                if (space != null) {
                    val total = space.totalSpace
                    val used = space.usedSpace
                    var usedPercent = 0
                    if (total > 0) {
                        // This is an integer percent of free space, despite the variable name:
                        // total 200 and used 50 give 150*100/200 = 75.
                        val freePercent = ((total - used) * 100) / total
                        usedPercent = freePercent
                        fragment.binding.txtSpace.text =
                            "${fragment.getString(R.string.ma_pvr_space)}: $usedPercent%"
                    } else {
                        // A zero or negative total shows 0%, and with usedPercent at 0 it also
                        // clears a pending warning.
                        fragment.binding.txtSpace.text =
                            "${fragment.getString(R.string.ma_pvr_space)}: 0%"
                        usedPercent = 0
                    }

                    // Low free space: the pending warning is cleared
                    if (usedPercent <= 30 && fragment.lowSpaceWarningPending) {
                        fragment.lowSpaceWarningPending = false
                    }
                }
            }
            2 -> {
                // Navigation up happens whatever result arrives, null included.
                val success = value as GeneralSuccess?
                fragment.findNavController().navigateUp()
            }
            else -> {
                val position = value as Int
                @Suppress("UNCHECKED_CAST")
                (fragment.selectedItems as MutableList<Int?>).toggleItem(position)
                // Rebinding this row makes the adapter recompute its checkbox from the selected
                // positions.
                fragment.adapter.notifyItemChanged(position)
            }
        }
    }
}
