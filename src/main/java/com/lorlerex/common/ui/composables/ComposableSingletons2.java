/*
 * Holds six composable lambda wrappers built once when the class loads, each around a stateless
 * singleton body, so callers share them instead of allocating new lambdas on each composition.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2 {
    /**
     * Each wrapper gets a fixed integer key and false for the tracked flag; the key given to the
     * cancel wrapper is the same one CancelTextLambda reports as its trace key.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1355182654, false, RemoveTextLambda.instance);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1332584254, false, PauseTextLambda.instance);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1646827829, false, ResumeTextLambda.instance);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(563352345, false, DownloadTextLambda.instance);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1400975043, false, MyDownloadsTextLambda.instance);
    public static final ComposableLambda cancelDownloadLambda = ComposableLambdaKt.composableLambdaInstance(-1095931146, false, CancelTextLambda.INSTANCE);
}
