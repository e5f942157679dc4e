package com.lorlerex.torbevia.domain.usecase;

/**
 * Empty type; it declares no members or behaviour of its own.
 */
public final class ReminderUseCases {
}
