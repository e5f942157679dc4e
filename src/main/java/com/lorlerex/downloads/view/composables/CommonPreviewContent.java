/*
 * Draws CommonKt.CommonContent as a composable body from one shared instance, and skips all work
 * when the composer reports that nothing changed.
 */
package com.lorlerex.downloads.view.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CommonPreviewContent implements Function2 {
    public static final CommonPreviewContent INSTANCE = new CommonPreviewContent();

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping. For example, changed 2 while skipping goes to skipToGroupEnd, and
        // changed 0 runs the body.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2147087171, changed, -1, "com.lorlerex.downloads.view.composables.ComposableSingletons$CommonKt.lambda-1.<anonymous> (Common.kt:60)");
            }
            // Passes 0 as the changed flags, so CommonContent gets no information about which of
            // its inputs changed.
            CommonKt.CommonContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
