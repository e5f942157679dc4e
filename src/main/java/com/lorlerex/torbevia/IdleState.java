/*
 * Main state with no data, shared as the single INSTANCE.
 */
package com.lorlerex.torbevia;

public final class IdleState extends MainState {

    public static final IdleState INSTANCE = new IdleState();
}
