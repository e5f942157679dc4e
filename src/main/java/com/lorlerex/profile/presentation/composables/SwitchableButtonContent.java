/*
 * Holds the arguments for either an AsyncImageButton call or a ProfileTextField call and replays
 * that call when Compose restarts it. Each constructor fixes classId and fills the shared fields.
 * The text-field constructor stores its callbacks and text in the Object-typed fields named for
 * the button, and invoke casts them back according to the branch. If classId did not match what
 * the fields hold, the casts would throw ClassCastException, so the two constructors are the only
 * places that set them consistently.
 */
package com.lorlerex.profile.presentation.composables;

import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;

import com.lorlerex.profile.presentation.composables.mobile.TextFieldComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared by two lambdas; classId selects which composable is restarted and how the fields are read.
public final class SwitchableButtonContent implements Function2 {
    public final int classId;
    public final Function0 $onClick;
    public final Modifier $modifier;
    /**
     * Object-typed so that both layouts fit: it holds ButtonColors when classId is 0 and the
     * value-change callback when classId is 1.
     */
    public final Object $colors;
    public final boolean $enabled;
    public final boolean $freeToWatch;
    /**
     * Holds an Integer label for the button and the String value for the text field.
     */
    public final Object $label;
    /**
     * Holds a ColorFilter for the button and the dismiss callback for the text field.
     */
    public final Object $colorFilter;
    /**
     * Holds an Integer icon for the button and the focus-change callback for the text field.
     */
    public final Object $leadingIcon;
    public final int $dirtyFlags;
    /**
     * For classId 0 this is a second changed mask; for classId 1 it is the mask that invoke
     * forwards as ProfileTextField's last argument without normalising it.
     */
    public final int $dirtyFlags1;

    public SwitchableButtonContent(
            Function0 onClick,
            Modifier.Companion modifier,
            ButtonColors colors,
            boolean enabled,
            boolean freeToWatch,
            Integer label,
            ColorFilter colorFilter,
            Integer leadingIcon,
            int dirtyFlags,
            int dirtyFlags1) {
        // Button layout; the casts in case 0 rely on these field types.
        this.classId = 0;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$colors = colors;
        this.$enabled = enabled;
        this.$freeToWatch = freeToWatch;
        this.$label = label;
        this.$colorFilter = colorFilter;
        this.$leadingIcon = leadingIcon;
        this.$dirtyFlags = dirtyFlags;
        this.$dirtyFlags1 = dirtyFlags1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$dirtyFlags | 1);
                // Both masks are normalised, but only the first gets bit 0; for example, a first
                // mask of 0 is sent as updateChangedFlags(1).
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$dirtyFlags1);
                AsyncImageButtonKt.AsyncImageButton(
                        this.$onClick,
                        (Modifier.Companion) this.$modifier,
                        (ButtonColors) this.$colors,
                        this.$enabled,
                        this.$freeToWatch,
                        (Integer) this.$label,
                        (ColorFilter) this.$colorFilter,
                        (Integer) this.$leadingIcon,
                        composer,
                        changedFlags,
                        changedFlags1);
                return Unit.INSTANCE;
            }
            // Any classId other than 0 reads the fields in the text-field layout; only the second
            // constructor sets classId to 1.
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$dirtyFlags | 1);
                // Cast back to the dismiss callback that the second constructor stored here.
                Function0 onDismiss = (Function0) this.$colorFilter;
                // Passed on as it is, without updateChangedFlags.
                int defaultFlags = this.$dirtyFlags1;
                // The order differs from the button call: modifier, both flags, value-change
                // callback, text, focus callback, then the click and dismiss callbacks.
                TextFieldComposables.ProfileTextField(
                        this.$modifier,
                        this.$enabled,
                        this.$freeToWatch,
                        (Function1) this.$colors,
                        (String) this.$label,
                        (Function1) this.$leadingIcon,
                        this.$onClick,
                        onDismiss,
                        composer,
                        changedFlags,
                        defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public SwitchableButtonContent(
            Modifier modifier,
            boolean enabled,
            boolean freeToWatch,
            Function1 onValueChange,
            String value,
            Function1 onFocusChanged,
            Function0 onClick,
            Function0 onDismiss,
            int dirtyFlags,
            int dirtyFlags1) {
        // Text-field layout: each argument goes into the field whose cast in the default branch
        // matches its type.
        this.classId = 1;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$freeToWatch = freeToWatch;
        this.$colors = onValueChange;
        this.$label = value;
        this.$leadingIcon = onFocusChanged;
        this.$onClick = onClick;
        this.$colorFilter = onDismiss;
        this.$dirtyFlags = dirtyFlags;
        this.$dirtyFlags1 = dirtyFlags1;
    }
}
