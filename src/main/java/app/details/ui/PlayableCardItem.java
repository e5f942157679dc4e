/*
 * Draws one card of a lazily composed, indexed list. The index picks a Playable from the stored
 * list, and the card shows it through a RecommendationCardContent lambda built with the stored
 * click callback and image request builder. invoke first records whether its scope and index
 * arguments changed, and lets the composer skip when nothing needs redrawing. Otherwise it lays
 * out a flat, square-cornered card of the stored size.
 */
package app.details.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.unit.Dp;

import coil.request.ImageRequest;

import com.lorlerex.common.data.models.Playable;


import cy.com.cyta.cytavisiongo.R;


import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class PlayableCardItem implements Function4 {
    public final List playables;
    public final float width;
    public final float height;
    public final ImageRequest.Builder imageRequest;
    public final Function1 onClick;

    public PlayableCardItem(List list, float width, float height, ImageRequest.Builder imageRequestBuilder, Function1 valueCallback) {
        this.playables = list;
        this.width = width;
        this.height = height;
        this.imageRequest = imageRequestBuilder;
        this.onClick = valueCallback;
    }

    @Override
    public final Object invoke(Object $this$itemsIndexed, Object index, Object $composer, Object $changed) {
        LazyItemScope lazyItemScope = (LazyItemScope) $this$itemsIndexed;
        int intValue = ((Number) index).intValue();
        Composer composer = (Composer) $composer;
        int intValue2 = ((Number) $changed).intValue();
        // Bits in mask 6 describe the scope argument; when neither is set yet, ask the composer
        // and mark 4 for changed or 2 for unchanged.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        // Same scheme for the index in mask 48: 32 means changed, 16 unchanged.
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changed(intValue) ? 32 : 16;
        }
        // Skipping is possible only when the masked value equals 146; for example, unchanged scope
        // (2) plus unchanged index (16) plus bit 128, with bit 0 clear, gives 146, so the body is
        // skipped via skipToGroupEnd.
        if (composer.shouldExecute((intValue2 & 147) != 146, intValue2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, intValue2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // Throws if the index lies outside the playables list.
            Playable playable = (Playable) this.playables.get(intValue);
            // Must stay paired with endReplaceGroup below on every path through this branch.
            composer.startReplaceGroup(-1432365574);
            float horizontalPadding = 4;
            float verticalPadding = 16;
            // Padding is applied before the size, so the card's footprint is its width plus 8dp
            // and its height plus 32dp; a 100dp width occupies 108dp.
            Modifier modifierPadding = PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(horizontalPadding), Dp.constructor_impl(verticalPadding));
            float f = this.width;
            Modifier modifierWidth = SizeKt.width_3ABfNKs(modifierPadding, f);
            float f2 = this.height;
            modifierWidth = SizeKt.height_3ABfNKs(modifierWidth, Dp.constructor_impl(f2));
            CardDefaults cardDefaults = CardDefaults.INSTANCE;
            // Only the container color is given, from the primary color resource; the mask 14
            // leaves the other three colors at their defaults.
            CardColors colors = cardDefaults.cardColors_ro_MJ88(ColorResources_androidKt.colorResource(R.color.colorPrimary, composer, 0), 0L, 0L, 0L, composer, CardDefaults.$stable << 12, 14);
            // All six elevation states are 0dp, so the card never shows a shadow, whatever its
            // state.
            CardElevation elevation = cardDefaults.cardElevation_aqJV_2Y(Dp.constructor_impl(0), Dp.constructor_impl(0), Dp.constructor_impl(0), Dp.constructor_impl(0), Dp.constructor_impl(0), Dp.constructor_impl(0), composer, (CardDefaults.$stable << 18) | 224694, 0);
            // A zero radius gives square corners.
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(0));
            CardKt.Card(modifierWidth, shape, colors, elevation, null, ComposableLambdaKt.rememberComposableLambda(-234609528, true, new RecommendationCardContent(this.onClick, this.imageRequest, playable), composer, 54), composer, 196608, 16);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
