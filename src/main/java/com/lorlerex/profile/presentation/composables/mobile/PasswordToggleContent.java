/*
 * Draws the visibility toggle inside one of two password fields, sharing a Boolean MutableState
 * that holds whether the password is shown. Each invoke either skips or reads the current Boolean
 * and renders PasswordVisibilityToggle with it. The setter callback is remembered once per
 * composition slot. Both branches run the same steps and differ only in their group keys and the
 * StateSetter code they create.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import ui.composables.common.StateSetter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PasswordToggleContent implements Function2 {
    // Selects which of the two password fields this lambda belongs to
    public final int variant;
    public final boolean visible;
    /**
     * Must hold a Boolean, because invoke casts getValue() to Boolean.
     */
    public final MutableState state;

    public PasswordToggleContent(boolean visible, MutableState state, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changed).intValue();
                // When the low two bits of changed equal 2 and the composer can skip, the previous
                // output is kept. For example, 2 skips, while 3 or 0 always runs the body.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1366837839, intValue, -1, "com.lorlerex.profile.presentation.composables.mobile.AnimatedPasswordFields.<anonymous>.<anonymous>.<anonymous> (TextFields.kt:548)");
                    }
                    MutableState mutableState = this.state;
                    // Reading the state inside this scope also makes a later write to it recompose
                    // the toggle.
                    boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                    // The replace group brackets the remember lookup, so the slot is found again
                    // at the same place on recomposition.
                    composer.startReplaceGroup(285735262);
                    Object rememberedValue = composer.rememberedValue();
                    // A StateSetter is only built on the first composition, while the slot still
                    // holds the empty marker; later passes reuse the stored instance.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new StateSetter(mutableState, 24);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 valueCallback = (Function1) rememberedValue;
                    composer.endReplaceGroup();
                    // The visible flag is fixed at construction, while the shown state is re-read
                    // on every run.
                    TextFieldComposables.PasswordVisibilityToggle(this.visible, booleanValue, valueCallback, null, composer, 384, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Same steps as the first branch, with its own group keys and StateSetter code.
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changed).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2130638010, intValue2, -1, "com.lorlerex.profile.presentation.composables.mobile.AnimatedPasswordFields.<anonymous>.<anonymous>.<anonymous> (TextFields.kt:564)");
                    }
                    MutableState mutableState2 = this.state;
                    boolean booleanValue2 = ((Boolean) mutableState2.getValue()).booleanValue();
                    composer2.startReplaceGroup(285766180);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new StateSetter(mutableState2, 25);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function1 valueCallback2 = (Function1) rememberedValue2;
                    composer2.endReplaceGroup();
                    TextFieldComposables.PasswordVisibilityToggle(this.visible, booleanValue2, valueCallback2, null, composer2, 384, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
