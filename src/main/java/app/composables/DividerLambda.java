/*
 * Composable body that draws one horizontal divider tinted with the colorSecondaryVariant color
 * resource. Its single shared instance is wrapped by TabsComposableSingletons under the same group
 * key that it reports to tracing.
 */
package app.composables;

import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;

import cy.com.cyta.cytavisiongo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerLambda implements Function2 {
    public static final DividerLambda instance;

    static {
        instance = new DividerLambda();
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        // When the low two bits of the change flags equal 2 and the composer allows skipping, the
        // earlier output is kept and nothing is drawn again.
        if((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-818922305, changed, -1, "com.lorlerex.details.view.composables.tablet.tabs.ComposableSingletons$TabsKt.lambda-1.<anonymous> (Tabs.kt:93)");
            }

            // The color is read through the composer, so it is resolved from the current resources
            // each time this branch runs.
            DividerKt.HorizontalDivider_9IZ8Weo(null, 0f, ColorResources_androidKt.colorResource(R.color.colorSecondaryVariant, composer, 0), composer, 0, 3);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
