/*
 * Pairs a MemoryCacheBackend with a RemovalListener; both references are final and fixed at
 * construction.
 */
package app.memorycache;

import app.eviction.RemovalListener;

public final class CacheBinding {
    public final MemoryCacheBackend memoryCache;
    public final RemovalListener callbacks;

    public CacheBinding(MemoryCacheBackend memoryCache, RemovalListener callbacks) {
        this.memoryCache = memoryCache;
        this.callbacks = callbacks;
    }
}
