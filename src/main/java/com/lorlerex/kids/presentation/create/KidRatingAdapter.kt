/*
 * Shows a list of KidRatingUI items as rows whose text is each item's description, with
 * ListAdapter diffing list updates through KidRatingDiffCallback. Creating a row inflates
 * item_kid_rating and checks that three child views exist before binding, and binding a row reuses
 * the holder's view binding.
 */
package com.lorlerex.kids.presentation.create

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import cy.com.cyta.cytavisiongo.databinding.ItemKidRatingBinding
import com.lorlerex.common.data.models.KidRatingUI
import cy.com.cyta.cytavisiongo.R

class KidRatingAdapter(val callback: (KidRatingUI) -> Unit)
    : ListAdapter<KidRatingUI, RecyclerView.ViewHolder>(KidRatingDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_kid_rating, parent, false)
        // Tracks which child view was missing when the lookup fails
        var missingId = R.id.clRating
        val clRating = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clRating)
        // missingId is moved on just before each lookup, so on failure it names the first view not
        // found; for example, clRating present but imgBackground absent leaves it at
        // imgBackground.
        if (clRating != null) {
            missingId = R.id.imgBackground
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.imgBackground) != null) {
                missingId = R.id.txtRating
                val txtRating = ViewBindings.findChildViewById<TextView>(view, R.id.txtRating)
                if (txtRating != null) {
                    val binding = ItemKidRatingBinding.bind(view)
                    return CreatePreviewViewHolder(this, binding)
                }
            }
        }
        // getResourceName gives the full package:type/entry name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only CreatePreviewViewHolder or
        // throws.
        val viewHolder = holder as CreatePreviewViewHolder
        val currentItem: KidRatingUI = getItem(position)
        viewHolder.binding.txtRating.text = currentItem.description
    }
}
