/*
 * Binds one history table row. Position, name, updated date and checkbox state come from the
 * adapter's item at this holder's position, and the accessibility description combines that date
 * with the bound item's name. Click and check listeners are created once at construction and are
 * given both the adapter and this holder.
 */
package com.torbevia.myaccount.presentation

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.lorlerex.common.data.models.ui.TableItemUI
import com.lorlerex.common.extensions.formatDayMonthYear
import com.torbevia.myaccount.databinding.TableItemBinding
import cy.com.cyta.cytavisiongo.R

class TableItemViewHolder(
    private val adapter: HistoryAdapter,
    binding: TableItemBinding
) :
    FullWidthViewHolder(binding.root) {

    private val positionView: TextView? = binding.tvPosition
    private val nameView: TextView? = binding.tvName
    private val updatedTimeView: TextView? = binding.timeTable
    private val checkBox: CheckBox? = binding.checkBoxTable
    private val viewingHistoryView: View = binding.itemViewingHistory

    init {
        nameView?.setOnClickListener(MyAccountClickListener(adapter, this, 4))
        checkBox?.setOnCheckedChangeListener(
            TableItemCheckedListener(adapter, this, 1)
        )
    }

    override fun bind(item: Any?) {
        val historyItem: TableItemUI = item as TableItemUI

        val position = bindingAdapterPosition
        // The adapter's item at bindingAdapterPosition supplies the shown fields, not the passed
        // item, which only supplies the name in the content description.
        val playable = (adapter.itemAt(position) as TableItemUI?)?.productItem
        val context = itemView.context

        positionView?.text = position.toString()
        nameView?.text = playable?.playable?.name
        updatedTimeView?.text = playable?.updatedTime?.formatDayMonthYear()
        // Selection is looked up by extraId in the adapter, so a recycled holder takes its
        // checkbox state from the adapter.
        checkBox?.isChecked = adapter.selectedItems.contains(playable?.extraId)

        val contentDescription =
            "${context.getString(R.string.gen_date)}: " +
                    "${playable?.updatedTime?.formatDayMonthYear()}, ${
                        context.getString(
                            R.string.gen_title
                        )
                    }: ${historyItem.productItem?.name}"
        viewingHistoryView.contentDescription = contentDescription
    }
}
