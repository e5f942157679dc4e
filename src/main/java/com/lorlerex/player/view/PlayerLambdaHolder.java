/*
 * Wraps INSTANCE, the kind 0 body, as one shared composable lambda keyed by the same number its
 * trace events use.
 */
package com.lorlerex.player.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PlayerLambdaHolder {

    public static final ComposableLambda playerLambda = ComposableLambdaKt.composableLambdaInstance(
            1630838056, false, PlayerComposableLambdas.INSTANCE);

}
