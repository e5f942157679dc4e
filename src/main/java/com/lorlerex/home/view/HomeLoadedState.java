/*
 * Home screen state holding its loaded content as one Triple.
 */
package com.lorlerex.home.view;

import kotlin.Triple;

public final class HomeLoadedState extends HomeState {
    public final Triple content;

    public HomeLoadedState(Triple content) {
        this.content = content;
    }

}
