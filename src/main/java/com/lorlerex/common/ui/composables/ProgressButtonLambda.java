/*
 * Restart callback for ProgressDownloadButtonKt.ProgressButton. It stores every argument of one
 * call, including the playable, progress, colours, sizes, font, enabled flag and click callback,
 * and replays them unchanged when invoked with a Composer. The second invoke argument is ignored.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.Font;

import com.lorlerex.common.data.models.Playable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ProgressButtonLambda implements Function2 {
    public final Modifier modifier;
    public final Playable playable;
    public final Float progress;
    public final long backgroundColor;
    public final float circleDiameter;
    public final float iconSizeDp;
    public final long progressColor;
    public final float strokeWidth;
    public final long textColor;
    public final Font font;
    public final boolean enabled;
    public final Function1 onClick;
    /**
     * ProgressButton takes two change-flag words, so both are stored here and passed back on
     * restart.
     */
    public final int changed;
    public final int changed1;

    /**
     * Colours are stored as longs and sizes as floats, all primitives. Progress is a boxed Float,
     * so it can carry null through to ProgressButton.
     */
    public ProgressButtonLambda(Modifier modifier, Playable playable, Float progress, long backgroundColor, float circleDiameter, float iconSizeDp, long progressColor, float strokeWidth, long textColor, Font font, boolean enabled, Function1 onClick, int changed, int changed1) {
        this.modifier = modifier;
        this.playable = playable;
        this.progress = progress;
        this.backgroundColor = backgroundColor;
        this.circleDiameter = circleDiameter;
        this.iconSizeDp = iconSizeDp;
        this.progressColor = progressColor;
        this.strokeWidth = strokeWidth;
        this.textColor = textColor;
        this.font = font;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first flag word has bit 1 OR-ed in to force recomposition. The second word
        // passes through updateChangedFlags as stored.
        ProgressDownloadButtonKt.ProgressButton(this.modifier, this.playable, this.progress, this.backgroundColor, this.circleDiameter, this.iconSizeDp, this.progressColor, this.strokeWidth, this.textColor, this.font, this.enabled, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }
}
