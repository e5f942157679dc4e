/*
 * Replays one of three composables that take a Playable, a selected flag and a no-argument
 * callback: $kind 0 draws InfoDialogMobileScreen, 1 the playableView helper, and any other value
 * InfoDialogTabletScreen. Every captured value is final, so a different selection needs a new
 * instance.
 */
package app.info.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.ui.composables.info.tablet.InfoDialogTabletKt;

import playable.PlayableViewHelper;

public final class PlayableContentLambda implements Function2 {
    public final int $kind;
    public final Playable $playable;
    public final boolean $selected;
    public final Function0 $onAction;
    public final int $$changed;

    /**
     * z fills $selected; as in the sibling lambdas, the flags come second to last and the kind
     * last.
     */
    public PlayableContentLambda(Playable playable, boolean z, Function0 onAction, int i, int i2) {
        this.$kind = i2;
        this.$playable = playable;
        this.$selected = z;
        this.$onAction = onAction;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The incoming flags are only unboxed or null-checked; every branch derives its flags from
        // $$changed, so stored flags 0 become updateChangedFlags(1).
        Integer changed = (Integer) changedArg;
        switch (this.$kind) {
            case 0: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                InfoDialogKt.InfoDialogMobileScreen(this.$playable, this.$selected, this.$onAction, composer, updatedFlags);
                break;
            }
            case 1: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PlayableViewHelper.playableView(this.$playable, this.$selected, this.$onAction, composer, updatedFlags);
                break;
            }
            // Any $kind other than 0 or 1, including negative values, draws the tablet screen.
            default: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                InfoDialogTabletKt.InfoDialogTabletScreen(this.$playable, this.$selected, this.$onAction, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
