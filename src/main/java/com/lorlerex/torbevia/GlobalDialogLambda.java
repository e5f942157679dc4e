/*
 * Composable body used by ComposableSingletons. Index 0 renders GlobalDialog for
 * GlobalState.dialogState, and any other index renders it for GlobalState.appDialogState. Each
 * branch reads the state's current value and brackets the call with trace events when tracing is
 * on. It skips itself when Compose reports that nothing changed.
 */
package com.lorlerex.torbevia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.lorlerex.common.ui.composables.common.globaldialog.GlobalDialogKt;

import dialog.AppDialog;
import app.crash.GlobalState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GlobalDialogLambda implements Function2 {

    public static final GlobalDialogLambda lambda1Instance = new GlobalDialogLambda(0);

    public static final GlobalDialogLambda lambda2Instance = new GlobalDialogLambda(1);
    /**
     * Selects the branch; any value other than 0 runs the appDialogState branch.
     */
    public final int index;
    public GlobalDialogLambda(final int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (index) {
            case 0: {
                Composer composer = (Composer) obj;
                int n = ((Number) obj2).intValue();
                // obj2 holds Compose's changed flags. Example: flags 2 give 2 & 3 = 2, so the body
                // is skipped while the composer is skipping. Flags 3 give 3, so the dialog
                // renders.
                if ((n & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1629027213, n, -1, "com.lorlerex.torbevia.ComposableSingletons$MainActivityKt.lambda-1.<anonymous> (MainActivity.kt:406)");
                    }
                    // Reads the flow's current value at composition time. The cast throws if the
                    // flow holds anything other than a AppDialog.
                    AppDialog dialog = (AppDialog) GlobalState.dialogState.getValue();
                    GlobalDialogKt.GlobalDialog(dialog, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Tells the composer to keep this group's previous output instead of
                    // recomposing it.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int n = ((Number) obj2).intValue();
                if ((n & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-690495598, n, -1, "com.lorlerex.torbevia.ComposableSingletons$MainActivityKt.lambda-2.<anonymous> (MainActivity.kt:410)");
                    }
                    // Unlike branch 0, this reads appDialogState. A value that is not an AppDialog
                    // makes the cast throw.
                    AppDialog dialog = (AppDialog) GlobalState.appDialogState.getValue();
                    GlobalDialogKt.GlobalDialog(dialog, composer, 0);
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
