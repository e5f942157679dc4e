package com.lorlerex.tvguide.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import java.util.ArrayList;
import java.util.List;

/* Restart lambda shared by two composables; kind selects which one is recomposed. */
public final class PagedListContent implements T8.n_2 {
    public final int kind;
    /**
     * These fields are typed Object because the two constructors store different types in them.
     * invoke casts them back by kind, so a mismatch shows up as a ClassCastException only at
     * recomposition.
     */
    public final Object items;
    public final Object channels;
    public final boolean isLoading;
    public final Object selectedItems;
    public final MutableState expandedState;
    public final Object content;
    public final Object modifier;
    public final T8.k onItemClick;
    public final T8.k onRetry;
    public final T8.k onSearch;
    public final int changed;

    /**
     * Sets kind 1, for CategoryTabsMobileAntenna. Here channels holds a List, selectedItems a
     * State, content a T8.n_2 and modifier a T8.a_2.
     */
    public PagedListContent(ArrayList items, List channels, boolean isLoading, State selectedItems, MutableState expandedState, T8.k onItemClick, T8.k onRetry, T8.n_2 content, T8.k onSearch, T8.a_2 modifier, int changed) {
        this.kind = 1;
        this.items = items;
        this.channels = channels;
        this.isLoading = isLoading;
        this.selectedItems = selectedItems;
        this.expandedState = expandedState;
        this.onItemClick = onItemClick;
        this.onRetry = onRetry;
        this.content = content;
        this.onSearch = onSearch;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Sets kind 0, for ScheduleContent. Here channels holds a Boolean, selectedItems a
     * SnapshotStateList, content a MutableState and modifier a Modifier.Companion.
     */
    public PagedListContent(LazyPagingItems items, Boolean channels, boolean isLoading, SnapshotStateList selectedItems, MutableState expandedState, MutableState content, Modifier.Companion modifier, T8.k onItemClick, T8.k onRetry, T8.k onSearch, int changed) {
        this.kind = 0;
        this.items = items;
        this.channels = channels;
        this.isLoading = isLoading;
        this.selectedItems = selectedItems;
        this.expandedState = expandedState;
        this.content = content;
        this.modifier = modifier;
        this.onItemClick = onItemClick;
        this.onRetry = onRetry;
        this.onSearch = onSearch;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                Integer flags = (Integer) flagsArg;
                flags.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                T8.k onRetry = this.onRetry;
                T8.k onSearch = this.onSearch;
                // The argument order must match ScheduleContent's parameters. content and modifier
                // go before the three callbacks.
                ScheduleKt.ScheduleContent((LazyPagingItems) this.items, (Boolean) channels, isLoading, (SnapshotStateList) selectedItems, expandedState, (MutableState) content, (Modifier.Companion) this.modifier, onItemClick, onRetry, onSearch, composer, updatedFlags);
                return H8.p_2.a;
            // Reached for kind 1, the only other value the constructors set. The argument order
            // differs from kind 0: the callbacks come before content, and modifier comes last.
            default:
                Composer composer2 = (Composer) composerArg;
                Integer flags2 = (Integer) flagsArg;
                flags2.intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ArrayList items = (ArrayList) this.items;
                T8.k onSearchCallback = this.onSearch;
                T8.a_2 modifier = (T8.a_2) this.modifier;
                app.details.actionbuttons.TabsKt.CategoryTabsMobileAntenna(items, (List) channels, isLoading, (State) selectedItems, expandedState, onItemClick, this.onRetry, (T8.n_2) content, onSearchCallback, modifier, composer2, updatedFlags2);
                return H8.p_2.a;
        }
    }
}
