/*
 * Composable content block for the trailing icon of a password or PIN field. It reads visibility
 * from visibleState and remembers two callbacks. One is a setter over visibleState; the other is a
 * value-change handler built from onValueChange, label and valueState. Both go, with enabled, to
 * TextFieldComposables.TrailingIcon.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import fieldlambdas.ValueChangeLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.composables.common.StateSetter;

public final class PasswordFieldLambda implements Function2 {
    public final boolean enabled;

    public final Function1 onValueChange;

    public final String label;

    public final MutableState visibleState;

    public final MutableState valueState;

    public PasswordFieldLambda(boolean enabled, Function1 onValueChange, String label, MutableState visibleState, MutableState valueState) {
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.label = label;
        this.visibleState = visibleState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // The body is skipped only when the low two bits of $changed equal 2 and the composer
        // reports skipping. Any other pair, such as 0 or 1, runs the body again.
        if ((($changed & 3) == 2 && $composer.getSkipping()) == false) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1250749011, $changed, -1, "com.lorlerex.profile.presentation.composables.mobile.PasswordOrPinFieldContent.<anonymous>.<anonymous>.<anonymous> (TextFields.kt:441)");
            }
            // Read on every run, so a change to visibleState reaches TrailingIcon.
            boolean isVisible = ((Boolean) visibleState.getValue()).booleanValue();
            // Each remembered value sits in its own replace group, and every start is matched by
            // an end before TrailingIcon is called.
            $composer.startReplaceGroup(1094100424);
            Object rememberedValue = $composer.rememberedValue();
            Object obj = Composer.Companion.getEmpty();
            // The setter is built once, while the slot is still empty, and is then reused because
            // it depends only on visibleState.
            if (rememberedValue == obj) {
                rememberedValue = new StateSetter(visibleState, 26);
                $composer.updateRememberedValue(rememberedValue);
            }
            Function1 onVisibleChanged = (Function1) rememberedValue;
            $composer.endReplaceGroup();
            $composer.startReplaceGroup(1094102762);
            // Uses | rather than || so that both changed calls always run. Each call records its
            // value in the composition, and skipping the second would put its slot out of step.
            // The handler is rebuilt when either input changed or nothing has been stored yet.
            boolean changed = $composer.changed(onValueChange) | $composer.changed(label);
            Object rememberedValue2 = $composer.rememberedValue();
            if (changed || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ValueChangeLambda(this.onValueChange, this.label, 20, this.valueState);
                $composer.updateRememberedValue(rememberedValue2);
            }
            Function1 onSecondary = (Function1) rememberedValue2;
            $composer.endReplaceGroup();
            TextFieldComposables.TrailingIcon(this.enabled, isVisible, onVisibleChanged, onSecondary, $composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves this group's previous output in place without running the body.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
