/*
 * Composable body that draws a close icon. It loads the close drawable, a localized label used as
 * the content description, a size from a dimension resource and a white tint, then passes them to
 * a Material 3 Icon. The single shared INSTANCE holds no state.
 */
package com.lorlerex.common.ui.composables.info.tablet;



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
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InfoDialogCloseIcon implements Function2 {
    public static final InfoDialogCloseIcon INSTANCE = new InfoDialogCloseIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A value of 2 in the low two bits means nothing changed; when the composer can skip, the
        // body is skipped and the icon drawn before stays.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1327139862, intValue, -1, "com.lorlerex.common.ui.composables.info.tablet.ComposableSingletons$InfoDialogKt.lambda-1.<anonymous> (InfoDialog.kt:188)");
            }
            // The drawable and color come from com.landevan.locpush.R, while the label and size come
            // from the app's R. Both resource sets must define these ids.
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_close, composer, 0);
            String string2 = StringResources_androidKt.stringResource(cy.com.cyta.cytavisiongo.R.string.gen_close, composer, 0);
            long colorResource = ColorResources_androidKt.colorResource(R.color.white, composer, 0);
            // The size modifier makes the icon square, with both width and height set to the
            // dimension resource, and the white color is applied as its tint.
            IconKt.Icon_ww6aTOc(painter, string2, SizeKt.size_3ABfNKs(Modifier.Companion, PrimitiveResources_androidKt.dimensionResource(cy.com.cyta.cytavisiongo.R.dimen.more_popup_icon_size, composer, 0)), colorResource, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
