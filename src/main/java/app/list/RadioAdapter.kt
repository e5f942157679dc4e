/*
 * Shows DeviceItem entries as radio buttons in a RecyclerView and checks the one whose position
 * equals selectedPosition. Each holder carries a reference to its adapter, which binding reads.
 * When a new list is submitted, RadioOptionDiffCallback compares items by label.
 */
package app.list

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.radiobutton.MaterialRadioButton
import cy.com.cyta.cytavisiongo.R
import android.view.LayoutInflater
import options.DeviceItem

/** An Adapter implementation to create and bind Radio button views to a RecyclerView.  */
class RadioAdapter(val callback: Function1<Any?, Any?>) :
    ListAdapter<DeviceItem, ListItemViewHolder>(
        DIFF_CALLBACK
    ) {
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_radio_button, parent, false)
                as MaterialRadioButton
        return ListItemViewHolder(this, itemView)
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        val oDescription = getItem(position)
        val itemView = holder.itemView as MaterialRadioButton
        val adapter = holder.adapter
        // Checked and selected state follow the same comparison, so the row at selectedPosition,
        // if any, gets both and every other row gets neither.
        itemView.isChecked = (adapter.selectedPosition == holder.bindingAdapterPosition)
        itemView.isSelected = (adapter.selectedPosition == holder.bindingAdapterPosition)
        itemView.setText(oDescription.label)
        val iconRes = oDescription.iconRes
        // A null iconRes becomes 0, which clears the start drawable, so a recycled view keeps no
        // icon from an earlier item.
        itemView.setCompoundDrawablesWithIntrinsicBounds(iconRes ?: 0, 0, 0, 0)
    }

    companion object {
        val DIFF_CALLBACK = RadioOptionDiffCallback()
    }
}
