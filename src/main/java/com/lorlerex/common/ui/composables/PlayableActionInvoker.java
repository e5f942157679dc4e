/*
 * Zero-argument handler that reports a stored Playable to a two-argument callback, always with
 * false as the second value.
 */
package com.lorlerex.common.ui.composables;

import com.lorlerex.common.data.models.Playable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayableActionInvoker implements Function0 {
    public final int kind;
    public final Function2 callback;
    public final Playable playable;

    public PlayableActionInvoker(Function2 callback, Playable playable, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.playable = playable;
    }

    @Override
    public final Object invoke() {
        // Every kind, including any unexpected one, makes the same call with the same arguments,
        // so kind has no effect on the result.
        switch (kind) {
            case 0:
                this.callback.invoke(this.playable, Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.playable, Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.playable, Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
