/*
 * Keeps the reminders repository given at construction in a public field, with no other behaviour.
 */
package com.lorlerex.torbevia.reminders.domain;

import com.lorlerex.common.repositories.RemindersRepository;

public final class ReminderRepositoryHolder {
    public final RemindersRepository repository;
    public ReminderRepositoryHolder(final RemindersRepository repository) {
        this.repository = repository;
    }
}
