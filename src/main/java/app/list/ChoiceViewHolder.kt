package app.list

import androidx.recyclerview.widget.RecyclerView
import cy.com.cyta.cytavisiongo.databinding.ItemMultipleChoiceBinding

/** A choice row of [ChoiceAdapter]; tapping it makes it the checked choice. */
class ChoiceViewHolder(val adapter: ChoiceAdapter, val binding: ItemMultipleChoiceBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            val old = adapter.selectedPosition
            adapter.selectedPosition = bindingAdapterPosition
            adapter.notifyItemChanged(old)
            adapter.notifyItemChanged(bindingAdapterPosition)
        }
    }
}
