/*
 * Holds two ComposableLambda wrappers that are built once, when the class loads. One wraps
 * ColorDividerLambda.INSTANCE and the other EmptyFavoritesPlaceholder.INSTANCE, so they are shared
 * rather than recreated per use.
 */
package com.lorlerex.player.view.composables.tablet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TabletComposableSingletons {
    public static final ComposableLambda dividerLambda = ComposableLambdaKt.composableLambdaInstance(2145757910, false, ColorDividerLambda.INSTANCE);

    public static final ComposableLambda emptyFavoritesLambda = ComposableLambdaKt.composableLambdaInstance(1404713223, false, EmptyFavoritesPlaceholder.INSTANCE);
}
