/*
 * Renders one watchlist card for a Playable as a composable lambda that takes a Composer and a
 * changed-flags int. It chooses the aspect ratio and layout flags from the item's type and the
 * device model, keeps a click action remembered in the composition, and hands everything to
 * WatchListCardView.
 */
package app.adapters;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.ItemType;
import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.extensions.ContextExtensionsKt;
import com.lorlerex.common.ui.composables.ExploreRowComposablesKt;

import cy.com.cyta.cytavisiongo.R;

public final class PlayableItemContent implements Function2 {
    public final Playable $playable;
    public final WatchlistAdapter this$0;

    public PlayableItemContent(Playable playable, WatchlistAdapter watchlistAdapter) {
        this.$playable = playable;
        this.this$0 = watchlistAdapter;
    }

    @Override // app.compose.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Skip only when nothing changed and the composer allows skipping
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace markers are emitted only while a trace is being recorded, and the end call
                // below has the same guard, so start and end stay paired.
                ComposerKt.traceEventStart(-2103239405, changed, -1, "com.lorlerex.common.ui.adapters.ExploreWatchlistAdapter.ViewHolder.bind.<anonymous>.<anonymous> (ExploreWatchlistAdapter.kt:42)");
            }
            ItemType itemType = this.$playable.getType();
            // A PROGRAM item uses the playbill width resource; every other type uses the portrait
            // height resource.
            int aspectRatio = itemType != ItemType.PROGRAM ? R.string.aspect_ratio_vod_portrait_h : R.string.aspect_ratio_playbill_w;
            boolean notHuaweiModel = !ContextExtensionsKt.isHuaweiModel();
            boolean isProgram = this.$playable.getType() == ItemType.PROGRAM;
            composer.startReplaceGroup(-1071793068);
            boolean changedInstance = composer.changedInstance(this.this$0) | composer.changedInstance(this.$playable);
            Object rememberedValue = composer.rememberedValue();
            // The action is rebuilt when the adapter or playable instance differs from the last
            // composition, or on first composition when the slot still holds the Empty marker;
            // otherwise the stored action is reused, so the card does not receive a new lambda on
            // each recomposition.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new PlayableActionFunction(this.this$0, this.$playable, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            ExploreRowComposablesKt.WatchListCardView(this.$playable, null, null, aspectRatio, notHuaweiModel, isProgram, 0, 0, 0, 0, (Function0) rememberedValue, null, Modifier.Companion, composer, 920125440, 384, 2054);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the card emitted by the previous composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
