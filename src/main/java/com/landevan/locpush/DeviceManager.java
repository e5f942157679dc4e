/*
 * Tracks the device's registration with the push backend. registerToken sends a token, and the
 * mode-1 ForwardingCallback it creates stores the returned UUID and device info in preferences;
 * storeUuid then notifies the listeners. associateCredentials depends on that UUID: without it,
 * the credentials are saved and the caller gets NoUuidException. The registering flag is set here
 * and cleared by the callbacks, so a token that arrives during a registration is stored rather
 * than sent. The handler and retryTask are shared with AssociateCompletable for its one-minute
 * association retries.
 */
package com.landevan.locpush;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;

import appinfo.AppVersionProvider;

import com.google.gson.Gson;
import com.landevan.locpush.model.RegisterDevice;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeviceManager {
    public final RepositoryHolder repositories;
    public final PreferencesStore preferences;
    public final AppVersionProvider appVersionProvider;
    public final Handler handler;
    public final AssociationRetryTask retryTask;
    public final MessageFactory deviceInfoProvider;
    /**
     * Listeners are called in list order with each non-null UUID that storeUuid saves.
     */
    public final ArrayList uuidListeners;
    /**
     * True from sending a register request until its callback runs; registerToken reads it to
     * decide whether to defer a token.
     */
    public boolean registering;
    public JwtExpiredListener jwtExpiredListener;

    public DeviceManager(RepositoryHolder repositoryHolder, ApplicationLifecycleObserver applicationLifecycleObserver, PreferencesStore preferencesStore, MessageFactory deviceInfoProvider, AppVersionProvider appVersionProvider) {
        this.jwtExpiredListener = null;
        // A Handler built without a Looper binds to the calling thread's looper, so this
        // constructor must run on a thread that has one.
        this.handler = new Handler();
        this.retryTask = new AssociationRetryTask(this);
        this.registering = false;
        this.repositories = repositoryHolder;
        this.appVersionProvider = appVersionProvider;
        this.preferences = preferencesStore;
        this.deviceInfoProvider = deviceInfoProvider;
        this.uuidListeners = new ArrayList();
        // Queues this manager with the lifecycle observer; that list is guarded by its own lock
        // because other threads may touch it.
        TaggedRef taggedRef = new TaggedRef(this, 1);
        synchronized (applicationLifecycleObserver.pendingRegistrations) {
            applicationLifecycleObserver.pendingRegistrations.add(taggedRef);
        }
    }

    public final void storeCredentials(Credentials credentials) {
        Gson gson = new Gson();
        // Credentials are kept in preferences as their Gson JSON form, replacing any earlier
        // stored value.
        String userCredentials = gson.toJson(credentials);
        this.preferences.setStoredCredentials(userCredentials);
    }

    public final void associateCredentials(Credentials credentials, Completable completable) {
        String uuid = this.preferences.getDeviceUuid();
        // Without a stored UUID the device has no registration to bind to yet, so the credentials
        // are kept and the caller is told why.
        if (uuid == null) {
            storeCredentials(credentials);
            if (completable != null) {
                completable.onError(new NoUuidException());
            }
        } else {
            // The UUID is written into the credentials before sending, and the same object goes to
            // AssociateCompletable, so a failed attempt stores and retries exactly what was sent.
            credentials.setUuid(uuid);
            AssociateCompletable associateCallback = new AssociateCompletable(this, completable, credentials);
            this.repositories.remoteRepository.associateUuidWithCredentials(credentials, associateCallback);
        }
    }

    public static void storeUuid(DeviceManager deviceManager, String uuid) {
        // A null UUID in a response is ignored: nothing is written and no listener is called.
        if (uuid == null) {
            return;
        }
        // apply() updates the in-memory preferences immediately and writes to disk in the
        // background, so listeners that read the UUID already see it.
        deviceManager.preferences.prefs.edit().putString("device_uuid", uuid).apply();
        ArrayList arrayList = deviceManager.uuidListeners;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            OnUuidChangeListener onUuidChangeListener = (OnUuidChangeListener) it.next();
            onUuidChangeListener.onUuidChanged(uuid);
        }
    }

    public static void saveDeviceInfo(DeviceManager deviceManager) {
        MessageFactory messageFactory = deviceManager.deviceInfoProvider;
        messageFactory.getClass();
        // Takes a snapshot of the OS level, app version, model and brand. Each value is saved
        // under its own key with a separate apply().
        int osVersion = Build.VERSION.SDK_INT;
        String appVersion = deviceManager.appVersionProvider.getAppVersion();
        String deviceModel = Build.MODEL;
        String manufacturer = Build.BRAND;
        PreferencesStore preferencesStore = deviceManager.preferences;
        preferencesStore.prefs.edit().putString("locpush_application_version", appVersion).apply();
        SharedPreferences sharedPreferences = preferencesStore.prefs;
        sharedPreferences.edit().putInt("locpush_os_version", osVersion).apply();
        sharedPreferences.edit().putString("locpush_library_version", "4.9.41").apply();
        sharedPreferences.edit().putString("locpush_device_model", deviceModel).apply();
        sharedPreferences.edit().putString("locpush_device_manufacturer", manufacturer).apply();
    }

    // A token that arrives while a registration is running is only stored for later.
    public final void registerToken(String token) {
        boolean isRegistering = this.registering;
        PreferencesStore preferencesStore = this.preferences;
        if (isRegistering) {
            preferencesStore.setStoredToken(token);
            return;
        }
        // Any earlier deferred token is cleared because this one replaces it; if the request
        // fails, ForwardingCallback stores this token back unless a newer one arrived meanwhile.
        preferencesStore.setStoredToken(null);
        preferencesStore.prefs.edit().putString("token", token).apply();
        this.registering = true;
        // The mode-1 callback clears registering on both success and failure, which reopens
        // registerToken for the next token.
        ForwardingCallback callback = new ForwardingCallback(this, token);
        RegisterDevice registerDevice = this.repositories.registerDeviceFactory.createRegisterDevice(false);
        this.repositories.remoteRepository.registerDevice(registerDevice, callback);
    }
}
