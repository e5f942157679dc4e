package com.lorlerex.torbevia.recordings.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.events.ClickDispatcher;

import binding.ListItemBinding;

public final class RecordingViewHolder extends RecyclerView.ViewHolder {

    public final RecordingsAdapter listener;
    public final ListItemBinding binding;
    public RecordingViewHolder(final RecordingsAdapter listener, final ListItemBinding binding) {
        super(binding.root);
        this.listener = listener;
        this.binding = binding;
        // Clicks anywhere on the row reach the adapter through ClickDispatcher, which gets this
        // holder and the constant 13.
        itemView.setOnClickListener(
                new ClickDispatcher(listener, this, 13));
    }
}
