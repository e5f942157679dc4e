/*
 * Two text-drawing composable bodies share one class and are picked by classId: branch 0 draws the
 * captured string as secondary-coloured subtitle text and draws nothing when it is null, while any
 * other value draws it at the small text size. Both branches follow the same skip and trace
 * pattern.
 */
package com.lorlerex.player.view.composables;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;

import com.lorlerex.common.extensions.ThemeTypographyKt;

import cy.com.cyta.cytavisiongo.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderTextContent implements Function2 {
    // Selects the branch taken in invoke
    public final int classId;
    /**
     * The string drawn by either branch; only branch 0 checks it for null.
     */
    public final String $TextFieldContent;

    public PlaceholderTextContent(String str, int i) {
        this.$TextFieldContent = str;
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Skip rule: an int whose low bits are 2, such as 2 or 6, lets a skipping composer
                // jump to the group end, while 0 or 1 always draws.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1142983639, intValue, -1, "com.lorlerex.player.view.composables.DialogInputPassword.<anonymous>.<anonymous> (Dialog.kt:170)");
                }
                String str = this.$TextFieldContent;
                // A null string renders nothing, yet the trace section is still closed below.
                if (str != null) {
                    // The colour comes from the textColorSecondary resource read through the
                    // current composer, together with the subtitle size and the regular font
                    // family.
                    TextKt.Text__4IGK_g(str, null, ColorResources_androidKt.colorResource(R.color.textColorSecondary, composer, 0), ThemeTypographyKt.getSubtitleTextSize(), null, null, ThemeTypographyKt.regularFontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130994);
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2119789158, intValue2, -1, "com.lorlerex.profile.presentation.composables.mobile.EditableTextField.<anonymous> (TextFields.kt:731)");
                }
                String str2 = this.$TextFieldContent;
                // Unlike branch 0, this passes no resource colour and has no null check, and it
                // uses the small text size with the same regular font family.
                TextKt.Text__4IGK_g(str2, null, 0L, ThemeTypographyKt.getSmallTextSize(), null, null, ThemeTypographyKt.regularFontFamily, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer2, 0, 3072, 122806);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
