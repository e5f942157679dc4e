/*
 * Handles the result of the request that binds credentials to the device UUID. On success the
 * pending credentials are cleared and any scheduled retry is cancelled. On failure the credentials
 * are persisted and the shared AssociationRetryTask is rescheduled one minute later with them. In
 * both cases the caller's optional completable is notified last.
 */
package com.landevan.locpush;

public final class AssociateCompletable implements Completable {
    public final DeviceManager client;
    public final Completable completable;
    public final Credentials credentials;

    public AssociateCompletable(DeviceManager deviceManager, Completable completable, Credentials credentials) {
        this.client = deviceManager;
        this.completable = completable;
        this.credentials = credentials;
    }

    @Override
    public final void onComplete() {
        DeviceManager deviceManager = this.client;
        // Clearing the stored credentials records that nothing is left to associate.
        deviceManager.preferences.setStoredCredentials(null);
        deviceManager.handler.removeCallbacks(deviceManager.retryTask);
        Completable completable = this.completable;
        if (completable != null) {
            completable.onComplete();
        }
    }

    @Override
    public final void onError(Throwable e) {
        Logger.Companion.d("Core", "Failed to associate, will try again in a minute. ");
        DeviceManager deviceManager = this.client;
        Credentials credentials = this.credentials;
        deviceManager.storeCredentials(credentials);
        // The retry task is removed before it is posted, so the handler never holds more than one
        // pending copy of this shared runnable.
        deviceManager.handler.removeCallbacks(deviceManager.retryTask);
        AssociationRetryTask retryTask = deviceManager.retryTask;
        // The task is given this attempt's credentials before posting, so the retry resends them;
        // 60000 ms is one minute.
        retryTask.credentials = credentials;
        deviceManager.handler.postDelayed(retryTask, 60000L);
        Completable completable = this.completable;
        if (completable != null) {
            completable.onError(e);
        }
    }
}
