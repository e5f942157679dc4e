/*
 * An androidx LruCache with two behaviors picked by constructor. The CacheOwner constructor gives
 * a bitmap cache whose size is the sum of stored byte counts, and whose removals are reported to
 * the owner's RemovalListener. The MeasurementStore constructor gives a cache of up to 20 entries
 * that fills misses from that store. Every override casts owner to the type matching mode.
 */
package app.memorycache;

import android.text.TextUtils;

import androidx.collection.LruCache;

import app.boundedcache.CacheOwner;
import app.eviction.RemovalListener;
import app.measurement.MeasurementStore;

import coil.memory.MemoryCache;

import com.google.android.gms.common.internal.z_2;
import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.internal.measurement.y0_2;

import java.util.Map;

public final class BitmapLruCache extends LruCache {
    // 0: bitmap cache of a CacheOwner, 1: lookup cache of a MeasurementStore
    public final int mode;
    public final Object owner;

    /**
     * maxSize is in bytes here, because sizeOf reports each entry's byteCount. For example, with a
     * maxSize of 10,000,000, three entries of 4,000,000 bytes exceed it, so storing the third
     * evicts the least recently used one.
     */
    public BitmapLruCache(int maxSize, CacheOwner cacheOwner) {
        super(maxSize);
        this.mode = 0;
        this.owner = cacheOwner;
    }

    public BitmapLruCache(MeasurementStore store) {
        // The capacity of 20 counts entries, since sizeOf in this mode returns the LruCache
        // default of 1.
        super(20);
        this.mode = 1;
        this.owner = store;
    }

    @Override  // androidx.collection.LruCache
    public Object create(Object key) {
        switch(this.mode) {
            case 1: {
                String name = (String)key;
                z_2.e(name);
                MeasurementStore store = (MeasurementStore)this.owner;
                store.ensureReady();
                z_2.e(name);
                // An empty name, or no usable entry in the store, yields null. LruCache does not
                // store null, so the next get for that name calls create again.
                if(!TextUtils.isEmpty(name)) {
                    Map entries = store.entries;
                    y0_2 entry = (y0_2)entries.get(name);
                    if(entry != null && entry.l() != 0) {
                        if(entries.containsKey(name) && entries.get(name) != null) {
                            store.updateEntry(name, (y0_2)entries.get(name));
                        }
                        else {
                            store.removeEntry(name);
                        }

                        // The result is read from a snapshot of cachedResults, so a name missing
                        // there still returns null.
                        return (I_2)store.cachedResults.snapshot().get(name);
                    }
                }

                return null;
            }
            default: {
                return super.create(key);
            }
        }
    }

    @Override  // androidx.collection.LruCache
    public void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        switch(this.mode) {
            case 0: {
                BitmapCacheValue removed = (BitmapCacheValue)oldValue;
                ((RemovalListener)((CacheOwner)this.owner).callbacks).onRemoved(((MemoryCache.Key)key), removed.bitmap, removed.extras, removed.byteCount);
                break;
            }
            default: {
                super.entryRemoved(evicted, key, oldValue, newValue);
                break;
            }
        }
    }

    @Override  // androidx.collection.LruCache
    public int sizeOf(Object key, Object value) {
        switch(this.mode) {
            case 0: {
                return ((BitmapCacheValue)value).byteCount;
            }
            default: {
                return super.sizeOf(key, value);
            }
        }
    }
}
