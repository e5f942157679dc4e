/*
 * Composable re-entry block that re-runs TextFieldComposables.HandleTextFields with the eleven
 * values captured at construction: modifier, option, item, index, title and six callbacks. It
 * takes only the Composer from its caller.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.OptionItem;
import com.lorlerex.common.data.models.ui.ProfileItemUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ProfileItemRowLambda implements Function2 {
    public final Modifier modifier;
    public final OptionItem option;
    public final ProfileItemUI item;
    public final int index;
    public final String title;

    public final Function1 onClick;

    public final Function1 onLongClick;

    public final Function1 onToggle;

    public final Function1 onSelect;

    public final Function3 onChange;
    public final Function1 onDismiss;

    /**
     * invoke handles the two flag words differently. The first gets its lowest bit set before
     * updateChangedFlags, and the second goes through updateChangedFlags as stored.
     */
    public final int changedFlags;
    public final int otherFlags;

    public ProfileItemRowLambda(Modifier modifier, OptionItem option, ProfileItemUI item, int index, String title, Function1 onClick, Function1 onLongClick, Function1 onToggle, Function1 onSelect, Function3 onChange, Function1 onDismiss, int changed, int changed2) {
        this.modifier = modifier;
        this.option = option;
        this.item = item;
        this.index = index;
        this.title = title;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onToggle = onToggle;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.changedFlags = changed;
        this.otherFlags = changed2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer it = (Composer) p1;
        ((Integer) p2).intValue();
        // The integer second argument is unboxed above and ignored, and the captured values are
        // passed in the order the constructor takes them.
        TextFieldComposables.HandleTextFields(this.modifier, this.option, this.item, this.index, this.title, this.onClick, this.onLongClick, this.onToggle, this.onSelect, this.onChange, this.onDismiss, it, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.otherFlags));
        return Unit.INSTANCE;
    }
}
