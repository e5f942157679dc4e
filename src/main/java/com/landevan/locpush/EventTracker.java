/*
 * Records analytics session open and close events and uploads stored events for the device.
 * RequestFactory builds the session events, and EventUploadTask writes them to the local
 * EventDatabase on the scheduler. Shared preferences keep the last session state and its timestamp
 * under the locPush_session_state keys, so a later call can repair an unbalanced open or close.
 * ApplicationLifecycleObserver calls openSession on each foreground entry. Each public method
 * returns at once when settings do not allow analytics.
 */
package com.landevan.locpush;

import appinfo.AppVersionProvider;

import com.landevan.locpush.model.Event;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Used for grouping and controlling events by session.
 */
public final class EventTracker {

    public final ScheduledExecutorService scheduler;

    public final PreferencesStore preferences;

    public final RequestFactory requestFactory;

    public final RepositoryHolder api;

    public final EventDatabase eventStore;

    public final Object backupSink;

    public final AssetsRepository settings;

    public final MessageFactory systemServices;

    public final AppVersionProvider deviceContext;

    /**
     * scheduled is read and set by UuidChangeScheduler so that its periodic task is scheduled only
     * once, and isUploading blocks overlapping uploads.
     */
    public boolean scheduled = false;
    public boolean isUploading = false;


    public EventTracker(ScheduledExecutorService scheduler,
                        ApplicationLifecycleObserver sessionMonitor,
                        RequestFactory requestFactory,
                        PreferencesStore preferences,
                        RepositoryHolder api,
                        EventDatabase eventStore,
                        Object backupSink,
                        DeviceManager deviceManager,
                        AssetsRepository settings,
                        MessageFactory systemServices,
                        AppVersionProvider deviceContext) {

        this.scheduler = scheduler;
        this.requestFactory = requestFactory;
        this.preferences = preferences;
        this.api = api;
        this.eventStore = eventStore;
        this.backupSink = backupSink;
        this.settings = settings;
        this.systemServices = systemServices;
        this.deviceContext = deviceContext;

        // Registering both hooks here means each tracker can be reached from DeviceManager and
        // from the lifecycle observer as soon as it is constructed.
        UuidChangeScheduler uuidChangeScheduler = new UuidChangeScheduler(this);
        deviceManager.uuidListeners.add(uuidChangeScheduler);

        TaggedRef reg = new TaggedRef(this, 0);
        // Adds the entry under the list's lock, and kind 0 tells the observer to treat the target
        // as an EventTracker.
        synchronized (sessionMonitor.pendingRegistrations) {
            sessionMonitor.pendingRegistrations.add(reg);
        }


    }

    public void openSession() {

        if (!settings.isAnalyticsAllowed()) {
            return;
        }

        // The state defaults to 0 when nothing has been stored yet.
        int state = preferences.prefs.getInt("locPush_session_state", 0);

        // a previous session was left open: close it right after its stored timestamp
        if (state == Event.Type.TYPE_SESSION_OPEN.getValue() &&
                settings.isAnalyticsAllowed()) {

            // The close event is built before the new session_id is written below, so it carries
            // the old session's id and campaign. For example, a stored open timestamp of 1000
            // gives a close at 1001.
            Event closeEvent = requestFactory.createSessionCloseEvent();
            long timestamp = preferences.prefs.getLong("locPush_session_state_timestamp", 0);
            closeEvent.setTime(timestamp + 1);
            Logger.Companion.d("Analytics", closeEvent.toString());
            scheduler.execute(new EventUploadTask(this, closeEvent, 7));
            // Campaign and message source are reset after the close is built, so the new open
            // event gets a null campaign and source 0.
            preferences.setCampaignId(-1);
            preferences.setMessageSource(0);
        }

        // A fresh id is stored before createSessionOpenEvent reads it back from preferences.
        final String sessionId = UUID.randomUUID().toString();
        preferences.prefs.edit().putString("session_id", sessionId).apply();

        Event event = requestFactory.createSessionOpenEvent();
        Logger.Companion.d("Analytics", event.toString());
        scheduler.execute(new EventUploadTask(this, event, 0));
        // Storing the state together with the event's own timestamp lets the next openSession or
        // closeSession detect a dangling session and balance it.
        preferences.prefs.edit().putInt("locPush_session_state", Event.Type.TYPE_SESSION_OPEN.getValue()).apply();
        long timestamp = event.getTime();
        preferences.prefs.edit().putLong("locPush_session_state_timestamp", timestamp).apply();
    }

    public void closeSession() {

        if (!settings.isAnalyticsAllowed()) {
            return;
        }

        int state = preferences.prefs.getInt("locPush_session_state", 0);

        // no session is open: open one just before closing it
        if (state == Event.Type.TYPE_SESSION_CLOSE.getValue() &&
                settings.isAnalyticsAllowed()) {

            // Stored first so that the synthesized open and the close event below share this new
            // session id.
            final String sessionId = UUID.randomUUID().toString();
            preferences.prefs.edit().putString("session_id", sessionId).apply();

            Event openEvent = requestFactory.createSessionOpenEvent();
            // createSessionOpenEvent already subtracts 1, so with a clock reading of 5000 the open
            // lands at 4998, ahead of a close at about 5000.
            openEvent.setTime(openEvent.getTime() - 1);
            Logger.Companion.d("Analytics", openEvent.toString());
            scheduler.execute(new EventUploadTask(this, openEvent, 6));
        }

        Event event = requestFactory.createSessionCloseEvent();
        Logger.Companion.d("Analytics", event.toString());
        scheduler.execute(new EventUploadTask(this, event, 5));
        // Reset only after the close event is built, so the close still reports the campaign that
        // was active during the session.
        preferences.setCampaignId(-1);
        preferences.setMessageSource(0);
        preferences.prefs.edit().putInt("locPush_session_state", Event.Type.TYPE_SESSION_CLOSE.getValue()).apply();
        long timestamp = event.getTime();
        preferences.prefs.edit().putLong("locPush_session_state_timestamp", timestamp).apply();
    }

    public synchronized void uploadPendingEvents() {

        if (!settings.isAnalyticsAllowed()) {
            return;
        }

        // The method's lock plus this flag keep a second call from starting another upload of the
        // same stored events.
        if (isUploading) {
            Logger.Companion.d("Analytics", "is already uploading");
            return;
        }

        // Without a device UUID nothing is sent, and the stored events are left untouched.
        final String uuid = preferences.getDeviceUuid();
        if (uuid == null) {
            return;
        }

        final ArrayList<Event> eventsToUpload = eventStore.queryEvents();
        if (eventsToUpload.isEmpty()) {
            return;
        }

        // Events recorded before a UUID existed hold an empty uuid, because RequestFactory
        // substitutes "" for null. They are stamped with the current UUID before sending.
        for (Event event : eventsToUpload) {
            if (event.getUuid().equals("")) {
                event.setUuid(uuid);
            }
        }

        // The flag is set just before the call, so any later call stops at the check above, and
        // the completable is handed this same batch.
        isUploading = true;
        api.remoteRepository.uploadEvents(eventsToUpload, new EventUploadCompletable(this, eventsToUpload));
    }
}
