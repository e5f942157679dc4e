/*
 * Details event carrying one nullable Boolean, fixed at construction.
 */
package com.lorlerex.details.view;

public final class BooleanState extends DetailsEvent {
    public final Boolean value;

    public BooleanState(Boolean value) {
        this.value = value;
    }
}
