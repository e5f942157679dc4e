/*
 * Shared composable lambda that renders the download-resume string resource, centred, in the
 * primary text colour. Nothing is captured, so the single INSTANCE is reused wherever it is
 * needed.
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

public final class ResumeTextLambda implements Function2 {
    public static final ResumeTextLambda INSTANCE = new ResumeTextLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // If the low two change bits equal 2 (no change) and the composer may skip, the body is
        // skipped entirely and the group is ended.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace calls only run while a composition trace is active, and start and end always
            // come as a pair so that the trace stays balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1646827829, changed, -1, "com.lorlerex.common.ui.composables.ComposableSingletons$ProgressDownloadButtonKt.lambda-3.<anonymous> (ProgressDownloadButton.kt:405)");
            }
            // Resource lookups go through the composer to read resources within composition. The
            // centre alignment is wrapped with box_impl because Text accepts it as an object.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.download_action_resume, composer, 0), null, ColorResources_androidKt.colorResource(R.color.textColorPrimary, composer, 0), 0L, null, null, null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130554);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
