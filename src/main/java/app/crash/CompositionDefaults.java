/*
 * Exposes a static Compose composition local whose default, used when no provider supplies a
 * value, is a DimensionValue built from 10.
 */
package app.crash;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import ui.DimensionValue;

public abstract class CompositionDefaults {

    public static final ProvidableCompositionLocal LocalDefaults = CompositionLocalKt.staticCompositionLocalOf(new DimensionValue(10));
}
