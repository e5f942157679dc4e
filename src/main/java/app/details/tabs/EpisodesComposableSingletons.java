/*
 * Holds two ComposableLambda wrappers, each created once at class load around a singleton play
 * icon block. Tracking is off, and each uses the same key its block passes to its trace start.
 */
package app.details.tabs;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: Episodes.kt */
public abstract class EpisodesComposableSingletons {
    public static final ComposableLambda playIconLambda = ComposableLambdaKt.composableLambdaInstance(-1801374546, false, PlayIconLambda.INSTANCE);

    public static final ComposableLambda playIconSemanticsLambda = ComposableLambdaKt.composableLambdaInstance(906221715, false, PlayIconSemanticsLambda.INSTANCE);
}
