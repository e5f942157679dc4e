/*
 * Holds a concat row's binding together with the ConcatHeaderAdapter passed in; the row's item
 * view is the binding's root, and the adapter reference lets code holding the row call back into
 * that adapter.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import cy.com.cyta.cytavisiongo.databinding.ConcatAdapterItemBinding;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final ConcatHeaderAdapter adapter;
    public final ConcatAdapterItemBinding binding;

    public ListItemViewHolder(ConcatHeaderAdapter concatHeaderAdapter, ConcatAdapterItemBinding concatItemBinding) {
        super(concatItemBinding.getRoot());
        this.adapter = concatHeaderAdapter;
        this.binding = concatItemBinding;
    }
}
