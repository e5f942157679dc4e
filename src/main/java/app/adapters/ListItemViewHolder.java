package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ConcatItemBinding;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final ConcatHeaderAdapter adapter;
    public final ConcatItemBinding binding;

    /**
     * The owning adapter is kept so bind code can reach it. The binding's root is the item view.
     */
    public ListItemViewHolder(ConcatHeaderAdapter concatHeaderAdapter, ConcatItemBinding concatItemBinding) {
        super(concatItemBinding.root);
        this.adapter = concatHeaderAdapter;
        this.binding = concatItemBinding;
    }
}
