/*
 * A deferred search request. run starts one coroutine on the fragment's lifecycle scope, carrying
 * the search item, the clear-filters flag and whether the request came from voice.
 */
package com.lorlerex.search.presentation;

import androidx.lifecycle.LifecycleOwnerKt;

import com.lorlerex.common.data.models.FilterItem;
import com.lorlerex.common.data.models.SearchItem;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SearchRunnable implements Runnable {
    public final SearchParentFragment fragment;
    public final SearchItem item;
    public final boolean clearFilters;
    public final boolean fromVoice;

    public SearchRunnable(SearchParentFragment fragment, SearchItem item, boolean clearFilters, boolean fromVoice) {
        this.fragment = fragment;
        this.item = item;
        this.clearFilters = clearFilters;
        this.fromVoice = fromVoice;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FilterItem filterItem = SearchParentFragment.defaultFilter;
        SearchParentFragment searchParentFragment = this.fragment;
        // The launch happens at once with the default start, and the lifecycle scope cancels the
        // coroutine once the fragment's lifecycle is destroyed. Each run starts a separate
        // coroutine.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(searchParentFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchParentFragment$search$1$1(this.item, this.clearFilters, searchParentFragment, this.fromVoice, null));
    }
}
