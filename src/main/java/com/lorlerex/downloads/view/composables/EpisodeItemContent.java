/*
 * Renders the episode list for one downloaded item inside a row of a lazy list. It reads the
 * edit-mode flag from the DownloadsUiState held in state, and uses an empty list when the playable
 * has no episodes. It builds three callbacks: a selection check for this row's index, a click
 * handler bound to parent, and a long-press adapter. Each callback is kept in composer memory and
 * rebuilt only when its inputs change. All of these, together with onSelect, go to
 * DownloadsChildScreenKt.downloadsEpisodesList.
 */
package com.lorlerex.downloads.view.composables;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import app.appbar.ScreenContentFunction;
import app.callbacks.ItemContentBuilder;
import com.lorlerex.common.data.models.Playable;
import com.lorlerex.downloads.view.DownloadsUiState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class EpisodeItemContent implements Function2 {
    /**
     * Item handed to the click handler; it differs from playable, whose episodes are the ones
     * listed.
     */
    public final Playable parent;
    public final Playable playable;
    public final LazyItemScope scope;
    public final State state;
    /**
     * Row position; the selection check compares it with the boxed integers stored in
     * selectedItems.
     */
    public final int index;
    public final Function2 onItemClick;
    public final Function2 onSelect;
    public final Function3 onLongPress;
    /**
     * Selection of row indices shared with the caller; this body only reads it, through the check.
     */
    public final SnapshotStateList selectedItems;

    public EpisodeItemContent(LazyItemScope scope, Playable playable, State state, int index, Playable parent, Function2 onItemClick, Function2 onSelect, Function3 onLongPress, SnapshotStateList selectedItems) {
        this.scope = scope;
        this.playable = playable;
        this.state = state;
        this.index = index;
        this.parent = parent;
        this.onItemClick = onItemClick;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.selectedItems = selectedItems;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // Runs the body unless the low two bits equal 2 and the composer allows skipping.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2025938667, changedFlags, -1, "com.lorlerex.downloads.view.composables.DownloadsContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DownloadsChildScreen.kt:97)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier itemModifier = androidx.compose.foundation.lazy.d_2.c(this.scope, companion, null, null, null, 7, null);
            List episodes = this.playable.getEpisodes();
            // A missing episode list becomes an empty one, so downloadsEpisodesList always
            // receives a non-null List.
            if (episodes == null) {
                episodes = EmptyList.INSTANCE;
            }
            // Reads edit mode through two State layers. Because the read happens during
            // composition, a later change to either value recomposes this body.
            boolean inEditMode = (Boolean) ((DownloadsUiState) this.state.getValue()).isInEditMode.getValue();
            // Each remembered value sits in its own replace group with a fixed key, so the cached
            // slots keep a stable order across recompositions. Reordering or dropping a group
            // would mix up the cached values.
            composer.startReplaceGroup(1933519186);
            int i = this.index;
            boolean indexChanged = composer.changed(i);
            Object rememberedSelected = composer.rememberedValue();
            // Rebuilds the check only when index changed or nothing is stored yet. Kind 1 selects
            // the default branch of SelectionContainsCheck, which runs the same contains test as
            // kind 0.
            if (indexChanged || rememberedSelected == Composer.Companion.getEmpty()) {
                rememberedSelected = new SelectionContainsCheck(this.selectedItems, i, 1);
                composer.updateRememberedValue(rememberedSelected);
            }
            Function0 nodeFactory = (Function0) rememberedSelected;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1933522043);
            Playable playable = this.parent;
            // Uses | rather than || so both changed calls always run. Each call records its value
            // in the composer, and short-circuiting would leave a slot unrecorded.
            boolean clickInputsChanged = composer.changedInstance(playable) | composer.changed(this.onItemClick);
            Object rememberedClick = composer.rememberedValue();
            if (clickInputsChanged || rememberedClick == Composer.Companion.getEmpty()) {
                rememberedClick = new ItemContentBuilder(playable, this.onItemClick, 6);
                composer.updateRememberedValue(rememberedClick);
            }
            Function1 valueCallback = (Function1) rememberedClick;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1933535904);
            boolean longPressChanged = composer.changed(this.onLongPress);
            Object rememberedLongPress = composer.rememberedValue();
            if (longPressChanged || rememberedLongPress == Composer.Companion.getEmpty()) {
                // The stored value is later cast to Function2 for downloadsEpisodesList, while
                // onLongPress itself takes three arguments.
                rememberedLongPress = new ScreenContentFunction(this.onLongPress, 1);
                composer.updateRememberedValue(rememberedLongPress);
            }
            composer.endReplaceGroup();
            // onSelect is passed on without being remembered. The final 0 gives the callee no
            // changed-flag information.
            DownloadsChildScreenKt.downloadsEpisodesList(itemModifier, episodes, inEditMode, nodeFactory, valueCallback, this.onSelect, (Function2) rememberedLongPress, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
