/*
 * Caches one composable lambda that wraps CircleBackgroundContent.INSTANCE, so every caller shares
 * the same instance.
 */
package com.lorlerex.profile.presentation.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    /**
     * The key 1918103423 identifies the lambda to the runtime, and false marks it as not tracked.
     */
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1918103423, false, CircleBackgroundContent.INSTANCE);
}
