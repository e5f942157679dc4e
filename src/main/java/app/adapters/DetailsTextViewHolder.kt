package app.adapters

import cy.com.cyta.cytavisiongo.databinding.DetailsTextItemBinding
import app.lists.BaseViewHolder
import com.lorlerex.common.data.models.DetailsItem

/**
 * Plain text row. item must be a DetailsItem, and its stringText is shown as given.
 */
class DetailsTextViewHolder(val binding: DetailsTextItemBinding) : BaseViewHolder(binding.root) {
    override fun bind(item: Any) {
        val currentValue = item as DetailsItem
        binding.txtValue.text = currentValue.stringText
    }
}
