/*
 * Recycler view holder for one recording row that keeps its adapter and binding and sends item
 * clicks through a ClickDispatcher.
 */
package com.lorlerex.torbevia.recordings.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.events.ClickDispatcher;

import cy.com.cyta.cytavisiongo.databinding.ItemRecordingBinding;

public final class RecordingViewHolder extends RecyclerView.ViewHolder {

    public final RecordingsAdapter listener;
    public final ItemRecordingBinding binding;
    public RecordingViewHolder(final RecordingsAdapter listener, final ItemRecordingBinding binding) {
        // The binding root must go to super, because it becomes itemView, which gets the click
        // listener below.
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
        itemView.setOnClickListener(
                new ClickDispatcher(listener, this, 13));
    }
}
