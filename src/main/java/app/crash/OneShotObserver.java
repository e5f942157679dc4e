/*
 * Wraps a LiveData observer so that a value reaches the delegate only while the SingleLiveEvent's
 * pending flag is set.
 */
package app.crash;

import androidx.lifecycle.Observer;

public final class OneShotObserver implements Observer {
    public final SingleLiveEvent state;
    public final Observer delegate;

    public OneShotObserver(SingleLiveEvent singleLiveEvent, Observer delegate) {
        this.state = singleLiveEvent;
        this.delegate = delegate;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object t) {
        // Deliver only the first change after the event was set.
        if (this.state.pending.compareAndSet(true, false)) {
            // compareAndSet clears the shared flag atomically, so when several observers wrap one
            // event, only the first to run receives the value.
            this.delegate.onChanged(t);
        }
    }
}
