/*
 * Home screen loading state with no data, shared as INSTANCE.
 */
package com.lorlerex.home.view;

public final class HomeLoadingState extends HomeState {
    public static final HomeLoadingState INSTANCE = new HomeLoadingState();
}
