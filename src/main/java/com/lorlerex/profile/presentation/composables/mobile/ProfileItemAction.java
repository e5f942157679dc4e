/*
 * Click handler that passes its stored ProfileItemUI to onClick and returns Unit.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import com.lorlerex.common.data.models.ui.ProfileItemUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileItemAction implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final ProfileItemUI item;

    public ProfileItemAction(Function1 onClick, ProfileItemUI item, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so kind 0 and any other value behave alike.
        switch (kind) {
            case 0:
                onClick.invoke(item);
                return Unit.INSTANCE;
            default:
                onClick.invoke(item);
                return Unit.INSTANCE;
        }
    }
}
