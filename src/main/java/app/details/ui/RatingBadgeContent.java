/*
 * Composes a rating badge: a round 32dp icon labeled by a string resource, a 16dp spacer, then the
 * stored strings drawn by MultipleStringsText. The composer may skip the whole body when the
 * change flags allow it.
 */
package app.details.ui;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.lorlerex.common.ui.composables.MultipleStringsTextKt;


import cy.com.cyta.cytavisiongo.R;


import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RatingBadgeContent implements Function2 {
    public final List items;

    public RatingBadgeContent(List list) {
        this.items = list;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        int intValue = ((Number) $changed).intValue();
        // Skips only when the low two bits equal 2 and the composer reports it is skipping; any
        // other flag value redraws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1574593844, intValue, -1, "com.lorlerex.details.view.composables.mobile.antenna.tabs.DetailsTabUiTablet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Details.kt:252)");
            }
            Painter ratingIcon = PainterResources_androidKt.painterResource(R.drawable.ic_rating_icons_4, composer, 0);
            String stringResource = StringResources_androidKt.stringResource(R.string.ma_rating_level, composer, 0);
            Modifier companion = Modifier.Companion;
            // RoundedCornerShape(50) is a 50 percent corner radius, which clips the 32dp square to
            // a circle.
            Modifier size = SizeKt.size_3ABfNKs(ClipKt.clip(companion, RoundedCornerShapeKt.RoundedCornerShape(50)), Dp.constructor_impl(32));
            ImageKt.Image(ratingIcon, stringResource, size, null, null, 0.0f, null, composer, 0, 120);
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(16)), composer, 6);
            List list = this.items;
            String str = "\ud83d\udfe8";
            // A null list still draws the icon and spacer; only the text is omitted.
            if (list != null) {
                MultipleStringsTextKt.MultipleStringsText(null, list, 0L, null, 0L, str, false, null, null, false, false, null, composer, 1572864, 6, 7101);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
