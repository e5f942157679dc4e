/*
 * Row of the ratings table. bind fetches the row's product from the adapter by the holder's own
 * position and shows the position, the name, a rating out of five as lit stars and as text, and a
 * check box that reflects whether the row's extraId is in the adapter's shared selectedItems.
 * Check changes go to TableItemCheckedListener and taps on the name go to MyAccountClickListener;
 * both receive this holder and the adapter.
 */
package com.torbevia.myaccount.presentation

import com.lorlerex.common.data.models.ui.TableItemUI
import cy.com.cyta.cytavisiongo.R
import com.torbevia.myaccount.databinding.RateItemBinding

class RateItemViewHolder(
    private val adapter: HistoryAdapter,
    binding: RateItemBinding,
) :
    FullWidthViewHolder(binding.root) {
    private val positionText = binding.rateNumberValue
    val nameText = binding.rateTitleValue
    val stars = listOf(binding.imgRating1, binding.imgRating2, binding.imgRating3, binding.imgRating4, binding.imgRating5)
    private val ratingText = binding.rateValue
    private val selectCheckBox = binding.itemRateCheckBox
    private val rateView = binding.containerView

    init {
        nameText?.setOnClickListener(MyAccountClickListener(adapter, this, 3))
        selectCheckBox?.setOnCheckedChangeListener(
            TableItemCheckedListener(
                adapter,
                this
            )
        )
    }

    override fun bind(item: Any?) {
        val tableItem: TableItemUI = item as TableItemUI
        // Holders are recycled, so every star is cleared first; otherwise a row with a lower
        // rating would keep stars lit from an earlier row.
        stars.forEach { it?.isSelected = false }
        val tableItemPosition = bindingAdapterPosition
        val playable = adapter.itemAt(tableItemPosition)?.productItem
        val context = itemView.context
        positionText?.text = tableItemPosition.toString()
        nameText?.text = playable?.playable?.name
        val rating = playable?.rating ?: 0
        // Star at index i lights when i < rating: a rating of 3 lights indices 0 to 2, 0 lights
        // none, and anything above 5 lights all five.
        stars.forEachIndexed { index, image ->
            if (index <= rating - 1) image?.isSelected = true
        }
        val ratingString = "$rating/5"
        ratingText?.text = ratingString
        // The check listener stays attached here, so this assignment reaches
        // TableItemCheckedListener whenever the value changes.
        selectCheckBox?.isChecked = adapter.selectedItems.contains(playable?.extraId)
        // The spoken title uses the bound item's productItem.name, while the visible title uses
        // playable.name of the row fetched from the adapter.
        val rateViewString =
            "${context.getString(R.string.gen_rate)}: $ratingString, ${context.getString(R.string.gen_title)}: ${tableItem.productItem?.name}"
        rateView.contentDescription = rateViewString
    }
}
