/*
 * Holds one ComposableLambda, created at class load around the divider singleton, with tracking
 * off and keyed with the divider's own trace key.
 */
package app.details.tabs;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: Tabs.kt */
public abstract class TabsComposableSingletons {
    public static final ComposableLambda dividerLambda = ComposableLambdaKt.composableLambdaInstance(-663891419, false, DividerLambda.INSTANCE);
}
