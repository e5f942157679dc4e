package com.lorlerex.player.view.composables.mobile;

import H8.Unit;

import T8.ComposableFunction2;
import T8.NodeFactory;
import T8.ValueCallback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

/**
 * Restart lambda for the player info and controls composables. It keeps the arguments of the first
 * call and replays them on recomposition.
 */
public final class DelegatingContentLambda implements ComposableFunction2 {
    // 0 recomposes playerInfoAndControlsContent, anything else playerInfoAndControlsLayout
    public final int variant;
    public final State showControlsState;
    public final ValueCallback onFocusControlChild;
    public final ComposableFunction2 contentLambda;
    public final NodeFactory onNavigateDown;
    public final NodeFactory onNavigateLeft;
    public final NodeFactory onNavigateRight;
    public final int changedFlags;

    /**
     * Fields are passed to the target in constructor order, so any change to either target's
     * signature needs the same change here.
     */
    public DelegatingContentLambda(State showControlsState, ValueCallback onFocusControlChild, ComposableFunction2 contentLambda, NodeFactory onNavigateDown, NodeFactory onNavigateLeft, NodeFactory onNavigateRight, int changedFlags, int variant) {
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
                // changedArg is only cast. The stored changedFlags, with the force bit 1 added,
                // drive the call so the target does not skip.
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                MobileMultiviewComposables.playerInfoAndControlsContent(this.showControlsState, this.onFocusControlChild, this.contentLambda, this.onNavigateDown, this.onNavigateLeft, this.onNavigateRight, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Variants 1, 2 and any other value all call playerInfoAndControlsLayout, so only 0
            // takes a different path.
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
