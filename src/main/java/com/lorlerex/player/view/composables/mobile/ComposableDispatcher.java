/*
 * Replays one of six single-text composables with a Composer, choosing the target by the kind
 * given at construction. Kinds 0 and 1 go to MobileMultiviewComposables timeShiftInfo and
 * assetTitle, and 2 goes to PlayerSettingsKt.OptionTitle. Kinds 3 and 4 go to HelpHubScreen and
 * HelpHubContent, and every other value goes to TextFieldComposables.ErrorMessage. The same text
 * and flag word serve whichever target is picked.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.profile.presentation.composables.HelpHubScreenKt;
import com.lorlerex.profile.presentation.composables.mobile.TextFieldComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    /**
     * Any value outside 0 to 4, such as 5 or -1, falls to the default branch and renders the error
     * message.
     */
    public final int kind;
    public final String text;
    public final int changedFlags;

    public ComposableDispatcher(String text, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // Each branch sets bit 0 of the stored changedFlags and runs it through updateChangedFlags
        // before its call, so all six targets receive flags derived the same way. The changed
        // argument only has to be a Number, since its value is discarded.
        switch (this.kind) {
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MobileMultiviewComposables.timeShiftInfo(this.text, (Composer) composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MobileMultiviewComposables.assetTitle(this.text, (Composer) composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PlayerSettingsKt.OptionTitle(this.text, (Composer) composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HelpHubScreenKt.HelpHubScreen(this.text, (Composer) composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HelpHubScreenKt.HelpHubContent(this.text, (Composer) composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TextFieldComposables.ErrorMessage(this.text, (Composer) composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
