/*
 * Renders the search bar placeholder. invoke skips when Compose reports no change; otherwise it
 * shows the search_search_bar_text_alt string in textColorSecondary, using the theme's subtitle
 * size and medium font family. SearchTextFieldSingletons wraps the single shared instance under
 * the key passed to traceEventStart.
 */
package com.lorlerex.search.presentation.composables.common;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.lorlerex.common.extensions.ThemeTypographyKt;

import cy.com.cyta.cytavisiongo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchPlaceholderText implements Function2 {
    public static final SearchPlaceholderText instance = new SearchPlaceholderText();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // This is the same skip test as in the icon lambda: low two bits equal to 2 plus a
        // skipping composer mean the previous output is reused.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1554216068, changed, -1, "com.lorlerex.search.presentation.composables.common.ComposableSingletons$SearchTextFieldKt.lambda-1.<anonymous> (SearchTextField.kt:112)");
        }
        // Among the positional arguments, softWrap false and maxLines 1 keep the placeholder on
        // one line. The nulls and zeros leave the other text options at Text's defaults.
        TextKt.Text__4IGK_g(
                StringResources_androidKt.stringResource(R.string.search_search_bar_text_alt, composer, 0),
                null,
                ColorResources_androidKt.colorResource(R.color.textColorSecondary, composer, 0),
                ThemeTypographyKt.getSubtitleTextSize(),
                null,
                null,
                ThemeTypographyKt.mediumFontFamily,
                0L,
                null,
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                null,
                composer,
                0,
                3072,
                122802
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
