package app.list

import com.google.android.material.radiobutton.MaterialRadioButton
import androidx.recyclerview.widget.RecyclerView

/** An option row of [RadioAdapter]; tapping it checks it and hands its position to the adapter's callback. */
class ListItemViewHolder(val adapter: RadioAdapter, itemView: MaterialRadioButton) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener {
            val old = adapter.selectedPosition
            adapter.selectedPosition = bindingAdapterPosition
            adapter.notifyItemChanged(old)
            adapter.notifyItemChanged(bindingAdapterPosition)
            adapter.callback(bindingAdapterPosition)
        }
    }
}
