/*
 * Renders one row of a lazy list, with kind choosing between two unrelated layouts that reuse the
 * same generic fields. Kind 0 reads a Playable at the row index. It draws a downloads season row
 * with a selection check and a toggle bound to that index, and nests the episode list through
 * EpisodeItemContent. Any other kind reads a ChannelSimple and draws a channel row with a click
 * handler and a select handler. Both kinds compute changed flags for the scope and the index, skip
 * when nothing changed, and cache their callbacks in composer memory keyed on what they capture.
 */
package com.lorlerex.downloads.view.composables;

import app.channels.ItemClickLambda;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.ChannelSimple;
import com.lorlerex.common.data.models.Playable;
import com.lorlerex.tvguide.ui.ChannelSelectHandler;
import com.lorlerex.tvguide.ui.ChannelColumnKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import coil.request.ImageRequest;

public final class LazyItemsContent implements Function4 {
    /**
     * The Object and Function fields change type with kind. For kind 0, list is the parent
     * Playable, callback the item-click Function2, state the select Function2, mutableIndex the
     * long-press Function3 and selectedItems the index selection. For other kinds, list is a
     * channel List, callback a Function1, state a MutableState, mutableIndex a MutableIntState and
     * selectedItems an ImageRequest.Builder. A field of the wrong type fails with
     * ClassCastException when the row composes.
     */
    public final Function callback;
    /**
     * Read with get at the lazy list's item index, with no bounds check.
     */
    public final List items;
    public final int kind;
    public final Object list;
    public final Object mutableIndex;
    public final Object selectedItems;
    public final Object state;
    public final State state2;

    public LazyItemsContent(List items, Object selectedItems, State state2, Object list, Function callback, Object state, Object mutableIndex, int kind) {
        this.kind = kind;
        this.items = items;
        this.selectedItems = selectedItems;
        this.state2 = state2;
        this.list = list;
        this.callback = callback;
        this.state = state;
        this.mutableIndex = mutableIndex;
    }

    @Override // Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int itemIndex = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        switch (this.kind) {
            case 0: {
                // Bits 6 describe the scope argument. If the caller left them at 0, the composer
                // is asked, and 4 is stored for changed or 2 for same.
                int scopeFlags = (changedFlags & 6) == 0 ? (composer.changed(lazyItemScope) ? 4 : 2) | changedFlags : changedFlags;
                // Bits 48 do the same for the index, storing 32 for changed or 16 for same.
                // Example: with no caller information and both values unchanged, flags become 2 |
                // 16 = 18.
                int flags = (changedFlags & 48) == 0 ? scopeFlags | (composer.changed(itemIndex) ? 32 : 16) : scopeFlags;
                // The body is skipped only when flags masked with 147 equal 146 and the composer
                // agrees. With flags of 18, 18 & 147 = 18, which is not 146, so the first argument
                // is true.
                if (!composer.shouldExecute((flags & 147) != 146, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2039820996, flags, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
                    }
                    Playable playable = (Playable) this.items.get(itemIndex);
                    composer.startReplaceGroup(-979315274);
                    Modifier itemModifier = androidx.compose.foundation.lazy.d_2.c(lazyItemScope, Modifier.Companion, null, null, null, 7, null);
                    composer.startReplaceGroup(384053779);
                    // indexFlags remaps the index bits. A stored 32 (changed) becomes 16, a stored
                    // 16 (same) becomes 32, and only unknown bits (0) give a value above 32, which
                    // makes the composer compare the index itself.
                    int indexFlags = (flags & 112) ^ 48;
                    // The check is rebuilt when the index is known or found to have changed, or
                    // when nothing is stored yet.
                    boolean indexChanged = (indexFlags > 32 && composer.changed(itemIndex)) || (flags & 48) == 32;
                    Object rememberedSelected = composer.rememberedValue();
                    SnapshotStateList selection = (SnapshotStateList) this.selectedItems;
                    if (indexChanged || rememberedSelected == Composer.Companion.getEmpty()) {
                        rememberedSelected = new SelectionContainsCheck(selection, itemIndex, 0);
                        composer.updateRememberedValue(rememberedSelected);
                    }
                    Function0 nodeFactory = (Function0) rememberedSelected;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(384056032);
                    // The index test is computed again inside this second group, because a
                    // composer.changed call is recorded in the group where it runs.
                    boolean indexChanged2 = (indexFlags > 32 && composer.changed(itemIndex)) || (flags & 48) == 32;
                    Object rememberedToggle = composer.rememberedValue();
                    if (indexChanged2 || rememberedToggle == Composer.Companion.getEmpty()) {
                        // The toggle writes into the same selection list that the check reads, so
                        // toggling a row flips what its check reports.
                        rememberedToggle = new SelectionToggle(selection, itemIndex);
                        composer.updateRememberedValue(rememberedToggle);
                    }
                    Function1 valueCallback = (Function1) rememberedToggle;
                    composer.endReplaceGroup();
                    // The nested EpisodeItemContent is wrapped by rememberComposableLambda under
                    // the same key as its own trace event. It receives this row's scope, playable
                    // and index, with the fields cast as described for kind 0.
                    DownloadsChildScreenKt.DownloadsSeasonsItems(itemModifier, playable, nodeFactory, valueCallback, ComposableLambdaKt.rememberComposableLambda(2025938667, true, new EpisodeItemContent(lazyItemScope, playable, this.state2, itemIndex, (Playable) this.list, (Function2) this.callback, (Function2) this.state, (Function3) this.mutableIndex, (SnapshotStateList) this.selectedItems), composer, 54), composer, (Playable.$stable << 3) | 0x6000);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            default: {
                // Same scope and index flag computation as kind 0.
                int flags = (changedFlags & 6) == 0 ? (composer.changed(lazyItemScope) ? 4 : 2) | changedFlags : changedFlags;
                if ((changedFlags & 48) == 0) {
                    flags |= composer.changed(itemIndex) ? 32 : 16;
                }
                if (!composer.shouldExecute((flags & 147) != 146, flags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    ChannelSimple channel = (ChannelSimple) this.items.get(itemIndex);
                    composer.startReplaceGroup(-46576421);
                    composer.startReplaceGroup(1383974535);
                    MutableState mutableState = (MutableState) this.state2;
                    // The click handler depends on the shared MutableState and this channel. Using
                    // | keeps both changed calls running, so every slot is recorded.
                    boolean clickInputsChanged = composer.changed(mutableState) | composer.changedInstance(channel);
                    Object rememberedClick = composer.rememberedValue();
                    if (clickInputsChanged || rememberedClick == Composer.Companion.getEmpty()) {
                        rememberedClick = new ItemClickLambda(mutableState, channel, 7);
                        composer.updateRememberedValue(rememberedClick);
                    }
                    Function0 nodeFactory = (Function0) rememberedClick;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1383977131);
                    // The select handler is rebuilt when any of these five compared inputs
                    // changes, or when nothing is stored yet.
                    boolean selectInputsChanged = composer.changed(mutableState) | composer.changedInstance((List) this.list) | composer.changedInstance(channel) | composer.changed((Function1) this.callback) | composer.changed((MutableState) this.state);
                    Object rememberedSelect = composer.rememberedValue();
                    if (selectInputsChanged || rememberedSelect == Composer.Companion.getEmpty()) {
                        // state2 goes in as the first argument and state as the fifth. Swapping
                        // them changes which state each parameter of the handler receives.
                        rememberedSelect = new ChannelSelectHandler((MutableState) this.state2, (MutableIntState) this.mutableIndex, (List) this.list, (Function1) this.callback, (MutableState) this.state, channel);
                        composer.updateRememberedValue(rememberedSelect);
                    }
                    Function1 valueCallback = (Function1) rememberedSelect;
                    composer.endReplaceGroup();
                    // selectedItems is passed as the ImageRequest.Builder argument, with a null
                    // modifier and a float of 0.
                    ChannelColumnKt.ChannelItem(null, channel, 0.0f, (ImageRequest.Builder) this.selectedItems, nodeFactory, valueCallback, composer, ChannelSimple.$stable << 3);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
