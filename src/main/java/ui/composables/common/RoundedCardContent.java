/*
 * Holds the nine values of one RatingBox call and repeats that call when invoked with a Composer.
 * invoke passes the values in constructor order, then the Composer, the changed word with 1 ORed
 * in through updateChangedFlags, and the defaults mask unchanged.
 */
package ui.composables.common;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.Playable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RoundedCardContent implements Function2 {
    public final int $changed;
    public final int $default;
    public final long $alpha;
    public final float $bottom;
    public final RoundedCornerShape $borderColor;
    public final float $borderWidth;
    public final Modifier $color;
    public final Playable $content;
    public final float $elevation;
    public final long $end;
    public final long $start;

    public RoundedCardContent(Modifier lastSegmentColor, Playable elevation, float elevation2, long dp,
            RoundedCornerShape bullets, float borderWidth, long start, long end, float selectedNodeColorArgb,
            int color, int defaults) {
        // Parameter and field names both differ from what they carry: the Modifier goes to $color,
        // the Playable to $content, the shape to $borderColor, and the last float to $bottom.
        this.$color = lastSegmentColor;
        this.$content = elevation;
        this.$elevation = elevation2;
        this.$alpha = dp;
        this.$borderColor = bullets;
        this.$borderWidth = borderWidth;
        this.$start = start;
        this.$end = end;
        this.$bottom = selectedNodeColorArgb;
        this.$changed = color;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        ((Number) i).intValue();
        // The longs $start and $end keep their constructor positions, seventh and eighth.
        RatingBoxKt.RatingBox(this.$color, this.$content, this.$elevation, this.$alpha, this.$borderColor,
                this.$borderWidth, this.$start, this.$end, this.$bottom, composer2,
                RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
        return Unit.INSTANCE;
    }
}
