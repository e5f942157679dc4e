/*
 * Hands the items belonging to a playable to a result callback, in one of two modes. Kind 0 acts
 * only while GlobalState.autoPlayEnabledState is true. It passes a list: for a series, every
 * episode of every season in season order, and for any other type, a one-element list holding the
 * playable. Kind 1 passes the playable itself, whatever the autoplay setting.
 */
package com.lorlerex.downloads.view.composables;

import com.lorlerex.common.data.models.ItemType;
import com.lorlerex.common.data.models.Playable;

import app.crash.GlobalState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class EpisodesCollector implements Function0 {
    public final int kind;
    public final Function1 onResult;
    public final Playable playable;

    /**
     * The two constructors differ only in argument order, and that order picks the mode: callback
     * first gives kind 1, playable first gives kind 0. Swapping the arguments at a call site
     * changes the behaviour.
     */
    public EpisodesCollector(Function1 onResult, Playable playable) {
        this.kind = 1;
        this.onResult = onResult;
        this.playable = playable;
    }

    public EpisodesCollector(Playable playable, Function1 onResult) {
        this.kind = 0;
        this.playable = playable;
        this.onResult = onResult;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // When autoplay is off, onResult is not called at all, so the caller receives no
                // empty-list signal.
                if ((Boolean) GlobalState.autoPlayEnabledState.getValue()) {
                    Playable playable = this.playable;
                    ItemType type = playable.getType();
                    Collection collection;
                    switch (type) {
                        case SERIES: {
                            // a series yields the episodes of all its seasons
                            List<Playable> seasons = playable.getSeasons();
                            // A series with no season list yields an empty list rather than null,
                            // and onResult is still called with it.
                            if (seasons != null) {
                                collection = new ArrayList<>();
                                for (Playable season : seasons) {
                                    List episodes = season.getEpisodes();
                                    if (episodes == null) {
                                        episodes = EmptyList.INSTANCE;
                                    }
                                    // Example: one season of 3 episodes and one with null episodes
                                    // give a flat list of 3 in season order, because a null list
                                    // adds nothing.
                                    CollectionsKt.addAll(collection, (Iterable) episodes);
                                }
                                break;
                            }
                            collection = EmptyList.INSTANCE;
                            break;
                        }
                        default:
                            // Any non-series type becomes a list holding just this playable.
                            collection = CollectionsKt.listOf(playable);
                            break;
                    }
                    this.onResult.invoke(collection);
                }
                return Unit.INSTANCE;
            default:
                this.onResult.invoke(this.playable);
                return Unit.INSTANCE;
        }
    }
}
