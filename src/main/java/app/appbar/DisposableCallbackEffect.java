/*
 * Undoes a registration when a Compose disposable effect leaves composition. Kind 0 removes a
 * media-route callback from a MediaRouter, and any other kind removes a lifecycle observer from
 * the owner's Lifecycle.
 */
package app.appbar;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;
import androidx.mediarouter.media.MediaRouter;
import com.lorlerex.common.ui.composables.carousel.LifecycleAutoPlayObserver;

public final class DisposableCallbackEffect implements DisposableEffectResult {
    public final Object callback;
    public final int kind;
    public final Object owner;

    /**
     * owner and callback must have the types that the branch for kind casts to, or dispose throws.
     */
    public DisposableCallbackEffect(Object owner, Object callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((MediaRouter) this.owner).removeCallback((MediaRouteStateCallback) this.callback);
                return;
            default:
                ((LifecycleOwner) this.owner).getLifecycle().removeObserver((LifecycleAutoPlayObserver) this.callback);
                return;
        }
    }
}
