/*
 * Adapts five composables that each take two callbacks to a Compose restart lambda, and `kind`
 * picks which one runs when the runtime re-invokes the scope with a Composer. Every branch passes
 * the stored callbacks unchanged, normalises the saved flags through updateChangedFlags, and
 * returns Unit. Kinds 0 to 3 go to the LoginForm splash and footer layouts for mobile and tablet.
 * Any other kind goes to NextEpisodeScreenKt.OutroButtonsRow.
 */
package com.lorlerex.login.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.player.view.composables.NextEpisodeScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;



public final class ComposeActionLambda implements Function2 {
    public final int kind;
    public final Function0 first;
    public final Function0 second;
    /**
     * Changed-flag bits captured from the first call and kept, so that every restart replays them.
     */
    public final int flags;

    public ComposeActionLambda(Function0 first, Function0 second, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        switch (this.kind) {
            case 0:
                // Each branch ORs 1 into the saved flags before updateChangedFlags, so whichever
                // composable `kind` selects gets the same value.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LoginForm.splashUiMobile(this.first, this.second, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LoginForm.splashUiTablet(this.first, this.second, (Composer) obj, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                final int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LoginForm.footerButtonsMobile(this.first, this.second, (Composer) obj, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                final int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LoginForm.footerButtonsTablet(this.first, this.second, (Composer) obj, updateChangedFlags4);
                return Unit.INSTANCE;
            default:
                final int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NextEpisodeScreenKt.OutroButtonsRow(this.first, this.second, (Composer) obj, updateChangedFlags5);
                return Unit.INSTANCE;
        }
    }
}
