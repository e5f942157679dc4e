/*
 * Applies the colour adapter's selection pattern to subtitle sizes. Each button takes its text
 * from items and its view id from a fixed three-entry table, both indexed by position.
 */
package com.lorlerex.settings.view.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import cy.com.cyta.cytavisiongo.R

/**
 * The subtitle size buttons (small, normal, large). Their view ids are sizeSmallBtn, fontSizeImg
 * and sizeLargeBtn, which [onClick] tells apart; the one at [selectedPosition] is marked.
 */
class SubtitleFontAdapter(
    private val items: List<String>,
    private val onClick: (View) -> Unit
) : RecyclerView.Adapter<SubtitleFontAdapter.FontViewHolder>() {

    /**
     * 1 is the middle entry, so the normal size is marked until a tap or the caller changes it.
     */
    var selectedPosition = 1

    /**
     * With three ids, items can hold at most three entries; a fourth position would index past
     * this array.
     */
    private val ids = intArrayOf(R.id.sizeSmallBtn, R.id.fontSizeImg, R.id.sizeLargeBtn)

    class FontViewHolder(val button: MaterialButton) : RecyclerView.ViewHolder(button)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder =
        FontViewHolder(MaterialButton(parent.context))

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        holder.button.id = ids[position]
        holder.button.text = items[position]
        holder.button.isSelected = position == selectedPosition
        holder.button.strokeWidth = if (position == selectedPosition) 4 else 0
        holder.button.setOnClickListener { v ->
            val old = selectedPosition
            // Read at tap time so the stored position matches the row as it is now bound.
            selectedPosition = holder.bindingAdapterPosition
            // Both rows rebind so the old one loses its stroke and the new one gains it before
            // onClick runs.
            notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
            onClick(v)
        }
    }

    override fun getItemCount(): Int = items.size
}
