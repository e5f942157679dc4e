/*
 * Resets a three-field password form. It reports the option's string resource and empties the
 * three field states. It then calls onFieldsChanged with three empty strings and finally passes
 * true to onVisibilityChanged.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import androidx.compose.runtime.MutableState;

import com.lorlerex.common.data.models.OptionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ResetPasswordFieldsAction implements Function0<Unit> {
    public final Function1 onOptionSelected;

    public final OptionItem option;

    public final Function3 onFieldsChanged;

    public final Function1 onVisibilityChanged;

    public final MutableState firstFieldState;

    public final MutableState secondFieldState;

    public final MutableState thirdFieldState;

    public ResetPasswordFieldsAction(Function1 onOptionSelected, OptionItem option, Function3 onFieldsChanged, Function1 onVisibilityChanged, MutableState firstFieldState, MutableState secondFieldState, MutableState thirdFieldState) {
        this.onOptionSelected = onOptionSelected;
        this.option = option;
        this.onFieldsChanged = onFieldsChanged;
        this.onVisibilityChanged = onVisibilityChanged;
        this.firstFieldState = firstFieldState;
        this.secondFieldState = secondFieldState;
        this.thirdFieldState = thirdFieldState;
    }

    @Override
    public final Unit invoke() {
        // getStringRes is read when the action runs, not when it is built.
        onOptionSelected.invoke(option.getStringRes());
        // The states are emptied before onFieldsChanged runs, so anything reading them from that
        // callback already sees empty strings.
        firstFieldState.setValue("");
        secondFieldState.setValue("");
        thirdFieldState.setValue("");
        onFieldsChanged.invoke("", "", "");
        // Always passes true, whatever the visibility was before.
        onVisibilityChanged.invoke(true);
        return Unit.INSTANCE;
    }
}
