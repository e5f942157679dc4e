package com.torbevia.myaccount.databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of item_rental_history that a rental history row fills. */
class RentalHistoryItemBinding : ViewBinding {
    lateinit var root: LinearLayout
    lateinit var containerView: LinearLayout
    lateinit var paymentMethodValue: TextView
    lateinit var priceValue: TextView
    lateinit var rentalDateValue: TextView
    lateinit var rentalNumberValue: TextView
    lateinit var rentalTitleValue: TextView
    lateinit var renterValue: TextView

    override fun getRoot(): LinearLayout = root
}
