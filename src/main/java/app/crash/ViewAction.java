package app.crash;

import android.view.View;

/**
 * Deferred visibility change of a View (kind 0, ViewVisibility.fadeView's end action); the material
 * and media3 runnables R8 merged in as other kinds are the libraries' own and left out.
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
                ((View) this.target).setVisibility(this.visible ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
