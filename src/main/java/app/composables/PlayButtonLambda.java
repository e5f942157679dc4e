/*
 * Composable body that shows a white Filled PlayArrow icon, labeled with the gen_play string and
 * sized from a dimension resource, with its semantics set through clearAndSetSemantics and a
 * remembered callback. Its shared instance is wrapped by EpisodesComposableSingletons. Each run
 * either skips, or reads its resources, fetches the callback from a composer slot and emits the
 * Icon, with trace markers only while tracing is active.
 */
package app.composables;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.unit.Dp;

import cy.com.cyta.cytavisiongo.R;

import app.details.ui.ComposeCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayButtonLambda implements Function2 {
    public static final PlayButtonLambda instance;

    static {
        instance = new PlayButtonLambda();
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        // Skip path: when the change flags have 2 in their low two bits and the composer permits
        // skipping, the earlier icon is kept unchanged.
        if((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-713321292, changed, -1, "com.lorlerex.details.view.composables.tablet.tabs.ComposableSingletons$EpisodesKt.lambda-1.<anonymous> (Episodes.kt:142)");
            }

            ImageVector playArrow = PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE);
            String label = StringResources_androidKt.stringResource(R.string.gen_play, composer, 0);
            long white = Color.Companion.getWhite_0d7_KjU();
            // dimensionResource yields the size as a float, which is wrapped as a Dp and applied
            // as both width and height.
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(PrimitiveResources_androidKt.dimensionResource(R.dimen.details_metadata_episode_icon_button_icon_size, composer, 0)));
            // The replace group keeps the remembered slot in a stable position. The
            // ComposeCallbacks object is built only on first composition, while the slot still
            // holds the Empty marker, and is reused afterwards, so the semantics lambda keeps its
            // identity.
            composer.startReplaceGroup(534821772);
            Object remembered = composer.rememberedValue();
            if(remembered == Composer.Companion.getEmpty()) {
                remembered = new ComposeCallbacks(19);
                composer.updateRememberedValue(remembered);
            }

            Function1 semantics = (Function1)remembered;
            composer.endReplaceGroup();
            // The modifier handed to Icon is the size modifier with clearAndSetSemantics applied,
            // using the remembered callback.
            IconKt.Icon_ww6aTOc(playArrow, label, SemanticsModifierKt.clearAndSetSemantics(modifier, semantics), white, composer, 3072, 0);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
