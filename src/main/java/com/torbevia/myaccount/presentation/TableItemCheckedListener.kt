package com.torbevia.myaccount.presentation

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView

/**
 * A row's selection box (kind 1: a viewing history row, otherwise a ratings row): checking it adds
 * the row's item id to the adapter's selection, unchecking removes it. A row without an id changes
 * nothing.
 */
class TableItemCheckedListener(
    private val adapter: HistoryAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int = 0
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val extraId = adapter.peek(position)?.productItem?.extraId ?: return
        if (isChecked) adapter.selectedItems.add(extraId) else adapter.selectedItems.remove(extraId)
    }
}
