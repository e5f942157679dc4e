package com.lorlerex.torbevia.domain.usecase;

import com.lorlerex.common.repositories.RemindersRepository;

/**
 * Holds the reminders repository given at construction (SwitchingProvider kind 22); it declares no
 * behaviour of its own.
 */
public final class ReminderUseCases {
    public final RemindersRepository repository;

    public ReminderUseCases(RemindersRepository repository) {
        this.repository = repository;
    }
}
