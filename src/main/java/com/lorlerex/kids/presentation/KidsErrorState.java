/*
 * Kids state holding the exception passed to its constructor.
 */
package com.lorlerex.kids.presentation;

public final class KidsErrorState extends KidsState {
    public final Exception error;

    public KidsErrorState(Exception error) {
        this.error = error;
    }

}
