/*
 * Compose content lambda that chooses between the parent and the child downloads screen. It reads
 * the "playable" argument from the fragment's arguments and writes it into the selectedPlayable of
 * the view model's UI state, or clears it when the argument is absent. It then collects that state
 * as Compose State and passes it to the screen. Each callback the screen receives is a reference
 * to a fragment method, stored with remember and keyed on the fragment instance. The reference is
 * rebuilt only on the first composition or when the fragment object changes.
 */
package com.lorlerex.downloads.view;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.downloads.view.composables.DownloadsChildScreenKt;
import com.lorlerex.downloads.view.composables.DownloadsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KFunction;

public final class DownloadsContentLambda implements Function2 {

    public DownloadsContentLambda(MyDownloadsWaterfallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object param1, Object param2int) {
        // The first argument is the current composer, and the second holds the change flags
        // Compose passes to the lambda.
        Composer $this$invoke = (Composer) param1;
        int $changed = ((Number) param2int).intValue();

        // When the flags report no change and the composer allows skipping, the whole body is
        // skipped and the previous UI is kept.
        if (($changed & 3) == 2 && $this$invoke.getSkipping()) {
            $this$invoke.skipToGroupEnd();
        } else {
            // Tracing costs something only while a trace is active, and the label ties this group
            // to its source location in traces.
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-530754404, $changed, -1, "com.lorlerex.downloads.view.MyDownloadsWaterfallFragment.initializeUi.<anonymous>.<anonymous> (MyDownloadsWaterfallFragment.kt:81)");

            boolean changedKey;
            Object rememberedValue;

            // The fragment may have no arguments bundle, and a bundle without a "playable" entry
            // also gives null; either way the parent screen is chosen.
            Bundle bundle = fragment.getArguments();
            Playable selected;
            if (bundle != null) {
                selected = (Playable) bundle.getParcelable("playable");
            } else {
                selected = null;
            }
            if (selected == null) {
                selected = null;
            }

            // Each branch opens a replace group with its own key, so moving between the parent and
            // child screens drops the other branch's remembered values instead of reusing them.
            if (selected == null) {
                // No playable passed in: show the parent downloads screen.
                $this$invoke.startReplaceGroup(1819403455);
                ((DownloadsUiState) SnapshotStateKt.collectAsState(fragment.getViewModel().uiState, null, $this$invoke, 0, 1).getValue()).selectedPlayable.setValue(null);
                // The state is collected again after selectedPlayable was cleared, and this State
                // object, not a copied value, goes to the screen so it can follow later updates.
                final State uiState = SnapshotStateKt.collectAsState(fragment.getViewModel().uiState, null, $this$invoke, 0, 1);

                // changedInstance is true when the fragment differs from the one seen in the last
                // composition, and rememberedValue is Empty on the first pass. In either case a
                // new reference is built and stored; otherwise the stored one is reused, so the
                // screen keeps getting the same callback object.
                $this$invoke.startReplaceGroup(1167076425);
                changedKey = $this$invoke.changedInstance(fragment);
                rememberedValue = $this$invoke.rememberedValue();
                if (changedKey || rememberedValue == Composer.Companion.getEmpty()) {
                    MyDownloadsWaterfallFragment$initializeUi$1$1$1$1 itemClickedRef = new MyDownloadsWaterfallFragment$initializeUi$1$1$1$1(2, fragment, MyDownloadsWaterfallFragment.class, "onDownloadItemClicked", "onDownloadItemClicked(Lcom/lorlerex/common/data/models/Playable;Lcom/lorlerex/common/data/models/DownloadState;)V", 0);
                    $this$invoke.updateRememberedValue(itemClickedRef);
                    rememberedValue = itemClickedRef;
                }
                // The remembered value is of type Object, so it is cast back to the reference type
                // before being passed on.
                KFunction onDownloadItemClicked = (KFunction) rememberedValue;
                $this$invoke.endReplaceGroup();

                // The same remember pattern is used under a separate group key, so each callback
                // has its own slot.
                $this$invoke.startReplaceGroup(1167078437);
                changedKey = $this$invoke.changedInstance(fragment);
                rememberedValue = $this$invoke.rememberedValue();
                if (changedKey || rememberedValue == Composer.Companion.getEmpty()) {
                    MyDownloadsWaterfallFragment$initializeUi$1$1$2$1 deleteDialogRef = new MyDownloadsWaterfallFragment$initializeUi$1$1$2$1(1, fragment, MyDownloadsWaterfallFragment.class, "buildDeleteDialog", "buildDeleteDialog(Ljava/util/List;Z)V", 0);
                    $this$invoke.updateRememberedValue(deleteDialogRef);
                    rememberedValue = deleteDialogRef;
                }
                Function1 onDeleteRequested = (Function1) rememberedValue;
                $this$invoke.endReplaceGroup();

                $this$invoke.startReplaceGroup(1167080560);
                changedKey = $this$invoke.changedInstance(fragment);
                rememberedValue = $this$invoke.rememberedValue();
                if (changedKey || rememberedValue == Composer.Companion.getEmpty()) {
                    MyDownloadsWaterfallFragment$initializeUi$1$1$3$1 expiredButtonRef = new MyDownloadsWaterfallFragment$initializeUi$1$1$3$1(2, fragment, MyDownloadsWaterfallFragment.class, "handleOnExpiredButtonClicked", "handleOnExpiredButtonClicked(Lcom/lorlerex/downloads/view/data/ExpiredDownloadButtonId;Lcom/lorlerex/common/data/models/Playable;Z)V", 0);
                    $this$invoke.updateRememberedValue(expiredButtonRef);
                    rememberedValue = expiredButtonRef;
                }
                Function2 onExpiredButtonClicked = (Function2) rememberedValue;
                $this$invoke.endReplaceGroup();

                // Each reference is cast to the function type the parent screen's parameters
                // expect. Closing the outer group here keeps the start and end calls paired for
                // this branch.
                DownloadsComposables.DownloadsParentScreen(uiState, (Function2) onDownloadItemClicked, onDeleteRequested, onExpiredButtonClicked, $this$invoke, 0);
                $this$invoke.endReplaceGroup();
            } else {
                // A playable was passed in: show its child downloads screen.
                $this$invoke.startReplaceGroup(1819839594);
                ((DownloadsUiState) SnapshotStateKt.collectAsState(fragment.getViewModel().uiState, null, $this$invoke, 0, 1).getValue()).selectedPlayable.setValue(selected);
                // As in the parent branch, the state is collected after selectedPlayable is set,
                // so the child screen receives State that holds the passed-in playable.
                final State uiState1 = SnapshotStateKt.collectAsState(fragment.getViewModel().uiState, null, $this$invoke, 0, 1);

                $this$invoke.startReplaceGroup(1167090821);
                changedKey = $this$invoke.changedInstance(fragment);
                rememberedValue = $this$invoke.rememberedValue();
                if (changedKey || rememberedValue == Composer.Companion.getEmpty()) {
                    MyDownloadsWaterfallFragment$initializeUi$1$1$4$1 deleteDialogRef = new MyDownloadsWaterfallFragment$initializeUi$1$1$4$1(2, fragment, MyDownloadsWaterfallFragment.class, "buildDeleteDialog", "buildDeleteDialog(Ljava/util/List;Z)V", 0);
                    $this$invoke.updateRememberedValue(deleteDialogRef);
                    rememberedValue = deleteDialogRef;
                }
                KFunction onDeleteRequested = (KFunction) rememberedValue;
                $this$invoke.endReplaceGroup();

                $this$invoke.startReplaceGroup(1167092971);
                changedKey = $this$invoke.changedInstance(fragment);
                rememberedValue = $this$invoke.rememberedValue();
                if (changedKey || rememberedValue == Composer.Companion.getEmpty()) {
                    MyDownloadsWaterfallFragment$initializeUi$1$1$5$1 itemClickRef = new MyDownloadsWaterfallFragment$initializeUi$1$1$5$1(2, fragment, MyDownloadsWaterfallFragment.class, "handleDownloadItemClick", "handleDownloadItemClick(Lcom/lorlerex/common/data/models/Playable;Lcom/lorlerex/common/data/models/DownloadState;)V", 0);
                    $this$invoke.updateRememberedValue(itemClickRef);
                    rememberedValue = itemClickRef;
                }
                KFunction onDownloadItemClick = (KFunction) rememberedValue;
                $this$invoke.endReplaceGroup();

                $this$invoke.startReplaceGroup(1167095280);
                changedKey = $this$invoke.changedInstance(fragment);
                rememberedValue = $this$invoke.rememberedValue();
                if (changedKey || rememberedValue == Composer.Companion.getEmpty()) {
                    MyDownloadsWaterfallFragment$initializeUi$1$1$6$1 expiredButtonRef = new MyDownloadsWaterfallFragment$initializeUi$1$1$6$1(3, fragment, MyDownloadsWaterfallFragment.class, "handleOnExpiredButtonClicked", "handleOnExpiredButtonClicked(Lcom/lorlerex/downloads/view/data/ExpiredDownloadButtonId;Lcom/lorlerex/common/data/models/Playable;Z)V", 0);
                    $this$invoke.updateRememberedValue(expiredButtonRef);
                    rememberedValue = expiredButtonRef;
                }
                KFunction onExpiredButtonClicked = (KFunction) rememberedValue;
                $this$invoke.endReplaceGroup();

                // The child screen takes the delete, item-click and expired-button callbacks in
                // that order, each cast to the function type of its parameter.
                DownloadsChildScreenKt.DownloadsChildScreen(uiState1, (Function2) onDeleteRequested, (Function2) onDownloadItemClick, (Function3) onExpiredButtonClicked, $this$invoke, 0);
                $this$invoke.endReplaceGroup();
            }

            // This end call is reached only when traceEventStart ran under the same condition
            // above.
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Source of the arguments, the view model and the methods behind every callback, and also the
     * key that decides when remembered references are rebuilt.
     */
    public final MyDownloadsWaterfallFragment fragment;
}
