/*
 * Header row of the history table whose check box selects or clears every row at once. Toggling it
 * walks the adapter snapshot, adds or removes each row's extraId in the adapter's shared
 * selectedItems, asks each row to rebind, then stores the state in adapter.selectionMode, which
 * bind reads back into the box.
 */
package com.torbevia.myaccount.presentation

import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.lorlerex.common.data.models.ui.TableItemUI
import cy.com.cyta.cytavisiongo.R

class HeaderViewHolder(
    private val adapter: HistoryAdapter,
    view: LinearLayout,
) :
    FullWidthViewHolder(view), CompoundButton.OnCheckedChangeListener {

    private val headerCheckBox: CheckBox = view.findViewById(R.id.headerCheckBox)

    init {
        headerCheckBox.setOnCheckedChangeListener(this)
    }

    // Applies the header selection state to every other row.
    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        for ((i, item) in adapter.snapshot().withIndex()) {
            // A row equal to the header's own item is skipped, so the header never puts itself
            // into the selection; rows with a null extraId are still redrawn but add nothing.
            if (adapter.itemAt(bindingAdapterPosition) != item) {
                val playableId = item?.productItem?.extraId
                val selectedItems = adapter.selectedItems
                when (isChecked) {
                    true -> {
                        playableId?.also { selectedItems.add(it) }
                        adapter.notifyItemChanged(i)
                    }
                    false -> {
                        playableId?.also { selectedItems.remove(it) }
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }
        adapter.selectionMode = isChecked
    }

    override fun bind(item: Any?) {
        val tableItem: TableItemUI? = item as TableItemUI?
        with(headerCheckBox) {
            // The listener is detached while the box is set from selectionMode, so binding does
            // not rerun the select-all loop over every row.
            setOnCheckedChangeListener(null)
            isChecked = adapter.selectionMode
            setOnCheckedChangeListener(this@HeaderViewHolder)
        }
    }
}
