/*
 * Stateless composable body that draws the filter icon from the ic_filter drawable, with the
 * localized search_filters string as its content description. One shared instance exists, and
 * FilterIconLambdas wraps it under the same key that opens its trace event.
 */
package com.lorlerex.tvguide.ui;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import cy.com.cyta.cytavisiongo.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterIconContent implements Function2 {
    public static final FilterIconContent instance = new FilterIconContent();

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // The low two flag bits equal 2 when nothing forces recomposition. For example, flags 2
        // gives 2 and may skip, while flags 3 gives 3 and redraws; skipping also needs the
        // composer to allow it.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2142174732, flags, -1, "com.lorlerex.tvguide.ui.ComposableSingletons$TvGuideComposableKt.lambda-1.<anonymous> (TvGuideComposable.kt:131)");
            }
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_filter, composer, 0), StringResources_androidKt.stringResource(R.string.search_filters, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
