/*
 * Item content for an indexed lazy list of playables. For each position it looks up the playable,
 * works out whether it is selected and whether it can still be selected, and draws a mobile or
 * tablet ChannelItem. Selection lives in the shared SnapshotStateList selected; an unselected item
 * stops being selectable once that list holds four or more entries. The mobile branch reads
 * selection through remembered derived state, while the tablet branch checks the list on each
 * composition. Both branches use the same dirty-flag skipping and draw nothing for a null entry.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.player.view.composables.tablet.MultiviewComposableTablet;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import lambdas.DerivedStateLambda;

public final class PlayableItemsIndexedContent implements Function4 {
    // 0 = mobile layout, otherwise tablet layout
    public final int variant;
    /**
     * Indexed by the lazy list position passed to invoke; each composition reads the entry at that
     * position.
     */
    public final List playables;
    /**
     * Shared selection list; its size decides the four-item limit and its contents decide each
     * item's selected flag.
     */
    public final SnapshotStateList selected;
    public final boolean enabled;
    public final Function2 onSelect;
    public final Function1 onClick;

    public PlayableItemsIndexedContent(List playables, SnapshotStateList selected, boolean enabled,
            Function2 onSelect, Function1 onClick, int variant) {
        this.variant = variant;
        this.playables = playables;
        this.selected = selected;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (variant) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) p1;
                int index = ((Number) p2).intValue();
                Composer composer = (Composer) p3;
                int changed = ((Number) p4).intValue();
                int dirty;
                // When the caller has not classified the scope yet (both bits of 6 clear), the
                // composer compares it: 4 means changed, 2 means unchanged, and the caller's other
                // bits are kept.
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                // Same check for the index in the bits of 48: 32 if the index differs from the
                // last composition, 16 if it does not.
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                // The body runs unless the masked bits equal exactly 146. For example, changed 0
                // with the scope and index unchanged gives dirty 18, and 18 & 147 is 18, so the
                // item still composes.
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2039820996, dirty, -1,
                                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
                    }
                    // The playable is fetched by position on each composition, so reordering
                    // playables changes which playable this slot shows.
                    Playable playable = (Playable) playables.get(index);
                    composer.startReplaceGroup(-1208287020);
                    composer.startReplaceGroup(-316071665);
                    // A null entry draws nothing but still opens and closes the outer groups, so
                    // the group structure is the same for every index.
                    if (playable != null) {
                        composer.startReplaceGroup(-316070327);
                        Object remembered = composer.rememberedValue();
                        // The derived state is built from selected and this playable only while
                        // the slot is empty, and later compositions of this item reuse it.
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = SnapshotStateKt.derivedStateOf(new DerivedStateLambda(selected, playable, 5));
                            composer.updateRememberedValue(remembered);
                        }
                        State isSelectedState = (State) remembered;
                        composer.endReplaceGroup();
                        // With fewer than four selected, every item is selectable; at four or
                        // more, only items that the derived state marks as selected stay
                        // selectable. For example, size 4 and not selected gives false.
                        boolean isSelectable = selected.size() < 4 || ((Boolean) isSelectedState.getValue()).booleanValue();
                        boolean isSelected = ((Boolean) isSelectedState.getValue()).booleanValue();
                        MobilePlayerControls.ChannelItem(
                                playable,
                                enabled,
                                isSelectable,
                                isSelected,
                                onSelect,
                                onClick,
                                composer,
                                Playable.$stable);
                    }
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Tablet branch: same dirty-flag handling and null check as the mobile branch, but it
            // draws MultiviewComposableTablet.ChannelItem.
            default: {
                LazyItemScope scope = (LazyItemScope) p1;
                int index = ((Number) p2).intValue();
                Composer composer = (Composer) p3;
                int changed = ((Number) p4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2039820996, dirty, -1,
                                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
                    }
                    Playable playable = (Playable) playables.get(index);
                    composer.startReplaceGroup(-1878077868);
                    composer.startReplaceGroup(77964175);
                    if (playable != null) {
                        // The tablet layout reads the list directly on each composition. Once 4
                        // are selected, only already selected items remain selectable.
                        boolean isSelectable = selected.size() < 4 || selected.contains(playable);
                        // With three items selected and this one among them, isSelectable and
                        // isSelected are both true; with four selected and this one absent, both
                        // are false.
                        boolean isSelected = selected.contains(playable);
                        MultiviewComposableTablet.ChannelItem(
                                playable,
                                enabled,
                                isSelectable,
                                isSelected,
                                onSelect,
                                onClick,
                                composer,
                                Playable.$stable);
                    }
                    composer.endReplaceGroup();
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
    }
}
