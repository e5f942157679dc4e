/*
 * Pairs a watchlist card's binding with the WatchlistAdapter passed in, so code working on a
 * holder reaches both the card's views and that adapter; the item view handed to RecyclerView is
 * the binding's root.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import cy.com.cyta.cytavisiongo.databinding.ItemMyWatchlistBinding;
import com.google.android.material.card.MaterialCardView;

public final class MaterialCardViewHolder extends RecyclerView.ViewHolder {
    public final WatchlistAdapter adapter;
    public final ItemMyWatchlistBinding binding;

    public MaterialCardViewHolder(WatchlistAdapter watchlistAdapter, ItemMyWatchlistBinding waterfallBinding) {
        super(waterfallBinding.getRoot());
        this.adapter = watchlistAdapter;
        this.binding = waterfallBinding;
    }
}
