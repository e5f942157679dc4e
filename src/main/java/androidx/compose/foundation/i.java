/*
 * A no-argument callback pairing a BasicTooltipState with a coroutine scope. The order of the
 * constructor's arguments sets kind, which picks BasicTooltipKt.g or BasicTooltipKt.e.
 */
package androidx.compose.foundation;

import kotlinx.coroutines.z_2;
import kotlin.jvm.functions.Function0;

public final class i implements Function0 {
    public final BasicTooltipState state;

    /**
     * Passing the state first and the scope second yields kind 1, so invoke takes the default
     * branch to BasicTooltipKt.e.
     */
    public i(BasicTooltipState basicTooltipState, z_2 coroutineScope) {
        kind = 1;
        state = basicTooltipState;
        scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        switch (kind) {

            case 0:
                z_2 scope = this.scope;
                return BasicTooltipKt.g(state, scope);

            default:
                return BasicTooltipKt.e(state, this.scope);
        }
    }
    public final z_2 scope;
    public final int kind;

    /**
     * Passing the scope first yields kind 0 and a call to BasicTooltipKt.g; swapping the arguments
     * at a call site changes which function runs.
     */
    public i(z_2 coroutineScope, BasicTooltipState basicTooltipState) {

        this.kind = 0;
        this.scope = coroutineScope;
        this.state = basicTooltipState;
    }
}
