/*
 * Registration callback for DeviceManager. On success it clears registering, drops any deferred
 * token, and then stores the UUID and device info. On failure it only clears registering and
 * leaves tokens untouched.
 */
package com.landevan.locpush;

import com.landevan.locpush.model.response.RegisterResponse;

public final class RegisterCallback implements Callback {
    public final DeviceManager client;

    public RegisterCallback(DeviceManager deviceManager) {
        this.client = deviceManager;
    }

    @Override
    public final void onSuccess(Object o) {
        RegisterResponse registerResponse = (RegisterResponse) o;
        DeviceManager deviceManager = this.client;
        deviceManager.registering = false;
        // Clearing the deferred token means a token that arrived during the request is not kept
        // for a later registration.
        deviceManager.preferences.setStoredToken(null);
        DeviceManager.storeUuid(deviceManager, registerResponse.getUuid());
        DeviceManager.saveDeviceInfo(deviceManager);
    }

    @Override
    public final void onFailure(Throwable e) {
        this.client.registering = false;
    }
}
