/*
 * Deferred action that runs action and then passes the stored boolean value to callback, but only
 * when enabled is true. A disabled instance does nothing, and both cases return Unit.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalCallbackAction implements Function0<Unit> {

    public final boolean enabled;

    public final Function0 action;

    public final Function1 callback;

    public final boolean value;

    public ConditionalCallbackAction(boolean enabled, Function0 action, Function1 callback, boolean value) {
        this.enabled = enabled;
        this.action = action;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Unit invoke() {
        // action runs before callback, so callback sees whatever action changed.
        if (enabled) {
            action.invoke();
            callback.invoke(value);
        }
        return Unit.INSTANCE;
    }
}
