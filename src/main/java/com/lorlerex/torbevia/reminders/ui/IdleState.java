/*
 * Reminders action with no data; IDLE is one shared instance.
 */
package com.lorlerex.torbevia.reminders.ui;

public final class IdleState extends RemindersAction {

    public static final IdleState IDLE = new IdleState();
}
