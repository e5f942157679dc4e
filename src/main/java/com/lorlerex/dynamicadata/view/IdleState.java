/*
 * Field-less idle view state, shared through the single INSTANCE.
 */
package com.lorlerex.dynamicadata.view;

public final class IdleState extends ViewState {
    public static final IdleState INSTANCE = new IdleState();
}
