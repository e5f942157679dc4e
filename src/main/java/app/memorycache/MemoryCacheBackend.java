/*
 * Contract for a bitmap memory cache keyed by coil MemoryCache.Key. It covers clearing, a lookup
 * that returns a CacheResult, insertion with extras, and trimming by an integer level.
 */
package app.memorycache;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public abstract interface MemoryCacheBackend {
    public abstract void clear();

    public abstract CacheResult get(MemoryCache.Key key);

    public abstract void put(MemoryCache.Key key, Bitmap bitmap, Map extras);

    public abstract void trimMemory(int level);
}
