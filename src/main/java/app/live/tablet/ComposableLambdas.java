/*
 * Holds three Compose lambdas, built once when the class loads and created untracked with fixed
 * integer keys. They wrap the singleton instances of EmptySportsItemContent,
 * ErrorSportsItemContent and NoResultsSportsItemContent respectively.
 */
package app.live.tablet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(1525108851, false, EmptySportsItemContent.instance);
    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(-2087207588, false, ErrorSportsItemContent.instance);
    public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(674165279, false, NoResultsSportsItemContent.instance);
}
