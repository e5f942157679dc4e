/*
 * Holds two ComposableLambda instances, created once when the class loads. They wrap the
 * placeholder and search icon lambdas under the same keys that those lambdas' trace calls report.
 */
package com.lorlerex.search.presentation.composables.common;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SearchTextFieldSingletons {
    public static final ComposableLambda lambdaPlaceholderText = ComposableLambdaKt.composableLambdaInstance(1554216068, false, SearchPlaceholderText.instance);
    public static final ComposableLambda lambdaSearchIcon = ComposableLambdaKt.composableLambdaInstance(851620229, false, SearchIconComposable.instance);
}
