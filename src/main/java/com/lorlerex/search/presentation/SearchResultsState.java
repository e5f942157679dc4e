/*
 * A search state that holds the result list and the filter it was produced for.
 */
package com.lorlerex.search.presentation;

import com.lorlerex.common.data.models.FilterItem;

import java.util.List;

public final class SearchResultsState extends SearchState {
    public final FilterItem filter;
    public final List results;

    public SearchResultsState(List results, FilterItem filter) {
        this.results = results;
        this.filter = filter;
    }
}
