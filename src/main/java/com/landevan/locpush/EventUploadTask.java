/*
 * Runnable that stores one analytics event in the tracker's local event database when it runs on
 * the tracker's executor. EventTracker queues one for each session open or close, and
 * uploadPendingEvents later reads events back through queryEvents.
 */
package com.landevan.locpush;

import com.landevan.locpush.model.Event;

public final class EventUploadTask implements Runnable {

    public final int taskType;

    public final EventTracker analytics;

    public final Event event;

    public EventUploadTask(EventTracker analytics, Event event, int taskType) {
        this.taskType = taskType;
        this.analytics = analytics;
        this.event = event;
    }

    @Override
    public void run() {
        // Every taskType value, including unknown ones, takes the same insertEvent path. The
        // number only labels where the task was created, for example 7 for a stale-session close
        // and 5 for a normal close.
        switch (taskType) {
            case 0:
                analytics.eventStore.insertEvent(event);
                break;
            case 1:
                analytics.eventStore.insertEvent(event);
                break;
            case 2:
                analytics.eventStore.insertEvent(event);
                break;
            case 3:
                analytics.eventStore.insertEvent(event);
                break;
            case 4:
                analytics.eventStore.insertEvent(event);
                break;
            case 5:
                analytics.eventStore.insertEvent(event);
                break;
            case 6:
                analytics.eventStore.insertEvent(event);
                break;
            default:
                analytics.eventStore.insertEvent(event);
                break;
        }
    }
}
