/*
 * A paging adapter that shows TableItemUI rows in six styles: a header and a row style each for
 * rates, viewing history and rental history. getItemViewType maps each style to a number from 0 to
 * 5. onCreateViewHolder uses that number to inflate the matching layout, check or collect its
 * child views, and build a holder. onBindViewHolder casts the holder to FullWidthViewHolder and
 * passes it the loaded item. Most holders receive the adapter itself, so selectionMode and
 * selectedItems are public state that this adapter and code holding it share. Row identity for
 * paging diffs comes from the single TableItemDiffCallback kept in the companion object.
 */
package com.torbevia.myaccount.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.torbevia.myaccount.databinding.RateItemBinding
import com.torbevia.myaccount.databinding.RentalHistoryItemBinding
import com.torbevia.myaccount.databinding.TableItemBinding


import com.lorlerex.common.data.models.TableItemStyle
import com.lorlerex.common.data.models.ui.TableItemUI
import com.google.android.material.checkbox.MaterialCheckBox

import cy.com.cyta.cytavisiongo.R

/**
 * diffCallback resolves to the companion property, which exists before any adapter is constructed;
 * listener is public so code holding the adapter can reach it.
 */
class HistoryAdapter(val listener: TableFragmentCallback) : PagingDataAdapter<TableItemUI, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The adapter code here only declares this flag; it is public for whoever holds the adapter,
     * including the holders built with this.
     */
    var selectionMode = false
    /**
     * The ids (extraId) of the selected rows; a set, so selecting a row twice keeps one entry.
     */
    val selectedItems = mutableSetOf<Int>()

    /**
     * The !! throws a NullPointerException for a placeholder position (a null item), and getItem
     * may also trigger a page load. The when has no else, so adding a TableItemStyle value will
     * not compile until it gets a number here and a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)!!.style) {
            TableItemStyle.HEADER_RATES -> 0
            TableItemStyle.HEADER_VIEWING_HISTORY -> 1
            TableItemStyle.HEADER_RENTAL_HISTORY -> 2
            TableItemStyle.RATES -> 3
            TableItemStyle.VIEWING_HISTORY -> 4
            TableItemStyle.RENTAL_HISTORY -> 5
        }
    }

    /**
     * viewType is the number from getItemViewType; for example, a RENTAL_HISTORY item gives 5 and
     * goes to the last branch, and any number outside 0 to 5 reaches the else and throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The rates header checks that its checkbox and three labels exist, keeps none of
            // them, and hands the adapter and the LinearLayout root to HeaderViewHolder.
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header_rates, parent, false)
                ViewBindings.findChildViewById<CheckBox>(view, R.id.headerCheckBox)
                    ?: throw missingView(view, R.id.headerCheckBox)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtNumberLabel)
                    ?: throw missingView(view, R.id.txtNumberLabel)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtRatesLabel)
                    ?: throw missingView(view, R.id.txtRatesLabel)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtTitleLabel)
                    ?: throw missingView(view, R.id.txtTitleLabel)
                HeaderViewHolder(this, view as LinearLayout)
            }
            // The viewing-history header reuses HeaderViewHolder with a date label in place of the
            // rates label.
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header_viewing_history, parent, false)
                ViewBindings.findChildViewById<CheckBox>(view, R.id.headerCheckBox)
                    ?: throw missingView(view, R.id.headerCheckBox)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtDateLabel)
                    ?: throw missingView(view, R.id.txtDateLabel)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtNumberLabel)
                    ?: throw missingView(view, R.id.txtNumberLabel)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtTitleLabel)
                    ?: throw missingView(view, R.id.txtTitleLabel)
                HeaderViewHolder(this, view as LinearLayout)
            }
            // The rental-history header has no checkbox in its checked set, and its holder is
            // built without the adapter.
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header_rental_history, parent, false)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtDateLabel)
                    ?: throw missingView(view, R.id.txtDateLabel)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtNumberLabel)
                    ?: throw missingView(view, R.id.txtNumberLabel)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtPaymentMethodLabel)
                    ?: throw missingView(view, R.id.txtPaymentMethodLabel)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtPriceLabel)
                    ?: throw missingView(view, R.id.txtPriceLabel)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtRenterLabel)
                    ?: throw missingView(view, R.id.txtRenterLabel)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtTitleLabel)
                    ?: throw missingView(view, R.id.txtTitleLabel)
                // Throws ClassCastException if the inflated root is not a LinearLayout.
                HeaderRentalHistoryViewHolder(view as LinearLayout)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rate, parent, false)
                // looked up but not kept by the binding
                ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2)
                // Unlike the header branches, these lookups have no elvis, so an absent id leaves
                // null in the binding instead of throwing here.
                val imgRating1 = ViewBindings.findChildViewById<ImageView>(view, R.id.imgRating1)
                val imgRating2 = ViewBindings.findChildViewById<ImageView>(view, R.id.imgRating2)
                val imgRating3 = ViewBindings.findChildViewById<ImageView>(view, R.id.imgRating3)
                val imgRating4 = ViewBindings.findChildViewById<ImageView>(view, R.id.imgRating4)
                val imgRating5 = ViewBindings.findChildViewById<ImageView>(view, R.id.imgRating5)
                val itemRateCheckBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.itemRateCheckBox)
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.llRates)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtName)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtRate)
                val rateNumberValue = ViewBindings.findChildViewById<TextView>(view, R.id.txtRateNumberValue)
                val rateTitleValue = ViewBindings.findChildViewById<TextView>(view, R.id.txtRateTitleValue)
                val rateValue = ViewBindings.findChildViewById<TextView>(view, R.id.txtRateValue)
                val binding = RateItemBinding()
                // rootView and containerView both point at the inflated root.
                binding.rootView = view
                binding.imgRating1 = imgRating1
                binding.imgRating2 = imgRating2
                binding.imgRating3 = imgRating3
                binding.imgRating4 = imgRating4
                binding.imgRating5 = imgRating5
                binding.containerView = view
                binding.itemRateCheckBox = itemRateCheckBox
                binding.rateNumberValue = rateNumberValue
                binding.rateTitleValue = rateTitleValue
                binding.rateValue = rateValue
                RateItemViewHolder(this, binding)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_viewing_history, parent, false)
                // looked up but not kept by the binding
                ViewBindings.findChildViewById<MaterialCheckBox>(view, R.id.checkDelete)
                ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2)
                // As in the rate branch, these lookups are not null-checked before they go into
                // the binding.
                val itemHistoryCheckBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.itemHistoryCheckBox)
                val txtDateValue = ViewBindings.findChildViewById<TextView>(view, R.id.txtDateValue)
                val txtHistoryNumberValue = ViewBindings.findChildViewById<TextView>(view, R.id.txtHistoryNumberValue)
                val txtHistoryTitleValue = ViewBindings.findChildViewById<TextView>(view, R.id.txtHistoryTitleValue)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtName)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtStatus)
                // The inflated view is passed as both the first and the third argument of
                // TableItemBinding.
                TableItemViewHolder(
                    this,
                    TableItemBinding(view, itemHistoryCheckBox, view, txtDateValue, txtHistoryNumberValue, txtHistoryTitleValue, 4)
                )
            }
            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rental_history, parent, false)
                // The cast comes before the lookups, so a non-LinearLayout root fails with
                // ClassCastException before any view check.
                val layout = view as LinearLayout
                // Every lookup in this branch is required and throws with the resource name if
                // absent.
                val paymentMethodValue = ViewBindings.findChildViewById<TextView>(view, R.id.txtPaymentMethodValue)
                    ?: throw missingView(view, R.id.txtPaymentMethodValue)
                val priceValue = ViewBindings.findChildViewById<TextView>(view, R.id.txtPriceValue)
                    ?: throw missingView(view, R.id.txtPriceValue)
                val rentalDateValue = ViewBindings.findChildViewById<TextView>(view, R.id.txtRentalDateValue)
                    ?: throw missingView(view, R.id.txtRentalDateValue)
                val rentalNumberValue = ViewBindings.findChildViewById<TextView>(view, R.id.txtRentalNumberValue)
                    ?: throw missingView(view, R.id.txtRentalNumberValue)
                val rentalTitleValue = ViewBindings.findChildViewById<TextView>(view, R.id.txtRentalTitleValue)
                    ?: throw missingView(view, R.id.txtRentalTitleValue)
                val renterValue = ViewBindings.findChildViewById<TextView>(view, R.id.txtRenterValue)
                    ?: throw missingView(view, R.id.txtRenterValue)
                val binding = RentalHistoryItemBinding()
                // rootView and containerView are the same LinearLayout.
                binding.rootView = layout
                binding.containerView = layout
                binding.paymentMethodValue = paymentMethodValue
                binding.priceValue = priceValue
                binding.rentalDateValue = rentalDateValue
                binding.rentalNumberValue = rentalNumberValue
                binding.rentalTitleValue = rentalTitleValue
                binding.renterValue = renterValue
                RentalHistoryViewHolder(this, binding)
            }
            else -> throw RuntimeException("You need to specify correct card style")
        }
    }

    /** The loaded row at position, or null for a placeholder; for the row holders and listeners. */
    fun itemAt(position: Int): TableItemUI? = getItem(position)

    /**
     * Every holder created above must be a FullWidthViewHolder or this cast throws
     * ClassCastException; the !! throws for a placeholder position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FullWidthViewHolder).bind(getItem(position)!!)
    }

    /**
     * Builds the exception carrying the full resource name; getResourceName throws
     * Resources.NotFoundException for an id the resources do not know.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    companion object {
        // One TableItemDiffCallback is shared by every HistoryAdapter instance.
        val diffCallback = TableItemDiffCallback()
    }
}
