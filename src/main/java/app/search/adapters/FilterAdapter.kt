package app.search.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorlerex.common.data.models.FilterItem
import cy.com.cyta.cytavisiongo.R

/**
 * A TV search side-bar list (program types or result filters): one row per FilterItem with its
 * name; the row at selectedPosition is drawn selected. A click selects the row and reports it to
 * onClick; a row taking focus reports its position to onFocused (e.g. to scroll it into view).
 */
class FilterAdapter(
    private val onClick: (FilterItem, Int) -> Unit,
    private val onFocused: (Int) -> Any?
) : ListAdapter<FilterItem, FilterAdapter.FilterViewHolder>(DIFF) {

    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_filter, parent, false) as TextView)

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.filterName
        holder.text.isSelected = position == selectedPosition
        holder.text.setOnClickListener {
            val clicked = holder.bindingAdapterPosition
            if (clicked == RecyclerView.NO_POSITION) return@setOnClickListener
            notifyItemChanged(selectedPosition)
            selectedPosition = clicked
            notifyItemChanged(clicked)
            onClick(getItem(clicked), clicked)
        }
        holder.text.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) onFocused(holder.bindingAdapterPosition)
        }
    }

    class FilterViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<FilterItem>() {
            override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem) =
                oldItem.type == newItem.type && oldItem.filterCode == newItem.filterCode && oldItem.filterName == newItem.filterName
            override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem) = oldItem == newItem
        }
    }
}
