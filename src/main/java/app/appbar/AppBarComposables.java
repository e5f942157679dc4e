/*
 * Holds two ComposableLambda singletons, built once at class load around the title and actions
 * content, each with its own key and with tracking off.
 */
package app.appbar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AppBarComposables {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(204892819, false, AppBarTitleContent.INSTANCE);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-1692942313, false, AppBarActionsContent.INSTANCE);
}
