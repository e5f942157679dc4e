/*
 * Holds two composable lambdas that are built once when the class initializes. Every reader shares
 * the same two instances, so the content is not wrapped again on each use.
 */
package com.lorlerex.downloads.view.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CommonComposables {
    public static final ComposableLambda CommonLambda1;
    public static final ComposableLambda CommonLambda2;

    static {
        CommonLambda1 = ComposableLambdaKt.composableLambdaInstance(-2147087171, false, CommonPreviewContent.INSTANCE);
        CommonLambda2 = ComposableLambdaKt.composableLambdaInstance(649753334, false, SingletonBoxLambda.instance);
    }
}
