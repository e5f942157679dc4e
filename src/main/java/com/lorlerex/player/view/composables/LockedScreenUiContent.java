/*
 * Singleton composable body that emits no UI: it either skips to the end of its group or only
 * opens and closes a trace section.
 */
package com.lorlerex.player.view.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LockedScreenUiContent implements Function2 {
    public static final LockedScreenUiContent INSTANCE = new LockedScreenUiContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two bits of the int equal 2 and the composer is skipping; for
        // example 6 & 3 = 2 may skip, while 1 & 3 = 1 runs the body.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-190729657, intValue, -1, "com.lorlerex.player.view.composables.ComposableSingletons$LockedScreenUiKt.lambda-1.<anonymous> (LockedScreenUi.kt:151)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
