/*
 * Handles a seek to a position. For a live or time-shifted stream it switches the player between
 * those two play types, then seeks the player and reports the resulting play type. Both switch
 * branches are identical.
 */
package com.lorlerex.player.view.composables.mobile;

import com.lorlerex.common.data.models.PlayType;
import com.lorlerex.common.exoplayer.BasePlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class PlayTypeChangeHandler implements Function1 {
    public final int kind;
    public final BasePlayer player;
    /**
     * The play type captured at construction, not the player's current state, decides whether the
     * LIVE/TIMESHIFT switch runs.
     */
    public final PlayType playType;
    public final Function1 onPlayTypeChange;

    public PlayTypeChangeHandler(BasePlayer player, PlayType playType, Function1 onPlayTypeChange, int kind) {
        this.kind = kind;
        this.player = player;
        this.playType = playType;
        this.onPlayTypeChange = onPlayTypeChange;
    }

    @Override
    public final Object invoke(Object input) {
        Unit unit = Unit.INSTANCE;
        // The input must be a Float; a null input fails with a NullPointerException when unboxed.
        // The int cast truncates the position toward zero before seekTo.
        float position = (Float) input;
        switch (this.kind) {
            case 0:
                if (CollectionsKt.contains((Iterable) CollectionsKt.listOf(new PlayType[]{PlayType.LIVE, PlayType.TIMESHIFT}), this.playType)) {
                    // Example: with a duration of 3600000, a position of exactly 3600000 sets
                    // LIVE, while 3599000 sets TIMESHIFT. Any inequality, even a fractional one,
                    // counts as time-shifted.
                    this.player.getState().setPlayType(position != this.player.getDuration() ? PlayType.TIMESHIFT : PlayType.LIVE);
                }
                this.player.seekTo((int) position);
                this.onPlayTypeChange.invoke(this.player.getState().getPlayType());
                return unit;
            default:
                if (CollectionsKt.contains((Iterable) CollectionsKt.listOf(new PlayType[]{PlayType.LIVE, PlayType.TIMESHIFT}), this.playType)) {
                    this.player.getState().setPlayType(position != this.player.getDuration() ? PlayType.TIMESHIFT : PlayType.LIVE);
                }
                this.player.seekTo((int) position);
                this.onPlayTypeChange.invoke(this.player.getState().getPlayType());
                return unit;
        }
    }
}
