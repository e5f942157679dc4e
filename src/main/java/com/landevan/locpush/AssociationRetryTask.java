package com.landevan.locpush;

/**
 * Retries associating the stored credentials with the device; posted a minute after a failed try.
 */
public final class AssociationRetryTask implements Runnable {
    public final DeviceManager deviceManager;
    public Credentials credentials;

    public AssociationRetryTask(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    @Override
    public void run() {
        if (credentials != null) {
            deviceManager.associateCredentials(credentials, null);
        }
    }
}
