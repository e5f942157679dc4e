/*
 * Holds two composable lambdas, built once at class load. lambda1 wraps GlobalDialogLambda branch
 * 0 and lambda2 wraps branch 1, each keyed with the number its body traces.
 */
package com.lorlerex.torbevia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1629027213, false, GlobalDialogLambda.lambda1Instance);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-690495598, false,  GlobalDialogLambda.lambda2Instance);

}
