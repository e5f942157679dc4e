/*
 * Binds one MaterialButton per ColorItem and keeps a single selected position. A tap moves the
 * selection and rebinds the old and the new row so their stroke and description update. Only then
 * is the tapped view handed to onClick.
 */
package com.lorlerex.settings.view.adapters

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.lorlerex.settings.view.ColorItem
import cy.com.cyta.cytavisiongo.R

/**
 * One swatch button a colour. Each button's view id is its colour resource, so [onClick] can tell
 * the picked colour from the view; the swatch at [selectedPosition] is marked as selected.
 */
class ColorsAdapter(
    private val onClick: (View) -> Unit,
    private val items: List<ColorItem>
) : RecyclerView.Adapter<ColorsAdapter.ColorViewHolder>() {

    /**
     * Starts on the first swatch; set it before binding to preselect another one.
     */
    var selectedPosition = 0

    class ColorViewHolder(val button: MaterialButton) : RecyclerView.ViewHolder(button)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder =
        ColorViewHolder(MaterialButton(parent.context))

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val item = items[position]
        val context = holder.button.context
        /**
         * Two items with the same colour resource would give their buttons the same id, so onClick
         * could not tell them apart.
         */
        holder.button.id = item.colorResource
        holder.button.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, item.colorResource))
        /**
         * The selected swatch's spoken description is its colour name followed by ", " and the
         * "selected" string.
         */
        holder.button.contentDescription = context.getString(item.colorNameResource) +
            if (position == selectedPosition) ", " + context.getString(R.string.gen_selected) else ""
        holder.button.isSelected = position == selectedPosition
        holder.button.strokeWidth = if (position == selectedPosition) 4 else 0
        holder.button.setOnClickListener { v ->
            val old = selectedPosition
            // bindingAdapterPosition reads the holder's position at tap time, which stays right
            // even after the holder was rebound to another row.
            selectedPosition = holder.bindingAdapterPosition
            // Rebinding the old row clears its stroke and label; tapping the already selected
            // swatch simply rebinds that one row twice.
            notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
            onClick(v)
        }
    }

    override fun getItemCount(): Int = items.size
}
