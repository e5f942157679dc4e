package com.landevan.locpush;

import app.lists.DispatchRunnable;

import java.util.concurrent.TimeUnit;

/**
 * Listens for UUID changes and, the first time, schedules a periodic
 * task on the {@link EventTracker}'s executor with a 1-minute interval.
 */
public final class UuidChangeScheduler implements OnUuidChangeListener {

    public final EventTracker analytics;

    public UuidChangeScheduler(EventTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onUuidChanged(String newUuid) {
        // The flag makes only the first UUID change schedule the task. A zero initial delay runs
        // it at once.
        if (!analytics.scheduled) {
            analytics.scheduler.scheduleWithFixedDelay(
                    new DispatchRunnable(analytics, 17), 0, 1, TimeUnit.MINUTES);
            analytics.scheduled = true;
        }
    }
}
