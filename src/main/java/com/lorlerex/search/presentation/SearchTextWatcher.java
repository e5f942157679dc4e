/*
 * Turns each edit of the search field into a scheduled search, unless a saved state is waiting to
 * be restored. The search item is built from the typed text, the result filter and the type filter
 * that are selected at that moment. The two other callbacks do nothing.
 */
package com.lorlerex.search.presentation;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorlerex.common.data.models.FilterItem;
import com.lorlerex.common.data.models.SearchItem;

import java.util.ArrayList;
import java.util.List;

import state.SavedState;
import kotlin.collections.CollectionsKt;

public final class SearchTextWatcher implements TextWatcher {
    public final NewSearchParentFragment fragment;

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    public SearchTextWatcher(NewSearchParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        SavedState savedState = fragment.getSavedState();
        // A pending restored state swallows the first text change
        if (savedState != null) {
            fragment.setSavedState(null);
            return;
        }
        String query = String.valueOf(editable);
        ArrayList<FilterItem> filteredResults = fragment.getFilteredResults();
        // Each filter is found by the selected position of its adapter. A missing adapter gives
        // -1, and an out-of-range position gives null. For example, with three filtered results
        // and position 1 the second item is used, and with no results list the filter is null.
        fragment.scheduleSearch(new SearchItem(query, filteredResults != null ? (FilterItem) CollectionsKt.getOrNull(filteredResults, fragment.getResultsAdapter() != null ? fragment.getResultsAdapter().getSelectedPosition() : -1) : null, (FilterItem) CollectionsKt.getOrNull((List) fragment.getFilterTypes().getValue(), fragment.getFiltersAdapter() != null ? fragment.getFiltersAdapter().getSelectedPosition() : -1), 0, false));
    }
}
