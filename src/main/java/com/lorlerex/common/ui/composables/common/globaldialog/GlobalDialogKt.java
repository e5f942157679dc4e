/*
 * Shows an AppDialog as a Compose dialog when one is given, and draws nothing for null. Each
 * composition remembers one focus requester and shares it between the dialog content and a
 * launched effect keyed on the dialog. The dismiss callback is built from the dialog's negative
 * click handler. The dialog's cancelable flag decides whether back press and outside taps may
 * dismiss it.
 */
package com.lorlerex.common.ui.composables.common.globaldialog;


import app.crash.GlobalState;

import dialog.AppDialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

import com.lorlerex.common.extensions.ContextExtensionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class GlobalDialogKt {
    public static final void GlobalDialog(final AppDialog dialog, Composer composer, final int changed) {
        Composer composer2;
        Composer startRestartGroup = composer.startRestartGroup(-1581531672);
        int i;
        // When the caller gave no stability bits for dialog, this compares it with the last
        // composition: 4 marks it changed and 2 marks it unchanged. Example: changed 0 with the
        // same dialog gives i = 2.
        if ((changed & 6) == 0) {
            i = (startRestartGroup.changed(dialog) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        // A value of 2 in the low two bits means no parameter changed, so i = 2 with a skipping
        // composer skips the whole body; a new dialog gives i = 4 and runs it.
        if ((i & 3) == 2 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            composer2 = startRestartGroup;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1581531672, i, -1, "com.lorlerex.common.ui.composables.common.globaldialog.GlobalDialog (GlobalDialog.kt:50)");
            }
            if (dialog != null) {
                // Runs on each composition with a non-null dialog and writes the result of the
                // device manufacturer check into the shared tablet state.
                GlobalState.tablet.setValue(ContextExtensionsKt.isHuaweiManufacturer());
                startRestartGroup.startReplaceGroup(49575793);
                Object rememberedValue = startRestartGroup.rememberedValue();
                Composer.Companion companion = Composer.Companion;
                // Remembered without keys, so the same FocusRequester lives across recompositions
                // and across dialog changes.
                if (rememberedValue == companion.getEmpty()) {
                    rememberedValue = new FocusRequester();
                    startRestartGroup.updateRememberedValue(rememberedValue);
                }
                FocusRequester focusRequester = (FocusRequester) rememberedValue;
                startRestartGroup.endReplaceGroup();
                boolean cancelable = dialog.isCancelable();
                // Both dismissal flags come from isCancelable, so a non-cancelable dialog ignores
                // both back press and outside taps.
                DialogProperties properties = new DialogProperties(cancelable, cancelable, true);
                startRestartGroup.startReplaceGroup(49588782);
                // i2 keeps only this parameter's bits, and it equals 4 exactly when the check
                // above found the dialog changed.
                int i2 = i & 0xe;
                boolean dialogChanged = i2 == 4;
                Object rememberedValue2 = startRestartGroup.rememberedValue();
                // Rebuilt when the dialog changes so the dismiss request never calls a previous
                // dialog's callback. Kind 1 means back or an outside tap runs onDismiss, not
                // onConfirm.
                if (dialogChanged || rememberedValue2 == companion.getEmpty()) {
                    rememberedValue2 = new GlobalDialogAction(dialog, 1);
                    startRestartGroup.updateRememberedValue(rememberedValue2);
                }
                Function0 onDismissRequest = (Function0) rememberedValue2;
                startRestartGroup.endReplaceGroup();
                AndroidDialog_androidKt.Dialog(onDismissRequest, properties, (Function2) ComposableLambdaKt.rememberComposableLambda(1290783844, true, new GlobalDialogContent(focusRequester, dialog).getContent(), startRestartGroup, 54), startRestartGroup, 384, 0);
                startRestartGroup.startReplaceGroup(49863158);
                Object rememberedValue3 = startRestartGroup.rememberedValue();
                // Built once from the remembered focus requester, and never rebuilt because that
                // requester never changes.
                if (rememberedValue3 == companion.getEmpty()) {
                    rememberedValue3 = FocusRequestLambdaKt.focusRequestLambda(focusRequester);
                    startRestartGroup.updateRememberedValue(rememberedValue3);
                }
                Function2 effect = (Function2) rememberedValue3;
                startRestartGroup.endReplaceGroup();
                // Keyed on dialog, so the effect is cancelled and launched again whenever a
                // different dialog instance is passed.
                EffectsKt.LaunchedEffect(dialog, effect, startRestartGroup, i2);
            }
            composer2 = startRestartGroup;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart scope is registered even for a null dialog, so a later recomposition of this
        // scope can run again with the same dialog and the caller's original flags.
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new com.lorlerex.common.ui.composables.appdialog.components.DialogSectionLambda(dialog, changed, 3));
        }
    }
}
