/*
 * Draws a circular play icon for one Playable. The icon's accessible description joins the
 * localized gen_play string, a space and the playable's name. Size, border and tint come from
 * fixed values plus the stored size, and the body is skipped when Compose reports nothing changed.
 */
package com.lorlerex.tvguide.ui;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.lorlerex.common.data.models.Playable;

import cy.com.cyta.cytavisiongo.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayButtonContent implements Function2 {
    public final Playable playable;
    public final float size;

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // Skips when the low two flag bits are 2, meaning no forced or changed input, and the
        // composer allows skipping.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(57207692, flags, -1, "com.lorlerex.tvguide.ui.PlayButton.<anonymous> (TvGuideCard.kt:142)");
            }
            // If the string is Play and getName returns News, the description is Play News; a null
            // name would appear as the text null.
            String playDescription = StringResources_androidKt.stringResource(R.string.gen_play, composer, 0) + " " + this.playable.getName();
            // Sizes the icon to the stored dp value, then adds a 2 dp border in the white color
            // resource with RoundedCornerShape(50), a 50 percent corner radius that makes the
            // border round; the tint uses the same white.
            IconKt.Icon_ww6aTOc(PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE), playDescription, BorderKt.border_xT4_qwU(SizeKt.size_3ABfNKs(Modifier.Companion, this.size), Dp.constructor_impl(2), ColorResources_androidKt.colorResource(com.landevan.locpush.R.color.white, composer, 0), RoundedCornerShapeKt.RoundedCornerShape(50)), ColorResources_androidKt.colorResource(com.landevan.locpush.R.color.white, composer, 0), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public PlayButtonContent(Playable playable, float size) {
        this.playable = playable;
        this.size = size;
    }
}
