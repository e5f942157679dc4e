/*
 * Holds the ten values of one IconTextButton call and repeats that call when invoked with a
 * Composer. invoke passes the values in constructor order, then the Composer. It follows with the
 * first changed word with 1 ORed in through updateChangedFlags and the second through
 * updateChangedFlags alone; unlike the sibling blocks, it carries no defaults mask.
 */
package ui.composables.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final float $fontSize;
    public final int $height;
    public final Function0 $onClick;
    public final Modifier $modifier;
    /**
     * Names don't follow contents: $textAlign holds the FontFamily, $textStyle and $letterSpacing
     * the two long values, and $idleWidth and $height plain ints.
     */
    public final FontFamily $textAlign;
    public final long $letterSpacing;
    public final Integer $leadingIconRes;
    public final long $textStyle;
    public final String $text;
    public final int $idleWidth;

    public TextContent(Modifier modifier, Integer leadingIconRes, int idleWidth, int height, float fontSize,
            String text, long textStyle, FontFamily textAlign, long letterSpacing, Function0 onClick, int i, int i2) {
        this.$modifier = modifier;
        this.$leadingIconRes = leadingIconRes;
        this.$idleWidth = idleWidth;
        this.$height = height;
        this.$fontSize = fontSize;
        this.$text = text;
        this.$textStyle = textStyle;
        this.$textAlign = textAlign;
        this.$letterSpacing = letterSpacing;
        this.$onClick = onClick;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        ((Number) i).intValue();
        // The order follows the constructor: Modifier, Integer, two ints, float, String, long,
        // FontFamily, long, then Function0.
        IconTextButtonKt.IconTextButton(this.$modifier, this.$leadingIconRes, this.$idleWidth, this.$height,
                this.$fontSize, this.$text, this.$textStyle, this.$textAlign, this.$letterSpacing, this.$onClick,
                composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.$changed1));
        return Unit.INSTANCE;
    }
}
