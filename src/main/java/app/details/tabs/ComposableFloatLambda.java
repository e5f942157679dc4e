/*
 * Replays one of two episode list composables with saved arguments when Compose restarts their
 * scope. kind 0 calls EpisodesMobileContent and any other kind calls EpisodesContent. Both receive
 * the same list, state, float, boolean and callback, plus the stored changed flags with bit 0 set
 * and passed through updateChangedFlags.
 */
package app.details.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableFloatLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final List items;
    public final Function1 onValueChange;
    public final float fraction;
    public final int changed;
    public final State scrollState;

    /**
     * The kind argument comes last; callers choose the mobile variant by passing 0.
     */
    public ComposableFloatLambda(List list, State state, float f, boolean z, Function1 valueCallback, int i, int kind) {
        this.kind = kind;
        this.items = list;
        this.scrollState = state;
        this.fraction = f;
        this.enabled = z;
        this.onValueChange = valueCallback;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The Integer passed to invoke is unboxed and dropped; the saved flags decide
                    // skipping in the replayed call.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    EpisodesKt.EpisodesMobileContent(this.items, this.scrollState, this.fraction, this.enabled, this.onValueChange, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    EpisodesKt.EpisodesContent(this.items, this.scrollState, this.fraction, this.enabled, this.onValueChange, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
