package app.adapters;

import app.binding.FilterItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ComposeViewHolder extends RecyclerView.ViewHolder {
    public final FilterItemBinding binding;

    /**
     * The binding's root becomes the item view, so the binding must already be inflated.
     */
    public ComposeViewHolder(FilterItemBinding filterItemBinding) {
        super(filterItemBinding.root);
        this.binding = filterItemBinding;
    }
}
