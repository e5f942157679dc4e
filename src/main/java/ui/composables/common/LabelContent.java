/*
 * Holds the arguments of one CustomRadioOption call and repeats that call when invoked with a
 * Composer. invoke passes every field in constructor order. It ORs 1 into the first changed word
 * before updateChangedFlags, passes the second changed word through updateChangedFlags alone, and
 * forwards the defaults mask unchanged.
 */
package ui.composables.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    /**
     * Field names don't follow what the fields carry: $startOffset holds the String,
     * $showCaptionsColor the FontFamily, and $letterSpacing and $labelColor the two long values.
     */
    public final int $changed;
    public final int $changed1;
    public final int $default;
    public final Integer $active;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final long $letterSpacing;
    public final long $labelColor;
    public final float $top;
    public final boolean $vertical;
    public final String $startOffset;
    public final boolean $strongContrast;
    public final FontFamily $showCaptionsColor;
    public final float $corner;

    public LabelContent(Modifier modifier, String str, boolean z, float f, Integer num, long j,
            FontFamily fontFamily, float f2, long j2, boolean z2, Function0 onClick, int i, int i2, int i3) {
        this.$modifier = modifier;
        this.$startOffset = str;
        this.$vertical = z;
        this.$top = f;
        this.$active = num;
        this.$letterSpacing = j;
        this.$showCaptionsColor = fontFamily;
        this.$corner = f2;
        this.$labelColor = j2;
        this.$strongContrast = z2;
        this.$onClick = onClick;
        this.$changed = i;
        this.$changed1 = i2;
        this.$default = i3;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer $composer = (Composer) composer;
        ((Number) i).intValue();
        // Argument order must match the constructor's order, because the field names give no guide
        // to position.
        CustomRadioOptionKt.CustomRadioOption(this.$modifier, this.$startOffset, this.$vertical, this.$top,
                this.$active, this.$letterSpacing, this.$showCaptionsColor, this.$corner, this.$labelColor,
                this.$strongContrast, this.$onClick, $composer,
                RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.$changed1), this.$default);
        return Unit.INSTANCE;
    }
}
