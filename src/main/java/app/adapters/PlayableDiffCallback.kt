/*
 * Matches Playables by id, and treats them as unchanged unless bookmarkPosition differs, so
 * changes to other fields do not cause a rebind.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.lorlerex.common.data.models.Playable

class PlayableDiffCallback : DiffUtil.ItemCallback<Playable>() {
    override fun areItemsTheSame(oldItem: Playable, newItem: Playable): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Playable, newItem: Playable): Boolean {
        return oldItem.bookmarkPosition == newItem.bookmarkPosition
    }
}
