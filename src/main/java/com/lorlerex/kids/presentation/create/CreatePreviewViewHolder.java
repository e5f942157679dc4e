package com.lorlerex.kids.presentation.create;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ItemKidRatingBinding;
import app.ui.events.ClickDispatcher;
import app.tv.presenters.ClickFocusListener;

public final class CreatePreviewViewHolder extends RecyclerView.ViewHolder {
    public final ItemKidRatingBinding binding;

    public CreatePreviewViewHolder(KidRatingAdapter adapter, ItemKidRatingBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        // Dispatch kind 11 and focus kind 3, against CreateOptionViewHolder's 10 and 2 with
        // AvatarAdapter.
        ClickDispatcher dispatcher = new ClickDispatcher(adapter, this, 11);
        ((ConstraintLayout)binding.container)
                .setOnClickListener(dispatcher);
        ((ConstraintLayout)binding.container)
                .setOnFocusChangeListener(new ClickFocusListener(3));
    }
}
