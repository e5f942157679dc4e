/*
 * Renders AdvertisementView with one fixed set of arguments whenever Compose invokes it with a
 * Composer and an int of change flags. INSTANCE is the single shared stateless instance, so
 * callers need no allocation.
 */
package com.lorlerex.adverticalTVAds.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdvertisementViewLambda implements Function2 {
    public static final AdvertisementViewLambda INSTANCE = new AdvertisementViewLambda();

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // Skips only when the low two bits of the flags equal 2 and the composer allows skipping,
        // jumping to the group end and reusing the prior output. For example, flags 2 or 6 give 2
        // and may skip, while flags 3 give 3 and always render.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1991371618, i, -1, "com.lorlerex.adverticalTVAds.ui.composables.ComposableSingletons$AdvertisementViewKt.lambda-2.<anonymous> (AdvertisementView.kt:518)");
            }
            AdvertisementViewKt.AdvertisementView(null, null, null, false, null, null, false, null, true, null, 50, null, false, null, null, null, null, true, false, composer, 805306368, 48, 6, 3143167);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
