/*
 * Singleton composable body that draws a fixed "Profile Name" label in the secondary text color at
 * subtitle size, and skips when the runtime reports nothing changed.
 */
package antenna;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;

import com.lorlerex.common.extensions.ThemeTypographyKt;

import cy.com.cyta.cytavisiongo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileNameLabelLambda implements Function2 {
    public static final ProfileNameLabelLambda INSTANCE = new ProfileNameLabelLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits equal 2, no parameter changed and nothing is forced, and only
        // then, and only while the composer is skipping, is the group skipped; for example, a mask
        // of 2 with skipping on skips, while a mask of 3 always draws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2006850919, intValue, -1, "com.lorlerex.profile.presentation.composables.mobile.antenna.ComposableSingletons$NameStepKt.lambda-1.<anonymous> (NameStep.kt:85)");
            }
            // The color is read through colorResource from the current resources on each
            // composition, and the size comes from the shared typography extension.
            TextKt.Text__4IGK_g("Profile Name", null, ColorResources_androidKt.colorResource(R.color.textColorSecondary, composer, 0), ThemeTypographyKt.getSubtitleTextSize(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
