/*
 * Builds the text lines shown for a playable, choosing by its item type which DownloadsComposables
 * builder to call. Kind 0 dispatches on the type constant and tolerates nulls. Other kinds
 * dispatch on the ordinal.
 */
package com.lorlerex.downloads.view.composables;

import android.content.Context;

import com.lorlerex.common.data.models.ItemType;
import com.lorlerex.common.data.models.Playable;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class PlaybackSourcesSupplier implements Function0 {
    public final int kind;
    public final Context context;
    public final Playable playable;

    public PlaybackSourcesSupplier(Playable playable, Context context, int kind) {
        this.kind = kind;
        this.playable = playable;
        this.context = context;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Playable playable = this.playable;
                // Kind 0 returns an empty list for a null playable and for a null type.
                ItemType type = playable != null ? playable.getType() : null;
                Context context = this.context;
                if (type == null) {
                    return EmptyList.INSTANCE;
                }
                switch (type) {
                    case SERIES:
                        // Series get season summary lines, movies and episodes get duration and
                        // size lines, and every other type gets an empty list.
                        return DownloadsComposables.buildSeasonSummaryLines(context, playable);
                    case MOVIE:
                    case EPISODE:
                        return DownloadsComposables.buildDurationAndSizeLines(context, playable);
                    default:
                        return EmptyList.INSTANCE;
                }
            }
            default: {
                // Other kinds require a non-null playable and type. They dispatch on the ordinal,
                // so the mapping depends on the declaration order in ItemType.
                int ordinal = this.playable.getType().ordinal();
                // Ordinals 0 and 1 give duration and size lines, 2 gives season summary lines, and
                // any other ordinal gives an empty list. Reordering ItemType would change the
                // result here but not in kind 0.
                return ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? EmptyList.INSTANCE : DownloadsComposables.buildSeasonSummaryLines(this.context, this.playable) : DownloadsComposables.buildDurationAndSizeLines(this.context, this.playable) : DownloadsComposables.buildDurationAndSizeLines(this.context, this.playable);
            }
        }
    }
}
