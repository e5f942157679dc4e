/*
 * When the MediaPlayer finishes playback, tells the PlayerListener and then runs the deferred
 * callback.
 */
package app.player.listeners;

import android.media.MediaPlayer;

import app.dispatch.DeferredAction;

import org.jetbrains.annotations.NotNull;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    @NotNull
    public final PlayerListener listener;
    @NotNull
    public final DeferredAction callback;

    public CompletionListener(@NotNull PlayerListener listener, @NotNull DeferredAction callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onCompletion(@NotNull MediaPlayer player) {
        // The listener is told before the callback runs. If onComplete throws, the callback is
        // skipped.
        listener.onComplete();
        callback.invoke();
    }
}
