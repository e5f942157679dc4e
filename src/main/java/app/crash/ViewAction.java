package app.crash;

import android.view.View;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.material.internal.ViewUtils;

/**
 * Deferred visibility change; kind picks how target is cast: 0 View, 1 View via ViewUtils, other
 * EventDispatcher.
 */
public final class ViewAction implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean visible;

    public ViewAction(int kind, Object target, boolean visible) {
        this.kind = kind;
        this.target = target;
        this.visible = visible;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A target that does not match kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                // 0 is View.VISIBLE and 8 is View.GONE.
                int visibility = this.visible ? 0 : 8;
                ((View) this.target).setVisibility(visibility);
                break;
            case 1:
                ViewUtils.a((View) this.target, this.visible);
                break;
            default:
                AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) this.target, this.visible);
                break;
        }
    }
}
