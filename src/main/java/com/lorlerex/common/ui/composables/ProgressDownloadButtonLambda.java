/*
 * Restart callback for CircleDownloadIconButtonKt.CircleDownloadIconButton. It stores the
 * modifier, sizes, progress values, display flags, icon resource, label and click callback from
 * one call, and replays them when given a Composer. Besides the two change-flag words it keeps a
 * defaults word, which it passes on untouched. The second invoke argument is unused.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProgressDownloadButtonLambda implements Function2 {
    public final Modifier modifier;
    public final int textSp;
    public final int circleSize;
    public final int strokeWidth;
    public final boolean enabled;
    public final int progress;
    public final float animatedProgress;
    public final boolean showProgress;
    public final boolean showIcon;
    public final boolean compact;
    public final int iconRes;
    public final Float value;
    public final float overlayFontSp;
    public final Function0 onClick;
    public final String label;
    public final int changed;
    public final int changed1;
    /**
     * Passed back exactly as stored, not through updateChangedFlags, so the restarted call
     * receives the same defaults mask as the first call did.
     */
    public final int defaults;

    /**
     * The 18 parameters follow a fixed order that must match exactly. Neighbours such as the int
     * sizes, the three booleans and the float values share a type, so a swap would still compile.
     */
    public ProgressDownloadButtonLambda(Modifier modifier, int textSp, int circleSize, int strokeWidth, boolean enabled, int progress, float animatedProgress, boolean showProgress, boolean showIcon, boolean compact, int iconRes, Float value, float overlayFontSp, Function0 onClick, String label, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.textSp = textSp;
        this.circleSize = circleSize;
        this.strokeWidth = strokeWidth;
        this.enabled = enabled;
        this.progress = progress;
        this.animatedProgress = animatedProgress;
        this.showProgress = showProgress;
        this.showIcon = showIcon;
        this.compact = compact;
        this.iconRes = iconRes;
        this.value = value;
        this.overlayFontSp = overlayFontSp;
        this.onClick = onClick;
        this.label = label;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 1 forces the first flag word so the body recomposes. The second word is only passed
        // through updateChangedFlags, and the defaults word goes last.
        CircleDownloadIconButtonKt.CircleDownloadIconButton(this.modifier, this.textSp, this.circleSize, this.strokeWidth, this.enabled, this.progress, this.animatedProgress, this.showProgress, this.showIcon, this.compact, this.iconRes, this.value, this.overlayFontSp, this.onClick, this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
