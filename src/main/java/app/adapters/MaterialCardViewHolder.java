package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.atv_ads_framework.Z_2;
import com.google.android.material.card.MaterialCardView;

public final class MaterialCardViewHolder extends RecyclerView.ViewHolder {
    public final WatchlistAdapter adapter;
    public final Z_2 binding;

    public MaterialCardViewHolder(WatchlistAdapter watchlistAdapter, Z_2 waterfallBinding) {
        // Construction throws ClassCastException unless the binding's b field holds a
        // MaterialCardView.
        super((MaterialCardView) waterfallBinding.b);
        this.adapter = watchlistAdapter;
        this.binding = waterfallBinding;
    }
}
