/*
 * Restart body shared by three composables with the same shape: a modifier, a main value, a flag,
 * a secondary value and two callbacks. The variant field picks the target, and the untyped fields
 * are cast in invoke to the types that target needs, so a mismatch between variant and stored
 * values shows up as a ClassCastException only when Compose re-runs the scope.
 */
package com.lorlerex.common.ui.composables.appdialog.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.ui.composables.appdialog.DialogButton;
import com.lorlerex.downloads.view.composables.DownloadsChildScreenKt;
import com.lorlerex.downloads.view.composables.DownloadsComposables;

import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final Object primary;
    public final boolean flag;
    public final Object secondary;
    public final Function secondCallback;
    public final Function firstCallback;
    public final int changed;

    /**
     * Typed constructor for the download-actions case: it fixes variant to 2, which lands in the
     * default branch, and its parameter types match the casts made there.
     */
    public DialogLambda(Modifier modifier, Playable primary, boolean flag, Function1 secondary, Function1 secondCallback,
            Function0 firstCallback, int changed) {
        variant = 2;
        this.modifier = modifier;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
        this.secondCallback = secondCallback;
        this.firstCallback = firstCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variant 0 is the dialog buttons, 1 the downloads child screen, and 2 or any other value
        // the download actions.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Here both callbacks must be Function0 and primary and secondary must be
                    // DialogButton instances; firstCallback is passed ahead of secondCallback.
                    Function0 firstCallback = (Function0) this.firstCallback;
                    Function0 secondCallback = (Function0) this.secondCallback;
                    DialogButtonsKt.DialogButtons(modifier, (DialogButton) primary, this.flag,
                            (DialogButton) secondary, firstCallback, secondCallback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Here both callbacks must be Function1, primary a List and secondary a
                    // Function1.
                    Function1 firstCallback = (Function1) this.firstCallback;
                    Function1 secondCallback = (Function1) this.secondCallback;
                    DownloadsChildScreenKt.DownloadsChildScreen(modifier, (List) primary, this.flag, (Function1) secondary,
                            firstCallback, secondCallback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // For download actions secondCallback (a Function1) is passed before
                    // firstCallback (a Function0), the reverse of the order in the other two
                    // branches.
                    Function1 secondCallback = (Function1) this.secondCallback;
                    Function0 firstCallback = (Function0) this.firstCallback;
                    DownloadsComposables.DownloadActions(modifier, (Playable) primary, this.flag, (Function1) secondary,
                            secondCallback, firstCallback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * General constructor; it takes firstCallback before secondCallback, while the typed
     * constructor takes secondCallback first, so callers must watch the order.
     */
    public DialogLambda(Modifier modifier, Object primary, boolean flag, Object secondary, Function firstCallback,
            Function secondCallback, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
    }
}
