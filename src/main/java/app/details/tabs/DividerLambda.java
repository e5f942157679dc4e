/*
 * Stateless singleton content block that draws a horizontal divider tinted with the
 * colorSecondaryVariant color resource. TabsComposableSingletons wraps it once, using the same key
 * this block passes to its trace start.
 */
package app.details.tabs;

import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;

import cy.com.cyta.cytavisiongo.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: Tabs.kt */
public final class DividerLambda implements Function2 {
    public static final DividerLambda INSTANCE = new DividerLambda();

    public DividerLambda() {
    }

    public final void content(Composer composer, int changed) {
        // Compose skip check: when the low two bits equal 2 and the composer reports skipping, the
        // previous output is kept. For example, changed 2 skips, while 0 or 3 draw the divider.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-663891419, changed, -1, "com.lorlerex.details.view.composables.mobile.tabs.ComposableSingletons$TabsKt.lambda-1.<anonymous> (Tabs.kt:100)");
        }
        DividerKt.HorizontalDivider_9IZ8Weo(null, 0.0f, ColorResources_androidKt.colorResource(R.color.colorSecondaryVariant, composer, 0), composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
