package com.norrifen.subscriptions.presentation.composables.mobile.purchases;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PurchasesComposableSingletons {
    /**
     * This key matches the trace key in DividerComposable; change both together.
     */
    public static final ComposableLambda dividerLambda = ComposableLambdaKt.composableLambdaInstance(1615614495, false, DividerComposable.instance);
}
