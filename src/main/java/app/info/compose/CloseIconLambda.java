/*
 * Renders a close icon during composition. The body reads a drawable, a content-description
 * string, a white color and an icon-size dimension from resources, then draws Icon at that size.
 * One stateless instance is shared, and InfoDialogLambdas wraps it under the same key this code
 * uses for tracing.
 */
package app.info.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.landevan.locpush.R;

/* Draws the white close icon of the info dialog. */
public final class CloseIconLambda implements Function2 {
    /**
     * One shared instance is enough because the class holds no fields.
     */
    public static final CloseIconLambda instance = new CloseIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Painter painter;
        long tint;
        Modifier companion;
        String contentDescription;
        // The body runs unless the low two flag bits equal 2 and the composer reports that it may
        // skip; a set lowest bit, for example, forces drawing.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1409271718, changed, -1, "com.lorlerex.common.ui.composables.info.mobile.ComposableSingletons$InfoDialogKt.lambda-1.<anonymous> (InfoDialog.kt:165)");
            }
            painter = PainterResources_androidKt.painterResource(R.drawable.ic_close, composer, 0);
            // The string and dimension come from a different R class than the drawable and color,
            // so renaming a resource means checking both.
            contentDescription = StringResources_androidKt.stringResource(cy.com.cyta.cytavisiongo.R.string.gen_close, composer, 0);
            tint = ColorResources_androidKt.colorResource(R.color.white, composer, 0);
            companion = Modifier.Companion_2;
            IconKt.Icon_ww6aTOc_3(painter, contentDescription, SizeKt.size_3ABfNKs(companion, PrimitiveResources_androidKt.dimensionResource(cy.com.cyta.cytavisiongo.R.dimen.more_popup_icon_size, composer, 0)), tint, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // skipToGroupEnd keeps what the previous run drew instead of emitting nothing.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
