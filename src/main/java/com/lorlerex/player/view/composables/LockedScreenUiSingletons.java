/*
 * Holds one static, untracked composable lambda wrapping LockedScreenUiContent.INSTANCE under the
 * same key its trace call uses.
 */
package com.lorlerex.player.view.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LockedScreenUiSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-190729657, false, LockedScreenUiContent.INSTANCE);
}
