/*
 * Replays one of five composables that each take a Modifier and a no-argument callback, chosen by
 * $kind: 0 is the mobile info dialog's ExitButton, 1 the tablet ExitButton, 2 ChannelBar, 3
 * PlayButtonWithTimedProgress, and any other value SearchResultsInfoText. Each instance captures
 * the arguments and changed flags of one call, and invoke repeats that call with the Composer it
 * receives.
 */
package app.info.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.ui.composables.info.tablet.InfoDialogTabletKt;
import com.lorlerex.player.view.composables.mobile.MobileChannelBar;
import com.lorlerex.player.view.composables.tablet.NextEpisodePopUpTabletKt;
import com.lorlerex.search.presentation.composables.common.SearchResultsInfoTextKt;

public final class ModifierContentLambda implements Function2 {
    public final int $kind;
    public final Modifier $parentModifier;
    public final Function0 $onAction;
    public final int $$changed;

    /**
     * The arguments run modifier, callback, changed flags, then kind last, so the kind must be the
     * fourth argument and not the third.
     */
    public ModifierContentLambda(Modifier modifier, Function0 onAction, int i, int i2) {
        this.$kind = i2;
        this.$parentModifier = modifier;
        this.$onAction = onAction;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The incoming flags are only unboxed and each branch rebuilds its flags from $$changed,
        // so a null here throws before anything is drawn.
        Integer changed = (Integer) changedArg;
        switch (this.$kind) {
            case 0: {
                changed.intValue();
                // ORing in 1 sets the lowest flag bit before updateChangedFlags normalizes the
                // rest, so the callee treats the call as forced rather than skippable.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                InfoDialogKt.ExitButton(this.$parentModifier, this.$onAction, composer, updatedFlags);
                break;
            }
            case 1: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                InfoDialogTabletKt.ExitButton(this.$parentModifier, this.$onAction, composer, updatedFlags);
                break;
            }
            case 2: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MobileChannelBar.ChannelBar(this.$parentModifier, this.$onAction, composer, updatedFlags);
                break;
            }
            case 3: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NextEpisodePopUpTabletKt.PlayButtonWithTimedProgress(this.$parentModifier, this.$onAction, composer, updatedFlags);
                break;
            }
            // Any $kind outside 0 to 3, negative values included, lands here; getClass does the
            // same null check as intValue.
            default: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SearchResultsInfoTextKt.SearchResultsInfoText(this.$parentModifier, this.$onAction, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
