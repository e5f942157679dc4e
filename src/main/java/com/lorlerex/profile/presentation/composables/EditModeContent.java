/*
 * Replays one EditProfilesContent call when Compose restarts its scope, passing on the text state,
 * edit mode, expand and lock flags and the three callbacks captured at creation. The int argument
 * of invoke is unboxed and ignored. Only the stored changed mask, with its lowest bit set and then
 * normalised, goes to the call alongside the Composer.
 */
package com.lorlerex.profile.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.EditProfileMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditModeContent implements Function2 {
    /**
     * Shared text holder; the same reference is passed on, so writes made through it by
     * EditProfilesContent stay visible to whoever created the holder.
     */
    public final MutableState $textValue;
    public final EditProfileMode $state;
    public final boolean $expand;
    public final boolean $isLocked;
    public final Function1 $onTextFieldChanged;
    public final Function1 $onFocusChanged;
    public final Function0 $onRemoveFocus;
    public final int $changedFlags;

    public EditModeContent(MutableState textValue, EditProfileMode state, boolean expand, boolean isLocked, Function1 onTextFieldChanged, Function1 onFocusChanged, Function0 onRemoveFocus, int changedFlags) {
        this.$textValue = textValue;
        this.$state = state;
        this.$expand = expand;
        this.$isLocked = isLocked;
        this.$onTextFieldChanged = onTextFieldChanged;
        this.$onFocusChanged = onFocusChanged;
        this.$onRemoveFocus = onRemoveFocus;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ORing in 1 forces the restarted call to run its body; for example, a captured mask of 6
        // becomes 7 before normalisation.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
        Function1 onFocusChanged = this.$onFocusChanged;
        Function0 onRemoveFocus = this.$onRemoveFocus;
        EditProfilesKt.EditProfilesContent(this.$textValue, this.$state, this.$expand, this.$isLocked, this.$onTextFieldChanged, onFocusChanged, onRemoveFocus, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
