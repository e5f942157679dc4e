package com.lorlerex.common.ui.composables;

import com.lorlerex.common.data.models.Playable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Every kind calls the callback with the playable and Boolean.FALSE, so kind does not change the
 * behavior.
 */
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
        int kind = this.kind;
        Boolean bool = Boolean.FALSE;
        Function2 callback = this.callback;
        Playable playable = this.playable;
        switch (kind) {
            case 0:
                // The playable is passed as is, even when null, so the callback must accept null.
                callback.invoke(playable, bool);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(playable, bool);
                return Unit.INSTANCE;
            default:
                callback.invoke(playable, bool);
                return Unit.INSTANCE;
        }
    }
}
