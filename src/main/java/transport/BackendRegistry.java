/*
 * Returns transport backends by name. The first request for a name creates the backend through a
 * factory found from the application context. Later requests reuse it from an in-memory map. The
 * getter is synchronized, so the check-and-insert is atomic for each registry, and concurrent
 * callers asking for one name get the same backend.
 */
package transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import backends.BackendFactoryFinder;

import java.util.HashMap;

/**
 * Creates transport backends by name and caches them.
 */
public final class BackendRegistry {
    public final HashMap factoryCache;
    public final BackendConfig config;
    public final BackendFactoryFinder factoryFinder;

    public BackendRegistry(Context context, BackendConfig backendConfig) {
        this.factoryFinder = new BackendFactoryFinder(context);
        this.factoryCache = new HashMap();
        this.config = backendConfig;
    }

    public final synchronized TransportBackend getOrCreateBackend(String backendName) {
        TransportBackend transportBackend;
        // Only successfully created backends are stored. A name with no factory returns null and
        // is looked up again on every call.
        if (this.factoryCache.containsKey(backendName)) {
            transportBackend = (TransportBackend) this.factoryCache.get(backendName);
        } else {
            CctBackendFactory backendFactory = this.factoryFinder.getFactory(backendName);
            if (backendFactory == null) {
                transportBackend = null;
            } else {
                // Each backend gets the configured application context, the wall and monotonic
                // clocks, and its own name.
                BackendContext backendContext = new BackendContext(this.config.applicationContext,
                        this.config.wallClock, this.config.monotonicClock, backendName);
                transportBackend = backendFactory.create(backendContext);
                this.factoryCache.put(backendName, transportBackend);
            }
        }

        return transportBackend;
    }
}
