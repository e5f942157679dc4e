/*
 * Draws a divider tinted with the colorSecondaryVariant color resource as a Compose (Composer,
 * Int) lambda, shared through one static instance that PurchasesComposableSingletons wraps.
 */
package com.norrifen.subscriptions.presentation.composables.mobile.purchases;



import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;

import cy.com.cyta.cytavisiongo.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerComposable implements Function2 {

    public static final DividerComposable instance = new DividerComposable();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // Skips only when the low two changed bits equal 2 (bit 1 set, bit 0 clear) and the
        // composer is skipping; for example, changed 3 sets bit 0, so the divider is always
        // redrawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1615614495, changed, -1, "com.norrifen.subscriptions.presentation.composables.mobile.purchases.ComposableSingletons$PurchasesScreenKt.lambda-1.<anonymous> (PurchasesScreen.kt:89)");
            }

            // The trailing 3 flags the first two arguments, null and 0.0f, as defaulted, so only
            // the color is actually supplied.
            DividerKt.Divider_9IZ8Weo(null, 0.0f, ColorResources_androidKt.colorResource(R.color.colorSecondaryVariant, composer, 0), composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }

}
