/*
 * Holds the sixteen values of one CustomTextField call and repeats that call when invoked with a
 * Composer. invoke passes the values in constructor order, then the Composer. It follows with the
 * first changed word with 1 ORed in through updateChangedFlags, the second through
 * updateChangedFlags alone, and the defaults mask unchanged.
 */
package ui.composables.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final int $default;
    public final long $borderColor;
    public final float $bottomPadding;
    public final float $cornerRadius;
    public final boolean $enabled;
    public final long $focusedColor;
    public final long $labelColor;
    public final float $leadingPadding;
    public final Modifier $modifier;
    public final boolean $readOnly;
    public final Integer $selectedItem;
    public final float $topPadding;
    public final long $unfocusedColor;
    public final long $textColor;
    public final long $value;
    public final Function1 $valueOrNull;
    public final float $endPadding;

    public TextFieldContent(Modifier modifier, boolean z, Function1 valueCallback, float f, float f2, float f3, float f4,
            boolean z2, long j, long j2, long j3, long j4, long j5, long j6, float f5, Integer num, int i, int i2,
            int i3) {
        this.$modifier = modifier;
        this.$enabled = z;
        // The Function1 is kept as $valueOrNull, while $value holds the first long, so the names
        // don't describe the contents.
        this.$valueOrNull = valueCallback;
        // The four floats f to f4 go to leading, end, top and bottom padding in that order, and
        // the fifth float, f5, becomes $cornerRadius.
        this.$leadingPadding = f;
        this.$endPadding = f2;
        this.$topPadding = f3;
        this.$bottomPadding = f4;
        this.$readOnly = z2;
        // The six longs j to j6 fill $value, $borderColor, $focusedColor, $unfocusedColor,
        // $labelColor and $textColor in turn.
        this.$value = j;
        this.$borderColor = j2;
        this.$focusedColor = j3;
        this.$unfocusedColor = j4;
        this.$labelColor = j5;
        this.$textColor = j6;
        this.$cornerRadius = f5;
        this.$selectedItem = num;
        this.$changed = i;
        this.$changed1 = i2;
        this.$default = i3;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer $composer = (Composer) composer;
        ((Number) i).intValue();
        // Positions must stay aligned with the constructor, because several neighbouring values
        // share a type and a swap would still compile.
        CustomTextFieldKt.CustomTextField(this.$modifier, this.$enabled, this.$valueOrNull, this.$leadingPadding,
                this.$endPadding, this.$topPadding, this.$bottomPadding, this.$readOnly, this.$value,
                this.$borderColor, this.$focusedColor, this.$unfocusedColor, this.$labelColor, this.$textColor,
                this.$cornerRadius, this.$selectedItem, $composer,
                RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.$changed1), this.$default);
        return Unit.INSTANCE;
    }
}
