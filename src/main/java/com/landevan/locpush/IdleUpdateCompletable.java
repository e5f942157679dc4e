package com.landevan.locpush;

public final class IdleUpdateCompletable implements Completable {
    public final DeviceManager client;
    public final DeviceInfoParams deviceInfoParams;
    public final Completable completable;

    public IdleUpdateCompletable(DeviceManager deviceManager, DeviceInfoParams params, Completable completable) {
        this.client = deviceManager;
        this.deviceInfoParams = params;
        this.completable = completable;
    }

    @Override
    public final void onComplete() {
        Logger.Companion.d("CompletableUpdateIdle", "OnComplete");
        DeviceInfoParams params = this.deviceInfoParams;
        if (params.getLanguage() != null) {
            this.client.preferences.sharedPreferences.edit().putString("locpush_language", params.getLanguage()).apply();
        }
        Boolean idle = params.isIdle();
        if (idle != null) {
            this.client.preferences.sharedPreferences.edit().putBoolean("idle_client_state", idle).apply();
        }
        // The outer completable is optional and is notified after the preferences are written.
        Completable completable = this.completable;
        if (completable != null) {
            completable.onComplete();
        }
    }

    @Override
    public final void onError(Throwable e) {
        Logger.Companion.e("CompletableUpdateIdle", "OnError");
        Completable completable = this.completable;
        if (completable != null) {
            completable.onError(e);
        }
    }
}
