/*
 * Matches PVR task items for list diffing by full equality in both checks.
 */
package com.lorlerex.torbevia.recordings.ui

import androidx.recyclerview.widget.DiffUtil
import com.lorlerex.common.data.models.PVRTaskItem

/**
 * DiffUtil callback for PVR task items.
 */
class PVRTaskDiffCallback : DiffUtil.ItemCallback<PVRTaskItem>() {

    /**
     * An edited item therefore counts as a new item rather than a changed one.
     */
    override fun areItemsTheSame(oldItem: PVRTaskItem, newItem: PVRTaskItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: PVRTaskItem, newItem: PVRTaskItem): Boolean {
        return oldItem == newItem
    }
}
