/*
 * One callback class with two modes, chosen by the constructor. Mode 0 collects downloaded files
 * into a shared LinkedHashMap and counts each result in RepositoryHolder's static counters; when
 * completedCount equals expectedCount, it hands the map to FileWriteCallback. Mode 1 handles
 * device registration for DeviceManager: success stores the returned UUID and device info, and
 * failure keeps the token for later; both clear registering. The counters are static and are not
 * reset in this class, so they carry over between batches.
 */
package com.landevan.locpush;

import androidx.core.util.Pair;

import com.landevan.locpush.model.response.RegisterResponse;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ForwardingCallback implements Callback {
    /**
     * Holds the file map in mode 0 and the device token in mode 1.
     */
    public final Serializable payload;

    /**
     * Holds the FileWriteCallback in mode 0 and the DeviceManager in mode 1.
     */
    public final Object target;
    // 0: collects downloaded files, 1: device registration
    public final int mode;

    public ForwardingCallback(RepositoryHolder manager, LinkedHashMap linkedHashMap, FileWriteCallback fileWriteCallback) {
        this.mode = 0;
        this.payload = linkedHashMap;
        this.target = fileWriteCallback;
    }

    @Override
    public final void onSuccess(Object o) {
        switch (this.mode) {
            case 0:
                Pair pair = (Pair) o;
                RepositoryHolder.completedCount++;
                // Only the result that makes the counts equal triggers the hand-off. Example: with
                // expectedCount 3, the first two results are only stored, and the third is stored
                // and then forwarded.
                if (RepositoryHolder.expectedCount == RepositoryHolder.completedCount) {
                    LinkedHashMap linkedHashMap = (LinkedHashMap) this.payload;
                    // The last pair is added before forwarding, so the map holds every successful
                    // result.
                    linkedHashMap.put((FileKey) pair.first, (InputStream) pair.second);
                    FileWriteCallback fileWriteCallback = (FileWriteCallback) this.target;
                    fileWriteCallback.onSuccess(linkedHashMap);
                } else {
                    LinkedHashMap linkedHashMap = (LinkedHashMap) this.payload;
                    linkedHashMap.put((FileKey) pair.first, (InputStream) pair.second);
                }
                break;
            default:
                RegisterResponse registerResponse = (RegisterResponse) o;
                DeviceManager deviceManager = (DeviceManager) this.target;
                // Unlike RegisterCallback, a success here leaves any deferred token in
                // preferences.
                deviceManager.registering = false;
                DeviceManager.storeUuid(deviceManager, registerResponse.getUuid());
                DeviceManager.saveDeviceInfo(deviceManager);
        }
    }

    @Override
    public final void onFailure(Throwable e) {
        switch (this.mode) {
            case 0:
                // A failure counts toward the total but adds no entry to the map.
                RepositoryHolder.completedCount++;
                if (RepositoryHolder.expectedCount == RepositoryHolder.completedCount) {
                    LinkedHashMap linkedHashMap = (LinkedHashMap) this.payload;
                    Iterator it = linkedHashMap.entrySet().iterator();
                    int amountOfNullFiles = 0;
                    while (it.hasNext()) {
                        Object value = ((Map.Entry) it.next()).getValue();
                        if (value == null) {
                            amountOfNullFiles++;
                        }
                    }
                    int amountOfFiles = linkedHashMap.size();
                    FileWriteCallback fileWriteCallback = (FileWriteCallback) this.target;
                    // If every collected value is null, including an empty map where 0 equals 0,
                    // the failure is passed on. Otherwise the collected streams are written.
                    // Example: 3 expected, two succeeded and the last failed, so onSuccess gets
                    // two entries.
                    if (amountOfNullFiles == amountOfFiles) {
                        fileWriteCallback.onFailure(e);
                    } else {
                        fileWriteCallback.onSuccess(linkedHashMap);
                    }
                }
                break;
            default:
                DeviceManager deviceManager = (DeviceManager) this.target;
                String storedToken = deviceManager.preferences.prefs.getString("locpush_stored_token", null);
                // A token deferred by registerToken during this request is newer and is kept; this
                // request's token is saved only when none is stored.
                if (storedToken == null) {
                    deviceManager.preferences.setStoredToken((String) this.payload);
                }
                deviceManager.registering = false;
        }
    }

    public ForwardingCallback(DeviceManager deviceManager, String deviceToken) {
        this.mode = 1;
        this.target = deviceManager;
        this.payload = deviceToken;
    }
}
