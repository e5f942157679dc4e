/*
 * Row of the rental history table. bind looks up the row's product through the adapter by the
 * holder's own position and fills in the number, title, renter, euro price, payment-method icon
 * and order date. It also sets a spoken summary made of the date and the product name. On phones
 * the row is one and a half screens wide.
 */
package com.torbevia.myaccount.presentation

import android.content.res.Resources
import com.lorlerex.common.data.models.ui.TableItemUI
import com.lorlerex.common.extensions.formatDayMonthYear
import com.lorlerex.common.extensions.isTablet
import cy.com.cyta.cytavisiongo.R
import com.torbevia.myaccount.databinding.RentalHistoryItemBinding
import java.math.BigDecimal
import java.math.RoundingMode

class RentalHistoryViewHolder(
    private val adapter: HistoryAdapter,
    binding: RentalHistoryItemBinding
) : FullWidthViewHolder(binding.root) {

    private val positionText = binding.rentalNumberValue
    private val nameText = binding.rentalTitleValue
    private val purchaseUserText = binding.renterValue
    private val priceText = binding.priceValue
    private val iconText = binding.paymentMethodValue
    private val dateText = binding.rentalDateValue
    private val rentalHistoryLayout = binding.containerView

    init {
        // This runs after the base init, so on phones it replaces the full-screen minimum width: a
        // 1080 px screen gives 1620 px, while tablets keep 1080.
        if (!itemView.context.isTablet()) {
            val width = Resources.getSystem().displayMetrics.widthPixels * 1.5
            itemView.minimumWidth = width.toInt()
        }
    }

    override fun bind(item: Any?) {
        val tableItem: TableItemUI? = item as TableItemUI?
        val tableItemPosition = bindingAdapterPosition
        val playable = adapter.itemAt(tableItemPosition)?.productItem
        val context = itemView.context
        // The number shown is the adapter position, not a field of the item.
        positionText.text = tableItemPosition.toString()
        nameText.text = playable?.playable?.name
        purchaseUserText.text = playable?.purchaseUser
        // A price of 1999 becomes 19.99, shown as "€19.99". A price of 1250 gives "€12.50". A row
        // with no price shows no text.
        priceText.text = playable?.price?.let { "\u20AC${BigDecimal(it).movePointLeft(2).setScale(2, RoundingMode.UP).toPlainString()}" }
        playable?.paymentMethod?.let { iconText.setCompoundDrawablesWithIntrinsicBounds(it.icon,0,0,0) }
        // Both the visible date and the spoken summary go through formatDayMonthYear; the summary
        // names playable.name rather than the visible playable.playable.name.
        dateText.text = playable?.orderTime?.formatDayMonthYear()
        val rentalHistoryLayoutString =
            "${context.getString(R.string.gen_date)}: ${playable?.orderTime?.formatDayMonthYear()}, ${context.getString(R.string.product_name)}: ${playable?.name}"
        rentalHistoryLayout.contentDescription = rentalHistoryLayoutString
    }
}
