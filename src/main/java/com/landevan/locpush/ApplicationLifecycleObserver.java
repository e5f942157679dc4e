/*
 * Counts started activities and treats the first start after the count was zero and not in the
 * foreground as entering the foreground. On that transition each registered EventTracker opens a
 * new analytics session. If the device already has a UUID, the tracker also sends a RegisterDevice
 * built with the online flag set. When the count drops back to zero, idleRunnable is posted with a
 * 200 ms delay, and the next start cancels it. EventTracker constructors fill
 * pendingRegistrations, so trackers must exist before the foreground callbacks can reach them.
 */
package com.landevan.locpush;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import callbacks.RegistrationCallback;
import app.lists.DispatchRunnable;

import com.landevan.locpush.model.RegisterDevice;

import java.util.ArrayList;

/**
 * Lifecycle monitor used to track application foreground/background state.<br>
 * On entering the foreground it opens a session for each registered tracker
 * and reports the device as online once it has a UUID.
 */
public final class ApplicationLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final ArrayList<TaggedRef> pendingRegistrations = new ArrayList<>();

    public final DispatchRunnable idleRunnable = new DispatchRunnable(this, 18);

    public int startedCount;

    public boolean inForeground;

    /**
     * The context must be the Application itself, because any other Context fails this cast with a
     * ClassCastException.
     */
    public ApplicationLifecycleObserver(Context context) {
        ((Application) context).registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Cancelling first means that a stop followed by a start within 200 ms, as when one
        // activity replaces another, never runs idleRunnable.
        handler.removeCallbacks(idleRunnable);
        startedCount++;

        if (!inForeground) {
            Logger.Companion.d("ApplicationLifecycle", "onForeground");
            inForeground = true;


            // Iterates over a copy, so entries added to the shared list while sessions are being
            // opened do not disturb this loop.
            ArrayList<TaggedRef> toRegister = new ArrayList<>(this.pendingRegistrations);
            for (TaggedRef taggedRef : toRegister) {

                if (taggedRef == null) {
                    continue;
                }
                // Only kind 0 is handled, and its target is cast to EventTracker. Entries of other
                // kinds are skipped.
                if (taggedRef.kind == 0) {
                    EventTracker eventTracker = (EventTracker) taggedRef.target;
                    eventTracker.openSession();
                    // Without a stored UUID the session still opens, but no online report is sent.
                    if (eventTracker.preferences.getDeviceUuid() != null) {
                        RegistrationCallback callback = new RegistrationCallback(eventTracker, 9);
                        RepositoryHolder api = eventTracker.api;
                        RegisterDevice device = api.registerDeviceFactory.createRegisterDevice(true);
                        api.remoteRepository.setDeviceOnline(device, callback);
                    }
                }
            }

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard stops a stop with no matching start, such as one for an activity started
        // before registration, from pushing the count below zero.
        if (startedCount > 0) {
            startedCount--;
        }
        // Posted only when every started activity has stopped while the app still counts as
        // foreground.
        if (startedCount == 0 && inForeground) {
            handler.postDelayed(idleRunnable, 200);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
