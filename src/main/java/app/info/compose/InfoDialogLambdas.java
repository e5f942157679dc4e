/*
 * Exposes CloseIconLambda.instance as one shared ComposableLambda, built once at class load under
 * key -1409271718.
 */
package app.info.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class InfoDialogLambdas {
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1409271718, false, CloseIconLambda.instance);
}
