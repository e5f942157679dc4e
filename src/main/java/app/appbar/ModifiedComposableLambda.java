/*
 * Replays one of three app bar composables with the same AppBarConfig and Modifier: kind 0 draws
 * the title, 1 the navigation buttons, and any other value the actions. The original flags get the
 * low bit set before updateChangedFlags.
 */
package app.appbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifiedComposableLambda implements Function2 {
    public final int kind;
    public final AppBarConfig content;
    public final Modifier modifier;
    public final int flags;

    public ModifiedComposableLambda(AppBarConfig appBarConfig, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.content = appBarConfig;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                AppBarKt.AppBarTitle(this.content, this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                AppBarKt.AppBarNavigationButtons(this.content, this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Catches kind 2 and every other value; for example, kind 5 also draws the actions.
            default:
                AppBarKt.AppBarActions(this.content, this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
