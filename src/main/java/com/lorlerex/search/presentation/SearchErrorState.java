/*
 * A search state that holds the exception behind a failed search.
 */
package com.lorlerex.search.presentation;

public final class SearchErrorState extends SearchState {
    public final Exception error;

    public SearchErrorState(Exception error) {
        this.error = error;
    }
}
