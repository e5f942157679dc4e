/*
 * Singleton content block that draws a 32 dp filled play arrow icon, described by the gen_play
 * string resource and tinted with textColorPrimary. EpisodesComposableSingletons wraps it once;
 * invoke unboxes the flags and delegates to content.
 */
package app.details.tabs;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import cy.com.cyta.cytavisiongo.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: Episodes.kt */
public final class PlayIconLambda implements Function2 {
    public static final PlayIconLambda INSTANCE = new PlayIconLambda();

    public PlayIconLambda() {
    }

    public final void content(Composer composer, int changed) {
        // Skips when the low two bits of changed are 2 and the composer is skipping, so an
        // unchanged restart reuses the icon already drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and end run only while tracing is active, bracketing the icon call so the
        // pair stays balanced.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1801374546, changed, -1, "com.lorlerex.details.view.composables.mobile.tabs.ComposableSingletons$EpisodesKt.lambda-1.<anonymous> (Episodes.kt:208)");
        }
        IconKt.Icon_ww6aTOc(PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.gen_play, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(32)), ColorResources_androidKt.colorResource(R.color.textColorPrimary, composer, 0), composer, 384, 0);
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
