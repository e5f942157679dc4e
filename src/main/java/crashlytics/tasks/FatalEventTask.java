/*
 * Callable that, when run, builds a Bundle marking a fatal event with its timestamp, passes it to
 * the core's j.n and returns null.
 */
package crashlytics.tasks;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class FatalEventTask implements Callable {
    public final com.google.firebase.crashlytics.internal.common.a_2 core;
    /**
     * Set at construction, so the bundle carries the time the task was created rather than the
     * time it runs.
     */
    public final long timestamp;

    public FatalEventTask(com.google.firebase.crashlytics.internal.common.a_2 core, long timestamp) {
        this.core = core;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        Bundle bundle = new Bundle();
        bundle.putInt("fatal", 1);
        bundle.putLong("timestamp", this.timestamp);
        this.core.j.n(bundle);
        return null;
    }
}
