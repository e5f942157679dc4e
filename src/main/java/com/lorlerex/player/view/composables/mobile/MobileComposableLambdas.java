/*
 * Holds one composable lambda, created once at class load with tracking off, that wraps
 * EmptyChannelsLambda.INSTANCE so it can be reused.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MobileComposableLambdas {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(
            2008330375,
            false,
            EmptyChannelsLambda.INSTANCE);
}
