package com.lorlerex.common.ui.composables;

import com.lorlerex.common.data.models.Playable;

/**
 * Every kind calls the callback with the playable and Boolean.FALSE, so kind does not change the
 * behavior.
 */
public final class PlayableActionInvoker implements T8.a_2 {
    public final int kind;
    public final T8.n_2 callback;
    public final Playable playable;

    public PlayableActionInvoker(T8.n_2 callback, Playable playable, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.playable = playable;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Boolean bool = Boolean.FALSE;
        T8.n_2 callback = this.callback;
        Playable playable = this.playable;
        switch (kind) {
            case 0:
                // The playable is passed as is, even when null, so the callback must accept null.
                callback.invoke(playable, bool);
                return H8.p_2.a;
            case 1:
                callback.invoke(playable, bool);
                return H8.p_2.a;
            default:
                callback.invoke(playable, bool);
                return H8.p_2.a;
        }
    }
}
