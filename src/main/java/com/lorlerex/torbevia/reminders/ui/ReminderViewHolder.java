/*
 * Recycler view holder for one reminder row that keeps its adapter and binding and sends item
 * clicks through a ClickDispatcher.
 */
package com.lorlerex.torbevia.reminders.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.events.ClickDispatcher;

import cy.com.cyta.cytavisiongo.databinding.ItemReminderBinding;

public final class ReminderViewHolder extends RecyclerView.ViewHolder {

    public final ReminderAdapter listener;
    public final ItemReminderBinding binding;
    public ReminderViewHolder(final ReminderAdapter listener, final ItemReminderBinding binding) {
        // The binding root must go to super, because it becomes itemView, which gets the click
        // listener below.
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
        itemView.setOnClickListener(
                new ClickDispatcher(listener, this, 14));
    }
}
