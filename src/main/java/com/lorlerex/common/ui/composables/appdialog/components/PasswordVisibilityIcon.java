/*
 * Draws an icon button for a password field, as a composable slot taking a Composer and a changed
 * mask, when showToggle is true, and draws nothing otherwise. The icon and its content description
 * follow the Boolean held in visibleState. The button's click callback is built from that same
 * state, so whatever the callback writes is what the next pass reads.
 */
package com.lorlerex.common.ui.composables.appdialog.components;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.lorlerex.common.ui.composables.ExpandToggleLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PasswordVisibilityIcon implements Function2 {
    /**
     * Read on each invocation; false skips the whole button while the trace start and end calls
     * still run.
     */
    public final boolean showToggle;
    public final MutableState visibleState;

    public PasswordVisibilityIcon(MutableState mutableState, boolean showToggle) {
        this.showToggle = showToggle;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of the mask equal 2 and the composer
        // reports it may skip; a mask of 0, for example, gives 0 & 3 = 0 and runs the body.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1205827841, intValue, -1, "com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogTextField.<anonymous>.<anonymous> (GlobalDialogTextfield.kt:129)");
            }
            boolean toggleEnabled = this.showToggle;
            MutableState mutableState = this.visibleState;
            if (toggleEnabled) {
                // True pairs the Visibility icon with the Hide password label, and false pairs the
                // VisibilityOff icon with Show password.
                ImageVector visibility = ((Boolean) mutableState.getValue()).booleanValue() ? VisibilityKt.getVisibility(Icons.Filled.INSTANCE) : VisibilityOffKt.getVisibilityOff(Icons.Filled.INSTANCE);
                String str = ((Boolean) mutableState.getValue()).booleanValue() ? "Hide password" : "Show password";
                composer.startReplaceGroup(131782909);
                // The callback is created only while the remembered slot is empty and is reused
                // after that, so it stays bound to the state captured on the first pass.
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ExpandToggleLambda(mutableState, 5);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 onToggle = (Function0) rememberedValue;
                composer.endReplaceGroup();
                IconButtonKt.IconButton(onToggle, null, false, null, null, ComposableLambdaKt.rememberComposableLambda(1387062007, true, new IconLambda(visibility, str, 0), composer, 54), composer, 196614, 30);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
