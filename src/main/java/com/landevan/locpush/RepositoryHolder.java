/*
 * Bundles the remote repositories, the request factory and the event database that callbacks reach
 * through it. It also holds the static download counters that mode-0 ForwardingCallback updates;
 * these are shared by every instance and every batch.
 */
package com.landevan.locpush;

public final class RepositoryHolder {
    public final RemoteRepository remoteRepository;
    public final RemoteRepositorySecure remoteRepositorySecure;
    public final EventDatabase eventStore;
    public final RequestFactory registerDeviceFactory;
    // Number of file downloads expected and finished so far.
    public static int expectedCount;
    /**
     * Increased once per mode-0 result, success or failure; a batch is handed on only when this
     * equals expectedCount, which defaults to 0.
     */
    public static int completedCount = 0;

    public RepositoryHolder(
            RemoteRepository remoteRepository,
            RemoteRepositorySecure remoteRepositorySecure,
            RequestFactory registerDeviceFactory,
            EventDatabase eventStore) {
        this.remoteRepository = remoteRepository;
        this.remoteRepositorySecure = remoteRepositorySecure;
        this.registerDeviceFactory = registerDeviceFactory;
        this.eventStore = eventStore;
    }

    /** The same repositories and factory under the names the Kotlin side reads. */
    public RemoteRepository getRemote() { return remoteRepository; }

    public RemoteRepositorySecure getSecureRemoteRepository() { return remoteRepositorySecure; }

    public RequestFactory getRequestFactory() { return registerDeviceFactory; }
}
