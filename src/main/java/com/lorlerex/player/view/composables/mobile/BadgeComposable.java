/*
 * Holds the arguments of one call to MobileMultiviewComposables.iconTextComponent so that the call
 * can be replayed later with a Composer. invoke takes the Composer and a changed-flags object,
 * rebuilds the first flag word and passes every stored value through unchanged.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeComposable implements Function2 {
    public final boolean enabled;
    public final Integer badge;
    public final float fraction;
    public final int count;
    public final long duration;
    public final int first;
    public final int second;
    public final int changedFlags;
    public final int nextChangedFlags;

    public BadgeComposable(boolean enabled, Integer badge, float fraction, int count, long duration, int first, int second, int changedFlags, int nextChangedFlags) {
        this.enabled = enabled;
        this.badge = badge;
        this.fraction = fraction;
        this.count = count;
        this.duration = duration;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
        this.nextChangedFlags = nextChangedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // Only the first flag word is altered: bit 0 is set before updateChangedFlags, while
        // nextChangedFlags reaches the call as stored. The incoming changed argument is cast to
        // Number and otherwise ignored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int second = this.second;
        int nextChangedFlags = this.nextChangedFlags;
        MobileMultiviewComposables.iconTextComponent(this.enabled, this.badge, this.fraction, this.count, this.duration, this.first, second, (Composer) composer, updatedFlags, nextChangedFlags);
        return Unit.INSTANCE;
    }
}
