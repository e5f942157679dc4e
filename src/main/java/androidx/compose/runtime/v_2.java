/*
 * Returns null for every recomposer and observer passed in, so callers get no observer handle.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.tooling.CompositionObserverHandle;
import androidx.compose.runtime.tooling.CompositionRegistrationObserver;

public abstract class v_2 {
    public static CompositionObserverHandle a(RecomposerInfo recomposerInfo, CompositionRegistrationObserver compositionRegistrationObserver) {
        return null;
    }
}
