/*
 * Singleton content block that draws the same 32 dp play arrow icon as the other play block, but
 * wraps its size modifier with clearAndSetSemantics using a remembered callback. Resources are
 * read first. The callback is then fetched from composition memory inside a replace group, and the
 * icon is drawn last. EpisodesComposableSingletons wraps this block once.
 */
package app.details.tabs;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.unit.Dp;

import cy.com.cyta.cytavisiongo.R;

import app.details.ui.ComposeCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayIconSemanticsLambda implements Function2 {
    public static final PlayIconSemanticsLambda INSTANCE = new PlayIconSemanticsLambda();

    public PlayIconSemanticsLambda() {
    }

    public final void content(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(906221715, changed, -1, "com.lorlerex.details.view.composables.mobile.tabs.ComposableSingletons$EpisodesKt.lambda-2.<anonymous> (Episodes.kt:284)");
        }
        ImageVector play = PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE);
        String str = StringResources_androidKt.stringResource(R.string.gen_play, composer, 0);
        long j = ColorResources_androidKt.colorResource(R.color.textColorPrimary, composer, 0);
        Modifier modifierSize = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(32));
        // The replace group keys the remembered slot, so the same callback is found on each
        // recomposition of this block.
        composer.startReplaceGroup(420248873);
        Object callback = composer.rememberedValue();
        // First composition finds the empty marker and stores a new ComposeCallbacks(8). Later
        // passes reuse that stored object, so the semantics modifier gets the same instance and no
        // new one is allocated.
        if (callback == Composer.Companion.getEmpty()) {
            callback = new ComposeCallbacks(8);
            composer.updateRememberedValue(callback);
        }
        Function1 semantics = (Function1) callback;
        composer.endReplaceGroup();
        // The modifier passed here is the size modifier wrapped by clearAndSetSemantics, whose
        // properties come from the remembered callback.
        IconKt.Icon_ww6aTOc(play, str, SemanticsModifierKt.clearAndSetSemantics(modifierSize, semantics), j, composer, 0, 0);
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
