/*
 * Renders the menu icon for the app bar's navigation buttons. It uses the ic_menu drawable as the
 * painter, the gen_menu string as the content description and the white color resource as the
 * tint, all resolved through the Composer on each run.
 */
package app.appbar;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import cy.com.cyta.cytavisiongo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppBarNavigationLambda implements Function2 {
    public final Modifier $modifier;

    public AppBarNavigationLambda(Modifier modifier) {
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips the whole body when the low two bits are 2 and the composer is skipping, reusing
        // the icon drawn last time.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(780180622, changed, -1, "com.lorlerex.common.ui.composables.appbar.AppBarNavigationButtons.<anonymous> (AppBar.kt:263)");
            }
            // The caller's modifier comes first and the 2 dp padding is chained after it with
            // then, so the padding applies within the size and alignment the caller set.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_menu, composer, 0), StringResources_androidKt.stringResource(R.string.gen_menu, composer, 0), this.$modifier.then(PaddingKt.padding_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(2))), ColorResources_androidKt.colorResource(com.landevan.locpush.R.color.white, composer, 0), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
