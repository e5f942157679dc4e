package com.lorlerex.torbevia.reminders.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.events.ClickDispatcher;

import binding.ListItemBinding;

public final class ReminderViewHolder extends RecyclerView.ViewHolder {

    public final ReminderAdapter listener;
    public final ListItemBinding binding;
    public ReminderViewHolder(final ReminderAdapter listener, final ListItemBinding binding) {
        super(binding.root);
        this.listener = listener;
        this.binding = binding;
        // Clicks anywhere on the row reach the adapter through ClickDispatcher, which gets this
        // holder and the constant 14.
        itemView.setOnClickListener(
                new ClickDispatcher(listener, this, 14));
    }
}
