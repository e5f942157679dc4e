/*
 * Composes one downloads row per lazy-list index. After the change checks it fetches the Playable
 * at that index, builds an animated-item modifier and three remembered callbacks, and passes them
 * with the selectable flag to DownloadsItem. Two callbacks are DownloadClickHandler instances that
 * share selectable, onPlay, onLongPress and the expanded MutableState and differ only by a
 * trailing 0 or 1. The third, an EpisodesCollector, pairs the item with onDetails.
 */
package com.lorlerex.downloads.view.composables;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.Playable;


import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

// Item content of the downloads lazy list.
public final class DownloadMenuLambdas implements Function4 {
    /**
     * Read by index on every invocation; each index the list asks for must exist and hold a
     * Playable, or get or the cast throws.
     */
    public final List items;
    public final boolean selectable;
    public final Function2 onPlay;
    public final Function2 onLongPress;
    public final Function1 onDetails;
    /**
     * Not read here; passed unchanged into both DownloadClickHandler instances.
     */
    public final MutableState expandedState;

    public DownloadMenuLambdas(List items, boolean selectable, Function2 onPlay, Function2 onLongPress, Function1 onDetails, MutableState expandedState) {
        this.items = items;
        this.selectable = selectable;
        this.onPlay = onPlay;
        this.onLongPress = onLongPress;
        this.onDetails = onDetails;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object flagsArg) {
        int dirty;
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        int intValue = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int intValue2 = ((Number) flagsArg).intValue();
        // The mask 6 holds the caller's flags for the scope; when both bits are clear, the
        // composer compares the scope itself and records 4 for changed or 2 for unchanged.
        if ((intValue2 & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | intValue2;
        } else {
            dirty = intValue2;
        }
        // The index is handled the same way under mask 48: 32 if it changed, 16 if not.
        if ((intValue2 & 48) == 0) {
            dirty |= composer.changed(intValue) ? 32 : 16;
        }
        // The body is skipped only when the masked bits equal 146: scope and index unchanged (2
        // and 16), bit 128 set by the caller and bit 1 clear. With flags 0 and nothing changed,
        // dirty is 18, 18 & 147 is 18, not 146, so the body still runs.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            final boolean selectable = this.selectable;
            Object item = this.items.get(intValue);
            Playable playable = (Playable) item;
            composer.startReplaceGroup(651406570);
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = LazyItemScope.animateItem$default(lazyItemScope, companion, null, null, null, 7, null);
            composer.startReplaceGroup(2099266638);
            // The click callbacks are rebuilt only when selectable, the item instance, onPlay or
            // onLongPress differ from the last composition; otherwise the cached handler is
            // reused, keeping the same object across recompositions.
            boolean changed = composer.changed(selectable) | composer.changedInstance(item) | composer.changed((Object) this.onPlay) | composer.changed((Object) this.onLongPress);
            final MutableState mutableState = this.expandedState;
            final Function2 composableFunction2 = this.onLongPress;
            final Function2 composableFunction22 = this.onPlay;
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new DownloadClickHandler(selectable, playable, composableFunction22, composableFunction2, mutableState, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            final Function1 valueCallback = (Function1) rememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(2099227470);
            boolean changed2 = composer.changed(selectable) | composer.changedInstance(item) | composer.changed((Object) this.onPlay) | composer.changed((Object) this.onLongPress);
            final MutableState mutableState2 = this.expandedState;
            final Function2 composableFunction23 = this.onLongPress;
            final Function2 composableFunction24 = this.onPlay;
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                // Same inputs and change keys as the first handler; only the trailing 1 instead of
                // 0 differs.
                rememberedValue2 = new DownloadClickHandler(selectable, playable, composableFunction24, composableFunction23, mutableState2, 1);
                composer.updateRememberedValue(rememberedValue2);
            }
            final Function1 valueCallback2 = (Function1) rememberedValue2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(2099247954);
            boolean changedInstance = composer.changedInstance(item);
            final Function1 valueCallback3 = this.onDetails;
            // The details callback depends only on the item and onDetails, so a change to
            // selectable or onPlay does not rebuild it.
            boolean changed3 = changedInstance | composer.changed(valueCallback3);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new EpisodesCollector(playable, valueCallback3);
                composer.updateRememberedValue(rememberedValue3);
            }
            composer.endReplaceGroup();
            Playable playable2 = playable;
            // Only Playable's stability value, shifted left 3 bits, is forwarded; none of the
            // dirty bits computed above reach DownloadsItem.
            int itemFlags = Playable.$stable << 3;
            DownloadsItemKt.DownloadsItem(modifier, playable2, selectable, valueCallback, valueCallback2, (Function0) rememberedValue3, composer, itemFlags);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing relevant changed, so the row emitted last time is kept as is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
