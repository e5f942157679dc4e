/*
 * Holds one avatar-option row binding and makes the whole root view clickable and focus-aware when
 * the holder is constructed. Clicks go to a ClickDispatcher built from the adapter, this holder
 * and 10. Focus changes go to a ClickFocusListener built with 2.
 */
package com.lorlerex.kids.presentation.create;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cy.com.cyta.cytavisiongo.databinding.ItemKidProfilesAvatarBinding;
import app.ui.events.ClickDispatcher;
import app.tv.presenters.ClickFocusListener;

public final class CreateOptionViewHolder extends RecyclerView.ViewHolder {
    public final ItemKidProfilesAvatarBinding binding;

    public CreateOptionViewHolder(AvatarAdapter adapter, ItemKidProfilesAvatarBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        ClickDispatcher dispatcher = new ClickDispatcher(adapter, this, 10);
        binding.getRoot()
                .setOnClickListener(dispatcher);
        binding.getRoot()
                .setOnFocusChangeListener(new ClickFocusListener(2));
    }
}
