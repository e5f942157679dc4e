/*
 * Keeps a header item's generated binding beside the RecyclerView holder, whose item view is that
 * binding's root, so bind code reaches child views through the binding.
 */
package app.adapters;

import cy.com.cyta.cytavisiongo.databinding.DetailsItemHeaderBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ComposeViewHolder extends RecyclerView.ViewHolder {
    public final DetailsItemHeaderBinding binding;

    public ComposeViewHolder(DetailsItemHeaderBinding filterItemBinding) {
        super(filterItemBinding.getRoot());
        this.binding = filterItemBinding;
    }
}
