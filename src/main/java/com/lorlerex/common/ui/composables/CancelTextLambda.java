/*
 * Draws the centered, localized cancel-download label as a stateless composable body. One shared
 * instance is wrapped once by ComposableSingletons2, so every composition reuses the same lambda
 * object, and each call either skips or emits one Text node.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextAlign;

import cy.com.cyta.cytavisiongo.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CancelTextLambda implements Function2 {
    public static final CancelTextLambda INSTANCE = new CancelTextLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The low two bits of the changed mask equal 2 when Compose reports no parameter change;
        // if the composer is also skipping, the earlier output is kept and nothing is emitted.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are guarded by the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1095931146, intValue, -1,
                        "com.lorlerex.common.ui.composables.ComposableSingletons$ProgressDownloadButtonKt.lambda-6.<anonymous> (ProgressDownloadButton.kt:469)");
            }
            // The string, the color and center alignment are read through the composer, so the
            // label follows locale or theme changes.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.download_action_cancel, composer, 0),
                    null, ColorResources_androidKt.colorResource(R.color.textColorPrimary, composer, 0), 0L, null, null,
                    null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 130554);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
