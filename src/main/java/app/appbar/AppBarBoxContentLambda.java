/*
 * Draws the app bar's navigation buttons inside a Box scope, as a composable body called with a
 * Composer and an int of changed flags. Each run reads the shared AppBarConfig's
 * isNavigationVisible state. When it holds true, the buttons are centred in the box and sized to
 * half the captured width; otherwise nothing is emitted.
 */
package app.appbar;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: AppBar.kt */
public final class AppBarBoxContentLambda implements Function2 {
    public final AppBarConfig $state;
    public final BoxScopeInstance $this_Box;
    public final float $width;

    public AppBarBoxContentLambda(AppBarConfig appBarConfig, BoxScopeInstance boxScopeInstance, float width) {
        this.$state = appBarConfig;
        this.$this_Box = boxScopeInstance;
        this.$width = width;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits equal 2 the inputs are unchanged, so if the composer is also
        // skipping, the group is skipped and its previous output is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1901496757, changed, -1, "com.lorlerex.common.ui.composables.appbar.AppBar.<anonymous>.<anonymous>.<anonymous> (AppBar.kt:119)");
            }
            AppBarConfig appBarConfig = this.$state;
            if (((Boolean) appBarConfig.isNavigationVisible.getValue()).booleanValue()) {
                Modifier.Companion companion = Modifier.Companion_2;
                Alignment center = Alignment.Companion_2.getCenter();
                // The square size is width / 2 dp; for example, a width of 64 gives a 32 dp
                // square.
                AppBarKt.AppBarNavigationButtons(appBarConfig, SizeKt.size_3ABfNKs(this.$this_Box.align(companion, center), Dp.constructor_impl(this.$width / 2)), composer, 0);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
