/*
 * Compares reminders by full equality in both checks. DiffUtil therefore treats an edited reminder
 * as one removal plus one insertion, not as a change.
 */
package com.lorlerex.torbevia.reminders.ui

import androidx.recyclerview.widget.DiffUtil
import com.lorlerex.common.data.models.ReminderItem

class ReminderDiffCallback : DiffUtil.ItemCallback<ReminderItem>() {
    override fun areItemsTheSame(oldItem: ReminderItem, newItem: ReminderItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ReminderItem, newItem: ReminderItem): Boolean {
        return oldItem == newItem
    }
}
