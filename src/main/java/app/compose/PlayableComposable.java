/*
 * Restart lambda for item composables that take a Playable and a one-argument callback. invoke
 * null-checks the Integer once before branching, derives forced changed flags, and calls the
 * chosen item again with the stored playable and callback. Indexes 0 and 1 select the two live
 * sports item variants.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.details.tabs.EpisodesKt;
import app.live.tablet.LiveSportsScreen;

import com.lorlerex.common.data.models.Playable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayableComposable implements Function2 {
    public final int changedFlags;
    public final Playable playable;
    public final Function1 content;
    public final int caseIndex;

    public PlayableComposable(Playable playable, Function1 content, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.playable = playable;
        this.content = content;
        this.changedFlags = changedFlags;
    }


    @Override
    public final Object invoke(Object first, Object second) {
        ((Integer) second).intValue();
        switch (this.caseIndex) {
            case 0: {
                // OR-ing 1 marks a forced recompose before updateChangedFlags adjusts the mask;
                // for example, stored flags of 4 become 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LiveSportsScreenKt.LiveSportsItem(this.playable, this.content, (Composer) first, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LiveSportsScreen.liveSportsItem(this.playable, this.content, (Composer) first, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
        // Fallback for every index other than 0 and 1. An unexpected index therefore renders an
        // episodes item instead of failing.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        EpisodesKt.EpisodesItem(this.playable, this.content, (Composer) first, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
