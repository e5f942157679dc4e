/*
 * Two call paths share one set of captured inputs: a State holding the selected entry, an array of
 * choices, an error flag and a collapse callback. Each branch rebuilds the changed mask with bit 0
 * set and differs only in which EnumDropDownKt function receives these inputs.
 */
package com.lorlerex.profile.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringArrayContent implements Function2 {
    public final int classId;
    public final State $selectedProfanity;
    /**
     * Only the array reference is stored, so changes made to its elements after construction show
     * up on the next replay.
     */
    public final String[] $profanities;
    public final boolean $error;
    public final Function0 $collapse;
    public final int $changedFlags;

    public StringArrayContent(State selectedProfanity, String[] profanities, boolean error, Function0 collapse, int changedFlags, int classId) {
        // 0 picks EnumPickerScreen, and any other value falls through to EnumDropDown.
        this.classId = classId;
        this.$selectedProfanity = selectedProfanity;
        this.$profanities = profanities;
        this.$error = error;
        this.$collapse = collapse;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // classId selects which of the two drop-down composables is restarted
        switch (this.classId) {
            case 0: {
                ((Number) obj2).intValue();
                Composer composer = (Composer) obj;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                EnumDropDownKt.EnumPickerScreen(this.$selectedProfanity, this.$profanities, this.$error, this.$collapse, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Number) obj2).intValue();
                Composer composer = (Composer) obj;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                boolean error = this.$error;
                Function0 collapse = this.$collapse;
                EnumDropDownKt.EnumDropDown(this.$selectedProfanity, this.$profanities, error, collapse, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

}
