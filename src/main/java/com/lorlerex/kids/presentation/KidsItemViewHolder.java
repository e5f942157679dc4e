package com.lorlerex.kids.presentation;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.metadata.DetailsBinding;
import app.tv.presenters.ClickFocusListener;

public final class KidsItemViewHolder extends RecyclerView.ViewHolder {
    public final DetailsBinding binding;

    public KidsItemViewHolder(KidsProfilesAdapter adapter, DetailsBinding binding) {
        super((ConstraintLayout) binding.root);
        // Container clicks get ProfileClickListener kind 0 and the action button kind 1; both
        // listeners share the adapter and this holder.
        this.binding = binding;
        ((ConstraintLayout) binding.container).setOnClickListener(new ProfileClickListener(adapter, this, 0));
        ((ImageButton) binding.actionButton).setOnClickListener(new ProfileClickListener(adapter, this, 1));
        ((ConstraintLayout) binding.container).setOnFocusChangeListener(new ClickFocusListener(1));
    }

}
