/*
 * Replays one of three composables that take a Playable and a no-argument callback: $kind 0 draws
 * InfoDialogContentMobile, 1 promoCard, and any other value liveRibbonCardView. The Composer comes
 * from the caller, while the playable, callback and flags are fixed when the instance is built.
 */
package app.info.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.ui.composables.ExploreRowComposables;

public final class PlayableActionLambda implements Function2 {
    public final int $kind;
    public final Playable $playable;
    public final Function0 $onAction;
    public final int $$changed;

    /**
     * $$changed is the third argument and $kind the fourth; swapping them would choose the
     * composable by the flag value.
     */
    public PlayableActionLambda(Playable playable, Function0 onAction, int i, int i2) {
        this.$kind = i2;
        this.$playable = playable;
        this.$onAction = onAction;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.$kind) {
            case 0: {
                // The caller's flags are dropped after unboxing; the stored flags with the lowest
                // bit set are passed on instead, so the callee does not skip.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                InfoDialogKt.InfoDialogContentMobile(this.$playable, this.$onAction, composer, updatedFlags);
                break;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ExploreRowComposables.promoCard(this.$playable, this.$onAction, composer, updatedFlags);
                break;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ExploreRowComposables.liveRibbonCardView(this.$playable, this.$onAction, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
