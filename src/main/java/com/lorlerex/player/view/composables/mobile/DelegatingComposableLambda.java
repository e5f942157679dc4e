/*
 * Adapts a captured set of channel-bar arguments into a Function2 that takes a Composer and a
 * changed mask, then re-runs either MobileChannelBar.Bar or TabletChannelBar.Bar with them. The
 * constructor fixes the modifier, the bar-visibility state, both play callbacks, a saved changed
 * mask and the variant. invoke reads only these fields and ignores the mask it is handed. Both
 * branches pass the saved mask, with its lowest bit set, through updateChangedFlags and then
 * return Unit.
 */
package com.lorlerex.player.view.composables.mobile;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.lorlerex.player.view.composables.tablet.TabletChannelBar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposableLambda implements Function2 {

    // 0 recomposes the mobile bar, anything else the tablet bar
    public final int variant;

    public final Modifier.Companion modifierTag;

    public final State showBarState;

    public final Function0 onResumeOrPrimaryPlay;

    public final Function0 onSecondaryPlay;

    /**
     * Changed mask recorded when the arguments were captured; invoke uses this value instead of
     * the one it receives.
     */
    public final int changedFlags;

    public DelegatingComposableLambda(Modifier.Companion companion, State state, Function0 onResumeOrPrimaryPlay, Function0 onSecondaryPlay, int changedFlags, int variant) {
        this.variant = variant;
        this.modifierTag = companion;
        this.showBarState = state;
        this.onResumeOrPrimaryPlay = onResumeOrPrimaryPlay;
        this.onSecondaryPlay = onSecondaryPlay;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                // The cast assumes the first argument is a Composer; anything else throws
                // ClassCastException before any drawing happens.
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                Modifier.Companion modifierTag = this.modifierTag;
                State showBarState = this.showBarState;
                Function0 onResumeOrPrimaryPlay = this.onResumeOrPrimaryPlay;
                Function0 onSecondaryPlay = this.onSecondaryPlay;
                int flags = this.changedFlags;
                // ORing in 1 sets the lowest bit, for example turning 4 into 5, which Compose
                // reads as a forced call, so Bar recomposes even if every argument compares equal.
                MobileChannelBar.Bar(modifierTag, showBarState, onResumeOrPrimaryPlay, onSecondaryPlay, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                Modifier.Companion modifierTag = this.modifierTag;
                State showBarState = this.showBarState;
                Function0 onResumeOrPrimaryPlay = this.onResumeOrPrimaryPlay;
                Function0 onSecondaryPlay = this.onSecondaryPlay;
                int flags = this.changedFlags;
                // This branch uses the same arguments and flag handling as the mobile branch, so
                // the two Bar functions must keep identical parameter lists for this class to
                // serve both.
                TabletChannelBar.Bar(modifierTag, showBarState, onResumeOrPrimaryPlay, onSecondaryPlay, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
