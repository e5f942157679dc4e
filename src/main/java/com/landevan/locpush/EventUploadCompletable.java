package com.landevan.locpush;

import com.landevan.locpush.model.Event;

import java.util.List;

/**
 * Ends an event upload: on success the uploaded events leave the event database; either way the
 * tracker may upload again.
 */
public final class EventUploadCompletable implements Completable {
    public final EventTracker tracker;
    public final List<Event> events;

    public EventUploadCompletable(EventTracker tracker, List<Event> events) {
        this.tracker = tracker;
        this.events = events;
    }

    @Override
    public void onComplete() {
        tracker.eventStore.deleteEvents(events);
        tracker.isUploading = false;
    }

    @Override
    public void onError(Throwable e) {
        Logger.Companion.e("Analytics", e);
        tracker.isUploading = false;
    }
}
