/*
 * An array adapter bound to a presenter and an owning grid fragment, whose position lookup
 * searches the owner's current adapter rather than this one.
 */
package com.lorlerex.search.presentation;

import androidx.leanback.widget.ArrayObjectAdapter;

import app.tv.presenters.BasePlayablePresenter;

public final class SearchResultsAdapter extends ArrayObjectAdapter {
    public final int variant;
    public final WaterfallGridFragment owner;

    public SearchResultsAdapter(WaterfallGridFragment owner, BasePlayablePresenter presenter, int variant) {
        super(presenter);
        this.variant = variant;
        this.owner = owner;
    }

    /**
     * Every variant does the same lookup. It needs the owner's adapter to be an ArrayObjectAdapter
     * and returns the last matching index, or -1 if there is none. For example, an item at
     * positions 1 and 4 gives 4.
     */
    @Override // androidx.leanback.widget.ArrayObjectAdapter
    public final int indexOf(Object item) {
        switch (this.variant) {
            case 0:
                return ((androidx.leanback.widget.ArrayObjectAdapter) this.owner.getAdapter()).unmodifiableList().lastIndexOf(item);
            case 1:
                return ((androidx.leanback.widget.ArrayObjectAdapter) this.owner.getAdapter()).unmodifiableList().lastIndexOf(item);
            default:
                return ((androidx.leanback.widget.ArrayObjectAdapter) this.owner.getAdapter()).unmodifiableList().lastIndexOf(item);
        }
    }
}
