/*
 * Draws a Material 3 horizontal divider coloured from the colorSecondaryVariant resource, skipping
 * when the changed mask and the composer allow it. It captures nothing, so one shared INSTANCE
 * serves every use and is what TabletComposableSingletons wraps.
 */
package com.lorlerex.player.view.composables.tablet;



import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;

import cy.com.cyta.cytavisiongo.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorDividerLambda implements Function2 {
    public static final ColorDividerLambda INSTANCE = new ColorDividerLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // As in the other lambdas, low bits of 2 together with a skipping composer jump straight
        // to the group end without drawing.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2145757910, intValue, -1, "com.lorlerex.player.view.composables.tablet.ComposableSingletons$MultiviewComposableTabletKt.lambda-1.<anonymous> (MultiviewComposableTablet.kt:173)");
            }
            DividerKt.HorizontalDivider_9IZ8Weo(null, 0.0F, ColorResources_androidKt.colorResource(R.color.colorSecondaryVariant, composer, 0), composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
