/*
 * Tells DiffUtil that two DeviceItem entries are the same item with the same contents whenever
 * their labels match, since no other field, iconRes included, is compared.
 */
package app.list

import androidx.recyclerview.widget.DiffUtil
import options.DeviceItem

class RadioOptionDiffCallback : DiffUtil.ItemCallback<DeviceItem>() {
    override fun areItemsTheSame(oldItem: DeviceItem, newItem: DeviceItem): Boolean {
        return oldItem.label == newItem.label
    }

    override fun areContentsTheSame(oldItem: DeviceItem, newItem: DeviceItem): Boolean {
        return oldItem.label == newItem.label
    }
}
