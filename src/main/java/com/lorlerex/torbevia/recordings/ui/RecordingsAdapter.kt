/*
 * Shows PVR tasks as list rows, each with the task name, a localized status text and a delete
 * checkbox whose checked state comes from a list of selected positions. Items arrive through
 * submitList and are diffed with PVRTaskDiffCallback, and every row uses one view holder type.
 */
package com.lorlerex.torbevia.recordings.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorlerex.common.data.models.PVRTaskItem
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.ItemRecordingBinding

class RecordingsAdapter(val onItemClick: Function1<Any?, Any?>) : ListAdapter<PVRTaskItem, RecyclerView.ViewHolder>(PVRTaskDiffCallback()) {


    /**
     * Holds the row indices of selected rows, not the items themselves.
     */
    internal val selectedPositions = mutableListOf<Int>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates RecordingViewHolder.
        val holder = holder as RecordingViewHolder
        val value = getItem(position)
        val binding = holder.binding
        binding.txtName.text = value.name

        val listener = holder.listener
        // Each known status code maps to its own string, and any other code shows the npvr_OTHER
        // text.
        binding.txtStatus.text = when (value.status) {
            "WAIT_RECORD" -> binding.root.context.getString(R.string.npvr_WAIT_RECORD)
            "RECORDING" -> binding.root.context.getString(R.string.npvr_RECORDING)
            "PART_SUCCESS" -> binding.root.context.getString(R.string.npvr_PART_SUCCESS)
            "SUCCESS" -> binding.root.context.getString(R.string.npvr_SUCCESS)
            "FAIL" -> binding.root.context.getString(R.string.npvr_FAIL)
            else -> binding.root.context.getString(R.string.npvr_OTHER)
        }
        // Set on every bind, so a recycled row does not keep the check from its previous item.
        binding.checkDelete.isChecked = listener.selectedPositions.contains(holder.bindingAdapterPosition)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        RecordingViewHolder(
            this,
            ItemRecordingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

}
