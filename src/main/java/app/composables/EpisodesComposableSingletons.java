/*
 * Holds one ComposableLambda, created once at class load, that wraps PlayButtonLambda.instance
 * with tracking off, under the group key PlayButtonLambda also traces.
 */
package app.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EpisodesComposableSingletons {
    public static final ComposableLambda episodesLambda;

    static {
        episodesLambda = ComposableLambdaKt.composableLambdaInstance(-713321292, false, PlayButtonLambda.instance);
    }
}
