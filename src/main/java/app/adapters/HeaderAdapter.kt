/*
 * A single-row adapter that shows settingName in the details_item_header label. onCreateViewHolder
 * wraps the binding in a ComposeViewHolder, and onBindViewHolder writes the name into txtLabel.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cy.com.cyta.cytavisiongo.databinding.DetailsItemHeaderBinding
import cy.com.cyta.cytavisiongo.R

class HeaderAdapter(val settingName: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Returns the layout resource id as the view type. onCreateViewHolder ignores viewType and
        // always inflates this layout.
        return R.layout.details_item_header
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.details_item_header, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must itself be a TextView, or this cast throws ClassCastException.
        val textView = view as TextView
        val binding = DetailsItemHeaderBinding.bind(textView)
        return ComposeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ComposeViewHolder) {
            binding.txtLabel.text = settingName
        }
    }
}
