package com.lorlerex.kids.presentation.create;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ItemKidRatingBinding;
import app.ui.events.ClickDispatcher;
import app.tv.presenters.ClickFocusListener;

public final class CreateOptionViewHolder extends RecyclerView.ViewHolder {
    public final ItemKidRatingBinding binding;

    public CreateOptionViewHolder(AvatarAdapter adapter, ItemKidRatingBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        // Dispatch kind 10 with AvatarAdapter; CreatePreviewViewHolder uses kind 11 with
        // KidRatingAdapter on the same binding type.
        ClickDispatcher dispatcher = new ClickDispatcher(adapter, this, 10);
        ((ConstraintLayout) binding.container)
                .setOnClickListener(dispatcher);
        ((ConstraintLayout) binding.container)
                .setOnFocusChangeListener(new ClickFocusListener(2));
    }
}
