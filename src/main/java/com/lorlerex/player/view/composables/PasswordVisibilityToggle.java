/*
 * Trailing content for a password field that renders an icon button whose icon and label follow a
 * boolean MutableState, with a BooleanStateLambda click handler remembered in the composition so
 * it is not rebuilt on each recomposition.
 */
package com.lorlerex.player.view.composables;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.lorlerex.common.ui.composables.BooleanStateLambda;
import com.lorlerex.common.ui.composables.appdialog.components.IconLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PasswordVisibilityToggle implements Function2 {
    public final MutableState $onVisibilityChanged;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(326936409, intValue, -1, "com.lorlerex.player.view.composables.DialogInputPassword.<anonymous>.<anonymous> (Dialog.kt:203)");
            }
            MutableState mutableState = this.$onVisibilityChanged;
            // True selects the Visibility icon with the label Hide password; false selects the
            // VisibilityOff icon with Show password.
            ImageVector visibility = ((Boolean) mutableState.getValue()).booleanValue() ? VisibilityKt.getVisibility(Icons.Filled.INSTANCE) : VisibilityOffKt.getVisibilityOff(Icons.Filled.INSTANCE);
            String label = ((Boolean) mutableState.getValue()).booleanValue() ? "Hide password" : "Show password";
            // The replace group brackets the remembered slot, so rememberedValue and
            // updateRememberedValue address the same position; start and end must stay paired.
            composer.startReplaceGroup(-988687342);
            Object rememberedValue = composer.rememberedValue();
            // Empty means this slot has no value yet, so the lambda is built once with the state
            // object from that pass and reused on later recompositions.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new BooleanStateLambda(mutableState, 12);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // The icon and label go into an IconLambda wrapped by rememberComposableLambda under a
            // fixed key, and the remembered click lambda becomes the button's onClick.
            IconButtonKt.IconButton((Function0) rememberedValue, null, false, null, null, ComposableLambdaKt.rememberComposableLambda(1491928118, true, new IconLambda(visibility, label, 1), composer, 54), composer, 196614, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public PasswordVisibilityToggle(MutableState mutableState) {
        this.$onVisibilityChanged = mutableState;
    }
}
