/*
 * Repeats drawBorder with the exact arguments of its last call. drawBorder registers this object
 * on its restart scope so that Compose can run the call again.
 */
package ui.composables.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BorderComposable implements Function2 {
    public final int $changed;
    public final int $default;
    public final float $bottom;
    public final float $end;
    public final long $color;
    public final float $height;
    public final Modifier $modifier;
    public final float $strokeWidth;
    public final float $width;

    public BorderComposable(Modifier modifier, float f, float f2, float f3, long j, float f4, float f5, int i, int i2) {
        this.$modifier = modifier;
        this.$width = f;
        this.$height = f2;
        this.$bottom = f3;
        this.$color = j;
        this.$strokeWidth = f4;
        this.$end = f5;
        // These hold drawBorder's incoming change flags and defaults mask as given, not the dirty
        // bits it computed from them.
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer $composer = (Composer) composer;
        ((Number) i).intValue();
        // The stored changed word gets 1 ORed in before updateChangedFlags, and the defaults mask
        // is passed unchanged.
        BorderDrawer.drawBorder(this.$modifier, this.$width, this.$height, this.$bottom, this.$color,
                this.$strokeWidth, this.$end, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1),
                this.$default);
        return Unit.INSTANCE;
    }
}
