/*
 * Holds one kid-profile row binding and wires its listeners once, in the constructor. The avatar
 * and the edit button each get a ProfileClickListener tied to the adapter and this holder: 0 for
 * the avatar, 1 for edit.
 */
package com.lorlerex.kids.presentation;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cy.com.cyta.cytavisiongo.databinding.ItemKidProfileBinding;
import app.tv.presenters.ClickFocusListener;

public final class KidsItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemKidProfileBinding binding;

    public KidsItemViewHolder(KidsProfilesAdapter adapter, ItemKidProfileBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.clAvatar.setOnClickListener(new ProfileClickListener(adapter, this, 0));
        binding.imgEdit.setOnClickListener(new ProfileClickListener(adapter, this, 1));
        // Only the avatar gets a focus listener; the edit button has none.
        binding.clAvatar.setOnFocusChangeListener(new ClickFocusListener(1));
    }

}
