/*
 * Holds the bodies of two composable lambdas, selected by kind, which receive the Composer and the
 * changed flags. Kind 0, held in INSTANCE, renders RatingAndAppLogoUI. Any other kind renders
 * nothing between its trace events. Both skip to the group end when the flags and a skipping
 * composer allow it, and emit trace start and end events only while a trace is in progress.
 */
package com.lorlerex.player.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.lorlerex.common.BaseFlavor;
import com.lorlerex.player.view.composables.RatingAndAppLogoUiKt;

import config.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;



public final class PlayerComposableLambdas implements Function2 {
    public static final PlayerComposableLambdas INSTANCE = new PlayerComposableLambdas(0);
    public final int kind;

    public PlayerComposableLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) o;
                int i = ((Number) o1).intValue();
                // Example: flags 6 give 6 & 3 = 2, so a skipping composer jumps past the body;
                // flags 7 give 3, and the body runs whether or not the composer is skipping.
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // The key and source string label this lambda in traces, and the key
                        // matches the one PlayerLambdaHolder registers.
                        ComposerKt.traceEventStart(1630838056, i, -1, "com.lorlerex.player.view.ComposableSingletons$PlayerParentFragmentKt.lambda-1.<anonymous> (PlayerParentFragment.kt:335)");
                    }
                    RatingAndAppLogoUiKt.RatingAndAppLogoUI(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) o;
                int i = ((Number) o1).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-858684786, i, -1, "com.lorlerex.player.view.PlayerParentFragment.initializePlayerInfoAndControlsUi.<anonymous> (PlayerParentFragment.kt:456)");
                    }
                    // Reads the configured flavor; the value is not used here.
                    BaseFlavor flavor = AppConfig.flavor;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
        }
    }
}
