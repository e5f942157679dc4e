/*
 * Re-invokes one of two info-and-controls composables from MobileMultiviewComposables with
 * arguments captured at construction. These are the controls-visibility state, a one-argument
 * focus callback, a nested content lambda, three navigation callbacks and a saved changed mask.
 * invoke switches on the variant, unboxes and discards the mask it is given, and calls the chosen
 * composable with the saved mask ORed with 1 and passed through updateChangedFlags. The same seven
 * values feed every branch, so playerInfoAndControlsContent and playerInfoAndControlsLayout must
 * keep one parameter order.
 */
package com.lorlerex.player.view.composables.mobile;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelegatingContentLambda implements Function2 {
    // 0 recomposes playerInfoAndControlsContent, anything else playerInfoAndControlsLayout
    public final int variant;
    public final State showControlsState;
    public final Function1 onFocusControlChild;
    /**
     * Nested composable that is forwarded untouched; this class never invokes it itself.
     */
    public final Function2 contentLambda;
    public final Function0 onNavigateDown;
    public final Function0 onNavigateLeft;
    public final Function0 onNavigateRight;
    /**
     * Saved changed mask; the mask passed to invoke is ignored in its favour.
     */
    public final int changedFlags;

    public DelegatingContentLambda(State showControlsState, Function1 onFocusControlChild, Function2 contentLambda, Function0 onNavigateDown, Function0 onNavigateLeft, Function0 onNavigateRight, int changedFlags, int variant) {
        this.variant = variant;
        this.showControlsState = showControlsState;
        this.onFocusControlChild = onFocusControlChild;
        this.contentLambda = contentLambda;
        this.onNavigateDown = onNavigateDown;
        this.onNavigateLeft = onNavigateLeft;
        this.onNavigateRight = onNavigateRight;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // For example, a changedFlags of 0 is forwarded as 1 before updateChangedFlags, so
                // the content call is treated as forced rather than skipped.
                MobileMultiviewComposables.playerInfoAndControlsContent(this.showControlsState, this.onFocusControlChild, this.contentLambda, this.onNavigateDown, this.onNavigateLeft, this.onNavigateRight, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Cases 1 and 2 make exactly the same call as default, so 1, 2 and any other non-zero
            // variant all end in playerInfoAndControlsLayout. A new behaviour needs its own case
            // above default.
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                MobileMultiviewComposables.playerInfoAndControlsLayout(this.showControlsState, this.onFocusControlChild, this.contentLambda, this.onNavigateDown, this.onNavigateLeft, this.onNavigateRight, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                MobileMultiviewComposables.playerInfoAndControlsLayout(this.showControlsState, this.onFocusControlChild, this.contentLambda, this.onNavigateDown, this.onNavigateLeft, this.onNavigateRight, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                MobileMultiviewComposables.playerInfoAndControlsLayout(this.showControlsState, this.onFocusControlChild, this.contentLambda, this.onNavigateDown, this.onNavigateLeft, this.onNavigateRight, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
