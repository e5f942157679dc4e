/*
 * Draws the search icon inside a composition. invoke skips its group when Compose reports that
 * nothing changed; otherwise it loads the ic_search painter, the gen_search description and the
 * white tint, and renders a Material3 Icon sized by the settings_icon_size dimension. Trace events
 * bracket the work only while tracing is on. One shared instance is used, and
 * SearchTextFieldSingletons wraps it under the same key that traceEventStart reports.
 */
package com.lorlerex.search.presentation.composables.common;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import cy.com.cyta.cytavisiongo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchIconComposable implements Function2 {
    public static final SearchIconComposable instance = new SearchIconComposable();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // When the low two bits of changed equal 2, no parameter changed. If the composer can also
        // skip, the previous output is reused and nothing is drawn again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(851620229, changed, -1, "com.lorlerex.search.presentation.composables.common.ComposableSingletons$SearchTextFieldKt.lambda-2.<anonymous> (SearchTextField.kt:121)");
        }
        Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_search, composer, 0);
        String contentDescription = StringResources_androidKt.stringResource(R.string.gen_search, composer, 0);
        // The tint is read from the com.landevan.locpush resource package, not the app's R class.
        long tint = ColorResources_androidKt.colorResource(com.landevan.locpush.R.color.white, composer, 0);
        // The modifier size is the dimension resource converted to dp. The two trailing zeros pass
        // empty changed and default flags to Icon.
        IconKt.Icon_ww6aTOc(
                painter,
                contentDescription,
                SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(PrimitiveResources_androidKt.dimensionResource(R.dimen.settings_icon_size, composer, 0))),
                tint,
                composer, 0, 0
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
