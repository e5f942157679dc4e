/*
 * Holds one shared ComposableLambda, built once in the static initializer, that wraps
 * MultipleStringsTextLambda.INSTANCE under a fixed key with tracking off.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda contentLambda;

    static {
        contentLambda = ComposableLambdaKt.composableLambdaInstance(1632510422, false, MultipleStringsTextLambda.INSTANCE);
    }
}
