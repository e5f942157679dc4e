/*
 * Slot content that draws one Material icon with its content description; the two variants produce
 * the same output and differ only in the trace key and label they report.
 */
package com.lorlerex.common.ui.composables.appdialog.components;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    public final int variant;
    public final ImageVector icon;
    public final String contentDescription;

    public IconLambda(ImageVector icon, String contentDescription, int variant) {
        this.variant = variant;
        this.icon = icon;
        this.contentDescription = contentDescription;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variant 0 reports one trace key; any other value reports the other.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = ((Number) changedArg).intValue();
                    // Low bits equal to 2 plus a skipping composer keep the earlier icon and emit
                    // nothing.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1387062007, intValue, -1,
                                    "com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogTextField.<anonymous>.<anonymous>.<anonymous> (GlobalDialogTextfield.kt:142)");
                        }
                        // Only the vector and the description come from this object; the other
                        // arguments are fixed.
                        IconKt.Icon_ww6aTOc(icon, contentDescription, null, 0L, composer, 0, 12);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = ((Number) changedArg).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Trace calls are guarded by the same check so start and end stay paired.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1491928118, intValue, -1,
                                    "com.lorlerex.player.view.composables.DialogInputPassword.<anonymous>.<anonymous>.<anonymous> (Dialog.kt:207)");
                        }
                        IconKt.Icon_ww6aTOc(icon, contentDescription, null, 0L, composer, 0, 12);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
