/*
 * A search state that holds the ribbon-style search results.
 */
package com.lorlerex.search.presentation;

import com.lorlerex.common.data.models.ui.SearchRibbonsResultUI;

public final class SearchRibbonsState extends SearchState {
    public final SearchRibbonsResultUI ribbons;

    public SearchRibbonsState(SearchRibbonsResultUI ribbons) {
        this.ribbons = ribbons;
    }
}
