/*
 * Builds one untracked composable lambda around SearchFiltersHeader.INSTANCE, created once when
 * the class initializes and shared through a static field.
 */
package com.lorlerex.tvguide.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CardLambdas {
    public static final ComposableLambda cardContentLambda;

    static {
        SearchFiltersHeader instance = SearchFiltersHeader.INSTANCE;
        cardContentLambda = ComposableLambdaKt.composableLambdaInstance(-991528798, false, instance);
    }
}
