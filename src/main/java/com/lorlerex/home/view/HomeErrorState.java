/*
 * Home screen state holding the exception it was built with.
 */
package com.lorlerex.home.view;

public final class HomeErrorState extends HomeState {
    public final Exception error;

    public HomeErrorState(Exception error) {
        this.error = error;
    }

}
