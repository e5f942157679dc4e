/*
 * Details event carrying one nullable Integer, fixed at construction.
 */
package com.lorlerex.details.view;

public final class IntegerState extends DetailsEvent {
    public final Integer value;

    public IntegerState(Integer value) {
        this.value = value;
    }
}
