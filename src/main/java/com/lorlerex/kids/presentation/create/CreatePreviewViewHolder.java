/*
 * Holds one rating row binding and attaches its listeners to the clRating view rather than the
 * root. Clicks go to a ClickDispatcher built from the adapter, this holder and 11. Focus changes
 * go to a ClickFocusListener built with 3.
 */
package com.lorlerex.kids.presentation.create;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cy.com.cyta.cytavisiongo.databinding.ItemKidRatingBinding;
import app.ui.events.ClickDispatcher;
import app.tv.presenters.ClickFocusListener;

public final class CreatePreviewViewHolder extends RecyclerView.ViewHolder {
    public final ItemKidRatingBinding binding;

    public CreatePreviewViewHolder(KidRatingAdapter adapter, ItemKidRatingBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        ClickDispatcher dispatcher = new ClickDispatcher(adapter, this, 11);
        binding.clRating
                .setOnClickListener(dispatcher);
        binding.clRating
                .setOnFocusChangeListener(new ClickFocusListener(3));
    }
}
