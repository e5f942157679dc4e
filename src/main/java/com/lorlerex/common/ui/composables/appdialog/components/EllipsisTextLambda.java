/*
 * Slot content for the dialog text field that draws an optional label cut with an ellipsis, in a
 * color taken from a resource and with the captured size and font family.
 */
package com.lorlerex.common.ui.composables.appdialog.components;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.style.TextOverflow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EllipsisTextLambda implements Function2 {
    public final String text;
    public final int colorRes;
    public final long fontSize;
    public final FontFamily fontFamily;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low bits report no change and the composer is skipping, the earlier output is
        // kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1410781827, intValue, -1,
                        "com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogTextField.<anonymous>.<anonymous> (GlobalDialogTextfield.kt:105)");
            }
            String text = this.text;
            // A null text emits nothing, so the slot stays empty rather than showing a blank
            // label.
            if (text != null) {
                int ellipsis_gIe3tQ8 = TextOverflow.Companion.getEllipsis_gIe3tQ8();
                // colorRes is a resource id resolved through the composer; fontSize is a packed
                // text unit passed straight through. The call asks for ellipsis overflow with soft
                // wrap off and a line limit of one.
                TextKt.Text__4IGK_g(text, null, ColorResources_androidKt.colorResource(colorRes, composer, 0), fontSize,
                        null, null, fontFamily, 0L, null, null, 0L, ellipsis_gIe3tQ8, false, 1, 0, null, null, composer,
                        0, 3120, 120754);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public EllipsisTextLambda(String text, int colorRes, long fontSize, FontFamily fontFamily) {
        this.text = text;
        this.colorRes = colorRes;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
    }
}
