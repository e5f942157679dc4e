/*
 * Function2 that runs one of two composable calls again, using the arguments captured at
 * construction. It takes the Composer and Int of a Compose restart callback. The constructor used
 * fixes the mode. The one taking a FontFamily and a List sets mode 0, which calls
 * GradientTextKt.GradientOutlinedText. The one taking a Painter and a Font sets mode 1, which
 * calls ProgressDownloadButtonKt.DownloadButtonLayout.
 */
package com.lorlerex.common.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;

import com.lorlerex.common.ui.composables.ProgressDownloadButtonKt;



import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleComposable implements Function2 {
    public final int $$changed;
    public final long $color;
    public final float $height;
    public final Modifier $modifier;
    /**
     * Holds a FontFamily in mode 0 and a Painter in mode 1, and invoke casts it to match.
     */
    public final Object $painter;
    public final String $text;
    public final float $width;
    /**
     * Holds the List in mode 0 and the Font in mode 1.
     */
    public final Object $levelIcon;
    public final int mode;

    public TitleComposable(Modifier.Companion modifier, Painter painter, String text, float width, float height, long color, Font font, int changed) {
        this.mode = 1;
        this.$modifier = modifier;
        this.$painter = painter;
        this.$text = text;
        this.$width = width;
        this.$height = height;
        this.$color = color;
        this.$levelIcon = font;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The saved flags with bit 0 set, after updateChangedFlags adjusts them, become
                // the changed flags of the new call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                float width = this.$width;
                float height = this.$height;
                // These casts hold because only the mode 0 constructor sets mode 0, and it fills
                // these fields with a FontFamily and a List.
                GradientTextKt.GradientOutlinedText(this.$text, this.$modifier, (FontFamily) this.$painter, (List) this.$levelIcon, this.$color, width, height, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer buttonComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int buttonChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                long color = this.$color;
                Font font = (Font) this.$levelIcon;
                // The modifier is cast back to Modifier.Companion, the type the mode 1 constructor
                // requires, so this cast cannot fail.
                ProgressDownloadButtonKt.DownloadButtonLayout((Modifier.Companion) this.$modifier, (Painter) this.$painter, this.$text, this.$width, this.$height, color, font, buttonComposer, buttonChangedFlags);
                return Unit.INSTANCE;
        }
    }

    public TitleComposable(String text, Modifier modifier, FontFamily fontFamily, List list, long color, float width, float height, int changed) {
        this.mode = 0;
        this.$text = text;
        this.$modifier = modifier;
        this.$painter = fontFamily;
        this.$levelIcon = list;
        this.$color = color;
        this.$width = width;
        this.$height = height;
        this.$$changed = changed;
    }
}
