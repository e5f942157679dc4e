package com.landevan.locpush;

import com.landevan.locpush.model.Event;

/**
 * Callback for sending one Event: success does nothing, and any error inserts the event into the
 * local event store so it is kept.
 */
public final class EventFailureCompletable implements Completable {
    public final RepositoryHolder session;
    public final Event event;

    public EventFailureCompletable(RepositoryHolder manager, EmptyCompletable emptyCompletable, Event event) {
        this.session = manager;
        this.event = event;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
        this.session.eventStore.insertEvent(this.event);
    }
}
