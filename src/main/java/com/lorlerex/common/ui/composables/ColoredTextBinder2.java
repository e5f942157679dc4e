/*
 * Re-runs HtmlStyledText.renderHtml for one text and two colors when Compose restarts its scope.
 * It feeds in the stored change mask with the force bit set.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColoredTextBinder2 implements Function2 {
    public final String text;
    public final long firstColor;
    public final long secondColor;
    public final int changed;

    /**
     * The change mask comes first in this constructor but last in the renderHtml call, so callers
     * must keep that order straight.
     */
    public ColoredTextBinder2(int changed, String text, long firstColor, long secondColor) {
        this.text = text;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        HtmlStyledText.renderHtml(this.text, this.firstColor, this.secondColor, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
