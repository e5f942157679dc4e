/*
 * Holds one ComposableLambda, created once at class load, wrapping DividerLambda.instance with
 * tracking off, under the group key DividerLambda traces.
 */
package app.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TabsComposableSingletons {
    public static final ComposableLambda tabsLambda;

    static {
        tabsLambda = ComposableLambdaKt.composableLambdaInstance(-818922305, false, DividerLambda.instance);
    }
}
