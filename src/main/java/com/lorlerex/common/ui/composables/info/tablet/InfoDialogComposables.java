/*
 * Holds the close icon body as one composable lambda created at class load, so every caller reuses
 * the same instance.
 */
package com.lorlerex.common.ui.composables.info.tablet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class InfoDialogComposables {
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(1327139862, false, InfoDialogCloseIcon.INSTANCE);
}
