/*
 * Holds a single untracked composable lambda around the shared FilterIconContent instance, built
 * once at class initialization with the key that the content uses for tracing.
 */
package com.lorlerex.tvguide.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FilterIconLambdas {
    public static final ComposableLambda filterIconLambda;

    static {
        FilterIconContent instance = FilterIconContent.instance;
        filterIconLambda = ComposableLambdaKt.composableLambdaInstance(2142174732, false, instance);
    }
}
