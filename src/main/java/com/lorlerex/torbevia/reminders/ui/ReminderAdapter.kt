/*
 * Binds ReminderItem rows for a ListAdapter that diffs with ReminderDiffCallback. Each row shows a
 * name and either a series label or the formatted start time. The delete checkbox is set from
 * checkedPositions, read through the holder's listener. Each row is made focusable for screen
 * readers, with an accessibility delegate built from its three child views.
 */
package com.lorlerex.torbevia.reminders.ui

import accessibility.SwitchableAccessibilityDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.common.extensions.formatWithFormatter
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.ItemReminderBinding
import lists.toAccessibilityList
import app.crash.dayMonthHoursMinutesFormatter

class ReminderAdapter(
    val onItemClick: (Any?) -> Unit
) : ListAdapter<ReminderItem, ReminderViewHolder>(
    ReminderDiffCallback()
) {

    /**
     * Holds adapter positions, not items. Positions that shift after a list update no longer point
     * to the same reminder.
     */
    val checkedPositions: MutableList<Int> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        val binding = ItemReminderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Lets a screen reader focus the row as a single element.
        ViewCompat.setScreenReaderFocusable(binding.root, true)
        return ReminderViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            txtName.text = item.name
            // `seriesReminder == true` treats null as false. A non-series row with a null
            // startTime gets null text.
            val text = if(item.seriesReminder == true) root.context.getString(R.string.gen_series) else item.startTime?.formatWithFormatter(dayMonthHoursMinutesFormatter)
            txtStatus.text = text
            // Checks the holder's absoluteAdapterPosition rather than the `position` argument.
            val isChecked = holder.listener.checkedPositions.contains(holder.absoluteAdapterPosition)
            checkDelete.isChecked = isChecked
            // A new delegate is built on every bind, so it always refers to the current row's
            // views.
            ViewCompat.setAccessibilityDelegate(
                root, SwitchableAccessibilityDelegate(
                    toAccessibilityList(
                        listOf(
                            txtName, txtStatus, checkDelete
                        )
                    )
                )
            )
        }

    }


}
