/*
 * Lists tag strings as rows built from the search filter layout. ListAdapter diffs each submitted
 * list with DIFF. A click reports a position, not a string, so the callback must read the tag from
 * the list it submitted.
 */
package app.search.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cy.com.cyta.cytavisiongo.R

/**
 * The TV search's tag list: one row per tag text. A click hands the row's position to onTagClick
 * (SelectedItemTextBinder puts that tag into the search input).
 */
class TagAdapter(private val onTagClick: (Any?) -> Any?) : ListAdapter<String, TagAdapter.TagViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
        TagViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_filter, parent, false) as TextView)

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.text.text = getItem(position)
        holder.text.setOnClickListener {
            // The position is read when the click happens, not captured at bind time, so it stays
            // right after rows move; a click while the row has no position is dropped.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) onTagClick(holder.bindingAdapterPosition)
        }
    }

    class TagViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<String>() {
            // Strings compare by value, so item identity and content are the same test, and two
            // equal tags count as the same item.
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
