/*
 * Two shared, untracked composable lambda singletons created once at class load, one wrapping
 * FillerItemContent.instance and one wrapping NoResultsItem.instance, each under a fixed key.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(1963178423, false, FillerItemContent.instance);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-911264700, false, NoResultsItem.instance);
}
