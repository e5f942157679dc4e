/*
 * A single-row adapter that shows an optional title above a nested list driven by innerAdapter.
 * onCreateViewHolder inflates concat_adapter_item and checks that both required child views exist
 * before binding, and throws with the missing view's name if one is absent. onBindViewHolder then
 * writes the title and attaches innerAdapter to the nested RecyclerView, so innerAdapter's items
 * scroll inside that one row.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import cy.com.cyta.cytavisiongo.databinding.ConcatAdapterItemBinding
import cy.com.cyta.cytavisiongo.R

class ConcatHeaderAdapter(val innerAdapter: RecyclerView.Adapter<*>, val title: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * There is always exactly one row here; innerAdapter's own items are shown inside the nested
     * list, not as rows of this adapter.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.concat_adapter_item, parent, false)
        // missingId always holds the id currently being checked, so the thrown message names the
        // first of the two children that was not found.
        var missingId = R.id.adapterCategoryTxt
        val adapterCategoryTxt = ViewBindings.findChildViewById<TextView>(view, R.id.adapterCategoryTxt)
        if (adapterCategoryTxt != null) {
            missingId = R.id.concatInnerRecycler
            val concatInnerRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.concatInnerRecycler)
            if (concatInnerRecycler != null) {
                val binding = ConcatAdapterItemBinding.bind(view)
                return ListItemViewHolder(this, binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ListItemViewHolder
        val adapter = innerAdapter
        holder.binding.run {
            adapterCategoryTxt.text = holder.adapter.title
            // innerAdapter is reattached on every bind. A null title leaves the label with no
            // text.
            concatInnerRecycler.adapter = adapter
        }
    }

}
