/*
 * Replays one of two composables, ScheduleContent or CategoryTabsMobileAntenna, when Compose
 * restarts a scope. Each constructor fixes kind and fills shared fields typed Object, so invoke
 * casts them back to the types that constructor accepted. Both branches set the lowest bit of the
 * stored changed flags, pass them through updateChangedFlags, and ignore the value of the flags
 * argument.
 */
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
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Restart lambda shared by two composables; kind selects which one is recomposed. */
public final class PagedListContent implements Function2 {
    /**
     * Only the two constructors set this: 0 for ScheduleContent and 1 for
     * CategoryTabsMobileAntenna. Because it is final, it fixes the branch invoke takes.
     */
    public final int kind;
    /**
     * These Object fields change meaning with kind. For example, items is a LazyPagingItems for
     * kind 0 and an ArrayList for kind 1, so reading a field with the other kind's cast throws
     * ClassCastException.
     */
    public final Object items;
    public final Object channels;
    public final boolean isLoading;
    public final Object selectedItems;
    public final MutableState expandedState;
    public final Object content;
    public final Object modifier;
    public final Function1 onItemClick;
    public final Function1 onRetry;
    public final Function1 onSearch;
    public final int changed;

    /**
     * Sets kind 1, for CategoryTabsMobileAntenna. Here channels holds a List, selectedItems a
     * State, content a Function2 and modifier a Function0.
     */
    public PagedListContent(ArrayList items, List channels, boolean isLoading, State selectedItems, MutableState expandedState, Function1 onItemClick, Function1 onRetry, Function2 content, Function1 onSearch, Function0 modifier, int changed) {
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
     * Sets kind 0, for ScheduleContent. Here items holds LazyPagingItems, channels a Boolean,
     * selectedItems a SnapshotStateList, content a MutableState and modifier a Modifier.Companion.
     * The argument order differs from the kind 1 constructor, which takes the click and retry
     * callbacks before content.
     */
    public PagedListContent(LazyPagingItems items, Boolean channels, boolean isLoading, SnapshotStateList selectedItems, MutableState expandedState, MutableState content, Modifier.Companion modifier, Function1 onItemClick, Function1 onRetry, Function1 onSearch, int changed) {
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
                // Cast to Integer rather than Number, so this branch needs an Integer flags
                // argument; its value is then discarded.
                Integer flags = (Integer) flagsArg;
                flags.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Function1 onRetry = this.onRetry;
                Function1 onSearch = this.onSearch;
                ScheduleKt.ScheduleContent((LazyPagingItems) this.items, (Boolean) channels, isLoading, (SnapshotStateList) selectedItems, expandedState, (MutableState) content, (Modifier.Companion) this.modifier, onItemClick, onRetry, onSearch, composer, updatedFlags);
                return Unit.INSTANCE;
            // Reached only for kind 1, since no constructor sets any value other than 0 or 1.
            default:
                Composer composer2 = (Composer) composerArg;
                Integer flags2 = (Integer) flagsArg;
                flags2.intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ArrayList items = (ArrayList) this.items;
                Function1 onSearchCallback = this.onSearch;
                Function0 modifier = (Function0) this.modifier;
                app.details.actionbuttons.TabsKt.CategoryTabsMobileAntenna(items, (List) channels, isLoading, (State) selectedItems, expandedState, onItemClick, this.onRetry, (Function2) content, onSearchCallback, modifier, composer2, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
