/*
 * A no-argument callback bound to one ScrollState; kind 0 calls ScrollState.e and every other kind
 * calls ScrollState.d, each given the stored state.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class G_2 implements Function0 {
    public final ScrollState state;

    public G_2(ScrollState scrollState, int kind) {
        this.kind = kind;
        state = scrollState;
    }

    @Override
    public final Object invoke() {
        switch (kind) { case 0:
            return ScrollState.e(state);

        default:
            return ScrollState.d(state);

        }
    }
    public final int kind;
}
