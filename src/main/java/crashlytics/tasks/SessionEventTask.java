/*
 * Callable that appends the timestamp and session id to the core's session log unless the core's
 * dismiss callback is currently handling, and always returns null.
 */
package crashlytics.tasks;

import java.util.concurrent.Callable;

import logging.SessionLog;

public final class SessionEventTask implements Callable {
    public final com.google.firebase.crashlytics.internal.common.a_2 core;
    public final String sessionId;
    public final long timestamp;

    public SessionEventTask(com.google.firebase.crashlytics.internal.common.a_2 core, long timestamp, String sessionId) {
        this.core = core;
        this.timestamp = timestamp;
        this.sessionId = sessionId;
    }

    @Override
    public final Object call() {
        com.google.firebase.crashlytics.internal.common.a_2 controller = this.core;
        DismissCallback dismissCallback = controller.l;
        // A missing callback counts as not handling, so the entry is written. While handling is
        // true, the event is dropped rather than saved for later.
        if (dismissCallback == null || !dismissCallback.handling.get()) {
            ((SessionLog) controller.h.b).append(this.timestamp, this.sessionId);
        }
        return null;
    }
}
